/*
 * Renders one row per class showing its parent count, its confirmed count and the confirmed share
 * as a percentage. The row's detail button is exposed as a child click.
 */
package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.AnnouncementReceiveCondition;
import com.wbl.wisdom.R;

import java.util.List;

public class AnnouncementReceiveConditionAdapter extends BaseQuickAdapter {
    public AnnouncementReceiveConditionAdapter(@Nullable List data) {
        super(R.layout.item_announcement_receive_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCondition(helper, (AnnouncementReceiveCondition) item);
    }

    /*
    * 加载班级接收情况
    * */
    protected void bindCondition(BaseViewHolder helper, AnnouncementReceiveCondition entity){
        int totalNum = entity.getParentCount();//家长总数
        int countNum = entity.getParentConfirmCount();//查看家长总人数
        String percent;//百分比
        if(totalNum != 0){
            // Integer division truncates: 2 of 3 gives 200/3 = 66, shown as (66%). The zero test
            // avoids dividing by zero.
            percent = "(" + (countNum * 100 / totalNum) + "%)";
        }else{
            percent = "(0%)";
        }

        helper.setText(R.id.tv_class, entity.getGradeName() + entity.getClassName() + "家长")
                .setText(R.id.tv_personTotal, "" + totalNum)
                .setText(R.id.tv_countNum, "" + countNum)
                .setText(R.id.tv_percent, percent)
                .addOnClickListener(R.id.tv_detail);
    }
}
