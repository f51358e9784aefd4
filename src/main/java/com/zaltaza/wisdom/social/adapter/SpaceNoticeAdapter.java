/*
 * Lists a space's notices, one row each with the notice text and its creation time turned into a
 * date string.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.SpaceNotice;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 空间公告列表
 */

public class SpaceNoticeAdapter extends BaseQuickAdapter{

    public SpaceNoticeAdapter(@Nullable List data) {
        // Every notice uses the same row layout; data may be null.
        super(R.layout.item_space_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be SpaceNotice objects; the cast has no check.
        bindItem(helper, (SpaceNotice) item);
    }

    /**
     * 绑定条目
     */
    protected void bindItem(BaseViewHolder holder, SpaceNotice item) {
        TextView content = (TextView) holder.getView(R.id.tv_content);
        TextView time = (TextView) holder.getView(R.id.tv_time);

        // The creation time is formatted as year-month-day hours:minutes:seconds before it is
        // shown.
        CommonUtil.setTextViewData(content, item.getContent());//公告内容
        //公告时间
        CommonUtil.setTextViewData(time, CommonUtil.long2date("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
    }
}
