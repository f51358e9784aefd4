package com.zaltaza.wisdom.zone.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.zone.model.ClassInfoModel;

/**
 * The class behind the head-teacher, student and teacher member screens. The presenter reports
 * through getClassInfoSuccess/Failed. All three screens show the class in showClassInfo; the
 * head-teacher screen shows an error in showErrorMessage, the member screens in showToast (each
 * screen implements one of the two, the other stays a no-op).
 */
public interface HeadTeacherView extends BaseView {

    void showClassInfo(ClassInfoModel classInfo);

    default void showErrorMessage(String errorMessage) {
    }

    default void showToast(String error) {
    }

    default void getClassInfoSuccess(ClassInfoModel classInfo) {
        showClassInfo(classInfo);
    }

    default void getClassInfoFailed(String message) {
        showErrorMessage(message);
        showToast(message);
    }
}
