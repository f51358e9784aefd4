package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.HealthInfo;

import java.util.List;

/**
 * The medical records in a user's archive.
 */
public interface HealthInfoView extends BaseView {

    void showHealthInfo(List<HealthInfo> healthInfoList);
}
