/*
 * Fills item_reward_info rows from RewardInfo items. Each row gets the period, name and reason, in
 * three text views set through CommonUtil.setTextViewData.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.RewardInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class RewardInfoAdapter extends BaseQuickAdapter{


    public RewardInfoAdapter(@Nullable List<RewardInfo> data) {
        super(R.layout.item_reward_info, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast relies on the list holding only RewardInfo, as the constructor's parameter type
        // requires.
        RewardInfo rewardInfo = (RewardInfo) o;
        bindItem(baseViewHolder, rewardInfo);
    }

    protected void bindItem(BaseViewHolder helper, RewardInfo rewardInfo) {
        TextView tv_item_reward_peroid = helper.getView(R.id.tv_item_reward_peroid);
        TextView tv_item_reward_name = helper.getView(R.id.tv_item_reward_name);
        TextView tv_item_reward_reason = helper.getView(R.id.tv_item_reward_reason);

        // Each value goes straight to its view with no formatting of its own.
        CommonUtil.setTextViewData(tv_item_reward_peroid, rewardInfo.getPeriod());
        CommonUtil.setTextViewData(tv_item_reward_name, rewardInfo.getName());
        CommonUtil.setTextViewData(tv_item_reward_reason, rewardInfo.getReason());
    }
}
