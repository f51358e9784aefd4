package com.zaltaza.wisdom.zone.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.zone.model.ClassDynamicComment;

/**
 * Comments and praises of a class dynamic. The presenter reports through the getXListSuccess/Failed
 * pairs; the screens implement showComments/onCommentsError and showPraises/onPraisesError.
 */
public interface CommentListView extends BaseView {

    void showComments(ClassDynamicComment classDynamicComment);

    void onCommentsError(String message);

    void showPraises(ClassDynamicComment classDynamicComment);

    void onPraisesError(String message);

    default void getCommentListSuccess(ClassDynamicComment classDynamicComment) {
        showComments(classDynamicComment);
    }

    default void getCommentListFailed(String message) {
        onCommentsError(message);
    }

    default void getPraiseListSuccess(ClassDynamicComment classDynamicComment) {
        showPraises(classDynamicComment);
    }

    default void getPraiseListFailed(String message) {
        onPraisesError(message);
    }
}
