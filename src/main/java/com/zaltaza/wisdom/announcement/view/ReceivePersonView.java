package com.zaltaza.wisdom.announcement.view;

import com.zaltaza.wisdom.announcement.model.ReceivePersonInfo;
import com.zaltaza.wisdom.base.BaseView;

import java.util.List;

/**
 * View of the receivers list of one class.
 */
public interface ReceivePersonView extends BaseView {

    void showReceivePersons(List<ReceivePersonInfo> receivePersons);

    void showReceivePersonsError(String msg);
}
