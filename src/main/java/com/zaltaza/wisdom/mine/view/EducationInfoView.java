package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.EducationInfo;

import java.util.List;

/**
 * The education stages in a user's archive.
 */
public interface EducationInfoView extends BaseView {

    void showEducationInfo(List<EducationInfo> educationInfoList);
}
