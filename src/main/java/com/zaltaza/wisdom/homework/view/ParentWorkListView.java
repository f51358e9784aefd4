package com.zaltaza.wisdom.homework.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.homework.model.StudentTask;

/**
 * Callbacks of a parent's task screen: the task, the outcome of submitting it and of closing the
 * reminder, and messages.
 */
public interface ParentWorkListView extends BaseView {

    void showTaskDetail(StudentTask task);

    void onTaskLoadError(String msg);

    void onSubmitSuccess(String msg);

    void showToast(String msg);

    void hideTips(String msg);
}
