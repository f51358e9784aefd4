/*
 * Quick-adapter for a flat list of topics. Each item_zone row shows the post title, circle name,
 * creation time prefixed with "发表于", and the comment and read counts prefixed with "评论：" and
 * "阅读：".
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.Topic;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 话题列表适配器
 */


public class TopicAdapter extends BaseQuickAdapter<Topic.RowsEntity,BaseViewHolder> {

    public TopicAdapter(@Nullable List<Topic.RowsEntity> data) {
        super(R.layout.item_zone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic.RowsEntity item) {
        bindTopic(helper, item);
    }

    protected void bindTopic(BaseViewHolder holder, Topic.RowsEntity item){
        holder.setText(R.id.tv_title,item.getPostName());
        holder.setText(R.id.tv_zoneName,item.getCircleName());
        // The fields are concatenated with no null check, so a null value is shown as the text
        // "null", for example "发表于null".
        holder.setText(R.id.tv_updateDate,"发表于"+item.getCreateTime());
        holder.setText(R.id.tv_countDiscuss,"评论："+item.getSayCount());
        holder.setText(R.id.tv_countRead,"阅读："+item.getReadCount());
    }
}
