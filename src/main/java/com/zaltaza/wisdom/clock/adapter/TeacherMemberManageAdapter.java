/*
 * Lists the members of an activity with their join days, join time, number of reviews received and
 * number of praises. It sets the label of each row's button from the member's flag and forwards
 * clicks on that button to the owner. Items are cast to RowsBean, so the list must hold only that
 * type.
 */
package com.zaltaza.wisdom.clock.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.clock.model.TeacherMemberManageModel;
import com.wbl.wisdom.R;

import java.util.List;

public class TeacherMemberManageAdapter extends BaseQuickAdapter {
    public TeacherMemberManageAdapter(@Nullable List data) {
        super(R.layout.item_membermanage,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (TeacherMemberManageModel.RowsBean) item);
    }

    protected void bindItem(BaseViewHolder holder, TeacherMemberManageModel.RowsBean bean){
        holder.setText(R.id.memberName,bean.getStudentName());
        holder.setText(R.id.txt_totalDays,bean.getJoinDays()+"天");
        holder.setText(R.id.txt_joinTime,bean.getCreateTime());
        holder.setText(R.id.txt_getReview,bean.getCommentNum()+"次");
        holder.setText(R.id.txt_totalPraise,bean.getPraiseNum()+"次");
        // getFlag must not be null, because equals is called on it. "0" labels the button to add
        // the member to the blacklist, and "1" labels it to remove them. Any other value leaves
        // the label as it was.
        if(bean.getFlag().equals("0")){
            holder.setText(R.id.btn,"加入黑名单");
        }else if(bean.getFlag().equals("1")){
            holder.setText(R.id.btn,"解除黑名单");
        }
        // The button click is registered whatever the flag is. The owner decides what to do from
        // the row's data.
        holder.addOnClickListener(R.id.btn);
    }
}
