/*
 * Sectioned adapter for the messages under a topic. Header entries use item_topic_message_head and
 * only wire the discuss area to the reply listener. Ordinary entries use item_topic_message and
 * show the author avatar, name, rich-text content and time from the wrapped row bean. The base
 * class chooses convertHead or convert for each entry.
 */
package com.zaltaza.wisdom.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.TopicDetailInfo;
import com.zaltaza.wisdom.social.model.TopicMessageSection;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.widget.richtext.RichText;
import com.zaltaza.wisdom.widget.richtext.RichTextHelper;
import com.wbl.wisdom.R;

import java.util.List;

public class TopicMessageAdapter extends BaseSectionQuickAdapter<TopicMessageSection,BaseViewHolder> {

    /**
     * Set through setReplyClickListener. It must be set before a header's discuss area is tapped,
     * because the click handler calls it directly.
     */
    private ReplyClickListener replyClickListener;

    @Override
    protected void convert(BaseViewHolder helper, TopicMessageSection item) {
        bindMessage(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TopicMessageSection item) {
        bindReplyButton(helper, item);
    }

    public TopicMessageAdapter(List<TopicMessageSection> data) {
        super(R.layout.item_topic_message, R.layout.item_topic_message_head, data);
    }

    /**
     * Only the click handler is bound, and the header text is left as the layout defines it.
     */
    protected void bindReplyButton(BaseViewHolder holder, TopicMessageSection item){
        RelativeLayout rlDiscuss = holder.getView(R.id.rl_discuss);
        rlDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback carries no position or message, so every header reports the same
                // event.
                replyClickListener.onReplyClick();
            }
        });
    }

    protected void bindMessage(BaseViewHolder holder, TopicMessageSection item){
        // Each non-header section wraps one discussion row bean in its t field.
        TopicDetailInfo.DiscussListBean.RowsBean messageInfo = item.t;
        //头像
        ImageView ivPortrait = holder.getView(R.id.iv_portrait);
        //姓名
        TextView tvName = holder.getView(R.id.tv_name);
        //内容
        RichText tvContent = holder.getView(R.id.tv_content);
        //发布时间
        TextView tvTime = holder.getView(R.id.tv_time);

        // The avatar URL is loaded through GlideUtil, and the name and time through
        // CommonUtil.setTextViewData.
        GlideUtil.loadImg(mContext,messageInfo.getPhoto(),ivPortrait);
        CommonUtil.setTextViewData(tvName,messageInfo.getUsername());
        RichTextHelper.setContent(tvContent,messageInfo.getContent());
        CommonUtil.setTextViewData(tvTime,messageInfo.getCreateTime());
    }

    public void setReplyClickListener(ReplyClickListener listener){
        this.replyClickListener=listener;
    }

    public interface ReplyClickListener{
        void onReplyClick();
    }
}
