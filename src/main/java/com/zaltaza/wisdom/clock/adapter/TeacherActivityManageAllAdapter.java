/*
 * Lists punch totals per day. Each row shows the date as yyyy.MM.dd and the count as
 * getShouldNum/getAllNum, for example 12 and 30 give "12/30". Items are cast to RecordDayListBean,
 * so the list must hold only that type.
 */
package com.zaltaza.wisdom.clock.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageAllModel;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 活动打卡情况（全部）
 */

public class TeacherActivityManageAllAdapter extends BaseQuickAdapter {
    public TeacherActivityManageAllAdapter(@Nullable List data) {
        super(R.layout.item_activitymanage_all,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (TeacherActivityManageAllModel.RecordDayListBean) item);
    }

    protected void bindItem(BaseViewHolder holder, TeacherActivityManageAllModel.RecordDayListBean bean){
        holder.setText(R.id.txt_date, CommonUtil.long2date("yyyy.MM.dd",bean.getUpdateTime()));
        // The counts are joined with "/" and not formatted, so the numbers appear exactly as the
        // model holds them.
        holder.setText(R.id.number,bean.getShouldNum()+"/"+bean.getAllNum());
    }

}
