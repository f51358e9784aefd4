package com.zaltaza.wisdom.zone.view;

import com.zaltaza.wisdom.base.BaseView;

/**
 * Publishing a class dynamic. The presenter reports success through publishSuccess, which the
 * screen shows with showMessage.
 */
public interface PublishDynamicView extends BaseView {

    void showMessage(String msg);

    default void publishSuccess(String msg) {
        showMessage(msg);
    }
}
