/*
 * Shows each FilterInfo.CourseListBean as a subject row in the shared item_filter layout, filling
 * filter_tv with the course name only.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.FilterInfo;
import com.wbl.wisdom.R;

import java.util.List;

public class FilterSubjectAdapter extends BaseQuickAdapter<FilterInfo.CourseListBean,BaseViewHolder> {

    public FilterSubjectAdapter(@Nullable List<FilterInfo.CourseListBean> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterInfo.CourseListBean item) {
        // The course name is the only text bound, so rows with equal names look identical.
        helper.setText(R.id.filter_tv,item.getCourseName());
    }
}
