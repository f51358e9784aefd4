/*
 * Shows popular users as rows with a portrait, a name and a school line, and forwards taps on the
 * follow area to a listener. convert casts each item to PopularUser.RowsBean and binds it in
 * bindUser; setListener supplies the callback that the click handler calls.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.PopularUser;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 热门用户
 */

public class PopularUserAdapter extends BaseQuickAdapter{

    /**
     * Must be set before a follow area is tapped, since the handler calls it without a check.
     */
    private OnFollowListener listener;

    public PopularUserAdapter(@Nullable List data) {
        super(R.layout.item_zone_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindUser(helper, (PopularUser.RowsBean) item);
    }

    /**
     * 绑定用户信息
     */
    protected void bindUser(BaseViewHolder holder, PopularUser.RowsBean item) {
        CircleImageView portrait = (CircleImageView) holder.getView(R.id.iv_portrait);
        LinearLayout follow = (LinearLayout) holder.getView(R.id.ll_follow);

        GlideUtil.loadImg(mContext, item.getPhoto(), portrait);

        // The intro is empty when the school is empty, whatever the grade; otherwise the grade is
        // appended after a colon, so school "A" with grade "3" gives "A:3" and with no grade gives
        // "A".
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName())//粉丝昵称
                .setText(R.id.tv_intro, TextUtils.isEmpty(item.getSchool()) ? "" : item.getSchool() + (TextUtils.isEmpty(item.getGrade()) ? "" : ":"+item.getGrade()));//学校+年级

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the row position is passed; the listener must look the user up in the
                // adapter's data.
                listener.onFollow(holder.getAdapterPosition());
            }
        });
    }

    public void setListener(OnFollowListener listener){
        this.listener = listener;
    }
    public interface OnFollowListener{
        void onFollow(int position);
    }

}
