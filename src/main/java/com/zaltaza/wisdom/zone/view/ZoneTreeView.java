package com.zaltaza.wisdom.zone.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.zone.model.ZoneTree;
import com.zaltaza.wisdom.zone.model.ZoneTreeDynamic;

/**
 * The class tree screen. The presenter reports each of its three requests through a
 * getXSuccess/Failed pair; the screen implements showTreeInfo/showToast (the tree),
 * showDynamicList/showDynamicError (the growth feed) and showGrowth/showNotice (the growth on a date).
 */
public interface ZoneTreeView extends BaseView {

    void showTreeInfo(ZoneTree info);

    void showToast(String msg);

    void showDynamicList(ZoneTreeDynamic info);

    void showDynamicError(String errorMsg);

    void showGrowth(String score);

    void showNotice(String msg);

    default void getZoneTreeSuccess(ZoneTree info) {
        showTreeInfo(info);
    }

    default void getZoneTreeFailed(String msg) {
        showToast(msg);
    }

    default void getZoneTreeDynamicSuccess(ZoneTreeDynamic info) {
        showDynamicList(info);
    }

    default void getZoneTreeDynamicFailed(String errorMsg) {
        showDynamicError(errorMsg);
    }

    default void getZoneTreeIncreaseSuccess(String score) {
        showGrowth(score);
    }

    default void getZoneTreeIncreaseFailed(String msg) {
        showNotice(msg);
    }
}
