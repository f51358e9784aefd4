package com.zaltaza.wisdom.zone.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.zone.model.ZoneStar;

/**
 * A class space's star list. The presenter reports through getZoneStarSuccess/Failed; the screen
 * implements showStarList and showToast.
 */
public interface StarView extends BaseView {

    void showStarList(ZoneStar starList);

    void showToast(String error);

    default void getZoneStarSuccess(ZoneStar starList) {
        showStarList(starList);
    }

    default void getZoneStarFailed(String error) {
        showToast(error);
    }
}
