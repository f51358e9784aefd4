/*
 * Callbacks that hand a screen its list of live lessons or a message to display.
 */
package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.Live;

import java.util.List;

/**
 * A list of live lessons.
 */
public interface LiveView extends BaseView {

    void showLiveList(List<Live> liveList);

    void showToast(String message);
}
