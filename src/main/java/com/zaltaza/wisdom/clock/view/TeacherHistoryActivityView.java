package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.model.TeacherHistoryActivityModel;

/**
 * Callbacks for a page of a teacher's activities. Two screens take them under different names:
 * the clock home page (showHistory, showHistoryError) and the history tabs (showHistoryData,
 * showLoadError). The presenter calls deliverHistory and deliverHistoryError, which pass the
 * answer to both names; each screen overrides the pair it uses.
 */
public interface TeacherHistoryActivityView extends BaseView {

    default void deliverHistory(TeacherHistoryActivityModel model) {
        showHistory(model);
        showHistoryData(model);
    }

    default void deliverHistoryError(String msg) {
        showHistoryError(msg);
        showLoadError(msg);
    }

    default void showHistory(TeacherHistoryActivityModel model) {
    }

    default void showHistoryError(String msg) {
    }

    default void showHistoryData(TeacherHistoryActivityModel data) {
    }

    default void showLoadError(String msg) {
    }
}
