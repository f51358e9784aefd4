/*
 * Fills item_record_info_new rows from ResumeInfo items with the period, school and duty name,
 * each set through CommonUtil.setTextViewData.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.ResumeInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter{
    public RecordAdapter(@Nullable List<ResumeInfo> data) {
        super(R.layout.item_record_info_new,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items come from the base class as Object and are cast to ResumeInfo, which is the only
        // type the constructor accepts.
        ResumeInfo recordInfo = (ResumeInfo) o;
        bindItem(baseViewHolder, recordInfo);
    }


    protected void bindItem(BaseViewHolder helper, ResumeInfo record) {
        final TextView startTime = helper.getView(R.id.tv_item_record_peroid);
        final TextView school = helper.getView(R.id.tv_item_record_school);
        final TextView duty = helper.getView(R.id.tv_item_record_duty);

        // The view named for start time receives the whole period value.
        CommonUtil.setTextViewData(startTime, record.getPeriod());
        CommonUtil.setTextViewData(school, record.getInauguralSchool());
        CommonUtil.setTextViewData(duty, record.getDutyName());

    }
}
