package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.ZoneMember;

/**
 * A circle's members and following them. The presenter reports through showZoneMember,
 * showFollowSuccess and showCancelFollowSuccess; the screen implements showZoneMembers and, under
 * swapped names, the two follow results: onCancelFollowSuccess marks the row followed
 * (isAttention "0"), onFollowSuccess marks it not followed and closes the unfollow dialog. Errors
 * go to showMessage, showFollowError and showCancelFollowError.
 */
public interface ZoneMemberView extends BaseView {

    void showZoneMembers(ZoneMember member);

    void showMessage(String content);

    void onFollowSuccess();

    void showFollowError(String msg);

    void onCancelFollowSuccess();

    void showCancelFollowError(String msg);

    default void showZoneMember(ZoneMember member) {
        showZoneMembers(member);
    }

    default void showFollowSuccess() {
        onCancelFollowSuccess();
    }

    default void showCancelFollowSuccess() {
        onFollowSuccess();
    }
}
