package com.zaltaza.wisdom.homework.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.homework.model.GetAllClassListInfo;
import com.zaltaza.wisdom.homework.model.ReleaseTaskInfo;

import java.util.List;

/**
 * Callbacks for the released homework: a page of tasks and the teacher's classes. Two screens
 * take the page under different names, the homework home page (showTaskList) and the released
 * tasks screen (showReleaseTasks); the presenter calls deliverReleaseTasks, which passes it to
 * both, and each screen overrides the one it uses.
 */
public interface ReleaseTaskView extends BaseView {

    default void deliverReleaseTasks(ReleaseTaskInfo info) {
        showTaskList(info);
        showReleaseTasks(info);
    }

    default void showTaskList(ReleaseTaskInfo homeWorkInfo) {
    }

    default void showReleaseTasks(ReleaseTaskInfo bean) {
    }

    void showClassList(List<GetAllClassListInfo> classList);
}
