/*
 * Sectioned adapter for topics grouped by zone. Header entries use item_zone_section to show the
 * section title with the "more" link hidden, and ordinary entries use item_zone with the same
 * fields and Chinese prefixes as TopicAdapter, read from the wrapped t. The base class chooses
 * convertHead or convert for each entry.
 */
package com.zaltaza.wisdom.social.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.TopicSection;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 分区话题列表适配器
 */


public class TopicSectionAdapter extends BaseSectionQuickAdapter<TopicSection,BaseViewHolder> {

    public TopicSectionAdapter(List<TopicSection> data) {
        super(R.layout.item_zone, R.layout.item_zone_section, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicSection item) {
        bindItem(helper,item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TopicSection item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder holder, TopicSection item){
        // The title comes from the section's header string.
        holder.setText(R.id.tv_zone_section,item.header);//分区标题
        LinearLayout llMore = holder.getView(R.id.ll_zone_more);
        // The "more" link is always hidden for these headers.
        llMore.setVisibility(View.GONE);
    }

    /**
     * Each item entry wraps a topic row bean in t. A null t would fail on the first getter.
     */
    protected void bindItem(BaseViewHolder holder, TopicSection item){
        holder.setText(R.id.tv_title,item.t.getPostName());
        holder.setText(R.id.tv_zoneName,item.t.getCircleName());
        holder.setText(R.id.tv_updateDate,"发表于"+item.t.getCreateTime());
        holder.setText(R.id.tv_countDiscuss,"评论："+item.t.getSayCount());
        holder.setText(R.id.tv_countRead,"阅读："+item.t.getReadCount());
    }
}
