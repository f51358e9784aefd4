/*
 * Declares the callback SpaceMemberPresenter uses to hand over one space's member entity.
 */
package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.SpaceMemberEntity;

/**
 * The members of a space.
 */
public interface SpaceMemberView extends BaseView {

    void showMembers(SpaceMemberEntity entity);
}
