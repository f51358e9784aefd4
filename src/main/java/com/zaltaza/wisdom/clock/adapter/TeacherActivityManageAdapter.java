/*
 * Lists the members who have punched today. Each row shows the name, the punch time as HH:mm:ss, a
 * 1-based rank number and a photo. The adapter uses raw types and casts each item to
 * RankYesListBean, so the list must hold only that type or binding throws ClassCastException.
 */
package com.zaltaza.wisdom.clock.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageModel;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 活动管理打卡情况（今天）
 */

public class TeacherActivityManageAdapter extends BaseQuickAdapter {
    public TeacherActivityManageAdapter(@Nullable List data) {
        super(R.layout.item_activitymanage_today,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (TeacherActivityManageModel.RankYesListBean) item);
    }

    protected void bindItem(BaseViewHolder holder, TeacherActivityManageModel.RankYesListBean bean){
        holder.setText(R.id.activityManage_today_name,bean.getName());
        holder.setText(R.id.activityManage_today_time, CommonUtil.long2date("HH:mm:ss",bean.getUpdateTime()));
        // The rank is the holder position plus one, so the first row shows "1".
        holder.setText(R.id.activityManage_today_number,holder.getPosition()+1+"");
        // The image is found through itemView rather than the holder's view cache, then loaded
        // from the photo URL.
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.activityManage_today_img);
        GlideUtil.loadImg(mContext, bean.getPhoto(),imageView);
    }

}
