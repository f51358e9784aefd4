/*
 * Screen callbacks for teacher editing: plain and coded toasts, a result with its raw body and
 * event, and save errors.
 */
package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;

public interface TeacherEditActivityView extends BaseView {
    void showToast(String msg);
    void showToastWithCode(String msg,int code);
    void showResult(String data, String resBody, int event);
    void showSaveError(String msg);
}
