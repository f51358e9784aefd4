package com.zaltaza.wisdom.homework.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.homework.model.ChooseClassInfo;

import java.util.List;

/**
 * Callback of the class pickers: the classes the teacher teaches the course in.
 */
public interface ChooseClassView extends BaseView {

    void showClassList(List<ChooseClassInfo> classInfos);
}
