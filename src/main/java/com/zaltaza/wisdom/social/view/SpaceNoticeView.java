/*
 * Declares the callback SpaceNoticePresenter uses to hand over one space's whole notice list.
 */
package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.SpaceNotice;

import java.util.List;

/**
 * The notices of a space.
 */
public interface SpaceNoticeView extends BaseView {

    void showNotices(List<SpaceNotice> notices);
}
