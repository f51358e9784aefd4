/*
 * Fills item_education_info rows from EducationInfo items. Each row shows the period and school,
 * plus the grade and class name joined with no separator.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.EducationInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class EducationInfoAdapter extends BaseQuickAdapter{

    public EducationInfoAdapter(@Nullable List<EducationInfo> data) {
        super(R.layout.item_education_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        EducationInfo educationInfo = (EducationInfo) item;
        // The base adapter hands items over as Object, so each one is cast to EducationInfo here
        // before binding.
        bindItem(helper, educationInfo);
    }

    protected void bindItem(BaseViewHolder helper, EducationInfo educationInfo) {
        TextView tv_period = helper.getView(R.id.tv_period);
        TextView tv_school = helper.getView(R.id.tv_school);
        TextView tv_grade = helper.getView(R.id.tv_grade);

        CommonUtil.setTextViewData(tv_period, educationInfo.getPeriod());
        CommonUtil.setTextViewData(tv_school, educationInfo.getSchool());
        // The two names are joined directly; for example, a grade of "G3" and a class of "C2"
        // display as "G3C2".
        CommonUtil.setTextViewData(tv_grade, educationInfo.getGradename()+educationInfo.getClassname());
    }
}
