/*
 * Lists the members who have not punched. It reuses the layout of the today list, with its time
 * slot used for a blacklist marker instead of a time. Items are cast to RankNoListBean, so the
 * list must hold only that type. Ranks are the 1-based holder position.
 */
package com.zaltaza.wisdom.clock.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageModel;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 活动管理打卡情况（未打卡）
 */

public class TeacherActvityManageNotAdapter extends BaseQuickAdapter {
    public TeacherActvityManageNotAdapter(@Nullable List data) {
        super(R.layout.item_activitymanage_today,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (TeacherActivityManageModel.RankNoListBean) item);
    }

    protected void bindItem(BaseViewHolder holder, TeacherActivityManageModel.RankNoListBean bean){
        holder.setText(R.id.activityManage_today_name,bean.getName());
        holder.setText(R.id.activityManage_today_number,holder.getPosition()+1+"");
        // Only the exact blacklist text is shown. Null or any other status writes an empty string,
        // which also clears text left in a recycled row.
        if(bean.getBlackStatus()!=null&&bean.getBlackStatus().equals("黑名单")){
            holder.setText(R.id.activityManage_today_time, bean.getBlackStatus());
        }else{
            holder.setText(R.id.activityManage_today_time, "");
        }
        // The photo view is found through itemView and loaded from the member's photo URL.
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.activityManage_today_img);
        GlideUtil.loadImg(mContext, bean.getPhoto(),imageView);
    }


}
