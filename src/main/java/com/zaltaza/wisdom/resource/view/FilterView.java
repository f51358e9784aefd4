/*
 * Receives the grade filter entries as a list of FilterInfo for the filter screen.
 */
package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.FilterInfo;

import java.util.List;

/**
 * The grade / course filter screen.
 */
public interface FilterView extends BaseView {

    void showFilterData(List<FilterInfo> gradeList);
}
