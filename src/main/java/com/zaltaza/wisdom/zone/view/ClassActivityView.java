package com.zaltaza.wisdom.zone.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.zone.model.ClassActivity;

/**
 * The class activity list. The presenter reports through getClassActivitySuccess/Failed; the
 * screen shows the page in showActivities and the error in showToast.
 */
public interface ClassActivityView extends BaseView {

    void showActivities(ClassActivity classActivity);

    void showToast(String msg);

    default void getClassActivitySuccess(ClassActivity classActivity) {
        showActivities(classActivity);
    }

    default void getClassActivityFailed(String msg) {
        showToast(msg);
    }
}
