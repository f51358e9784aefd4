/*
 * Defines the callbacks a parent class presenter can make: the page of classes, one class's
 * detail, a count, messages and warnings, data failures, toasts and the sign-up result code.
 */
package com.zaltaza.wisdom.application.view;

import com.zaltaza.wisdom.application.model.ParentClassEntity;
import com.zaltaza.wisdom.base.BaseView;

/**
 * View of the parent class list and detail screens.
 */
public interface ParentClassView extends BaseView {

    void showParentClassList(ParentClassEntity entity);

    void showClassDetail(ParentClassEntity.RowsBean entity);

    void showCount(int quantity);

    void showMessage(String msg);

    void showWarning(String msg);

    void onDataFailed(String errorMsg);

    void onSignUpResult(int result);

    void showToast(String errorMsg);
}
