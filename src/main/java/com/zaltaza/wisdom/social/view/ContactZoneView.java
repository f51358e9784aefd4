package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.ZoneState;

import java.util.List;

/**
 * Another user's circles, and the result of joining or leaving one of them.
 */
public interface ContactZoneView extends BaseView {

    void showZones(List<MyZone> data);

    void showToast(String toast);

    void onZoneStateChanged(ZoneState state);

    void showMessage(String message);
}
