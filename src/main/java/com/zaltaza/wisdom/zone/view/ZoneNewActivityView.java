package com.zaltaza.wisdom.zone.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.zone.model.ZoneNewActivityModel;

/**
 * Creating a class activity. The presenter reports through createNewActivitySuccess/Failed; the
 * screen implements onActivityCreated and showMessage.
 */
public interface ZoneNewActivityView extends BaseView {

    void onActivityCreated(ZoneNewActivityModel zoneNewActivityModel);

    void showMessage(String message);

    default void createNewActivitySuccess(ZoneNewActivityModel zoneNewActivityModel) {
        onActivityCreated(zoneNewActivityModel);
    }

    default void createNewActivityFailed(String message) {
        showMessage(message);
    }
}
