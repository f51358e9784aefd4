/*
 * List adapter for the replies under a talk post. Each row inflates item_talk_reply, binds its two
 * views through ReplyViewHolder, and shows the replier's name and the reply text as rich text.
 * TalkAdapter builds one for each post that has replies.
 */
package com.zaltaza.wisdom.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltaza.wisdom.base.MyBaseAdapter;
import com.zaltaza.wisdom.social.model.TalkInfoEntity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.widget.richtext.RichText;
import com.zaltaza.wisdom.widget.richtext.RichTextHelper;
import com.wbl.wisdom.R;

import java.util.List;

public class TalkReplyAdapter extends MyBaseAdapter<TalkInfoEntity.ReplyListEntity> {
    public TalkReplyAdapter(Context context, List<TalkInfoEntity.ReplyListEntity> list) {
        super(context, list);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent, List<TalkInfoEntity.ReplyListEntity> datas, LayoutInflater inflater) {
        // A new view and holder are created on every call, and convertView is ignored.
        convertView=inflater.inflate(R.layout.item_talk_reply,parent,false);
        ReplyViewHolder holder = new ReplyViewHolder(convertView);
        convertView.setTag(holder);
        TalkInfoEntity.ReplyListEntity reply = datas.get(position);
        // The name goes through CommonUtil.setTextViewData rather than setText directly.
        CommonUtil.setTextViewData(holder.tvName,reply.getReplyUserName());
        // The reply text gets a ":" prefix, so a reply "ok" is shown as ":ok" after the name.
        RichTextHelper.setContent(holder.tvContent,":"+reply.getReplyContent());
        return convertView;
    }

    static class ReplyViewHolder{
        @BindView(R.id.tv_replyName)
        TextView tvName;
        @BindView(R.id.tv_replyContent)
        RichText tvContent;

        public ReplyViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
