/*
 * Binds member rows for a zone: portrait, name, organization with role, and a follow button.
 * convert hands each item to bindMember, which fills the views and attaches a click handler to the
 * follow area. A click is forwarded to the listener set through setFollowListener, together with
 * the user id, follow status and row position. Changing the status and refreshing the row are left
 * to that listener.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.ZoneMember;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 微空间-人员
 */
public class ZoneMemberAdapter extends BaseQuickAdapter{

    private FollowClickListener followListener;

    public ZoneMemberAdapter(@Nullable List data) {
        super(R.layout.item_zone_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw item is cast here, so the data list may hold only ZoneMember.RowsEntity objects;
        // any other type throws ClassCastException.
        bindMember(helper, (ZoneMember.RowsEntity) item);
    }

    protected void bindMember(final BaseViewHolder holder, final ZoneMember.RowsEntity item) {
        GlideUtil.loadImg(mContext, item.getUserIcon(), (CircleImageView) holder.getView(R.id.iv_portrait));

        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        // The role is appended only after a non-empty organization: org "A" with role "B" gives
        // "A:B", with an empty role gives "A". An empty org gives "" whatever the role.
        holder.setText(R.id.tv_intro, TextUtils.isEmpty(item.getUserOrgName()) ? "" : item.getUserOrgName() + (TextUtils.isEmpty(item.getUserRoleName()) ? "" : ":" + item.getUserRoleName()));

        String isAttention = item.getIsAttention();
        TextView tvFollow = holder.getView(R.id.tv_follow);
        LinearLayout llFollow = holder.getView(R.id.ll_follow);
        // Only the exact string "0" selects the blue label; null or any other value falls through
        // to the orange one.
        if ("0".equals(isAttention)) {//已关注
            tvFollow.setTextColor(ContextCompat.getColor(mContext,R.color.colorBlue));
            holder.setText(R.id.tv_follow, "已关注");
        } else {//未关注
            tvFollow.setTextColor(ContextCompat.getColor(mContext,R.color.colorOrange));
            holder.setText(R.id.tv_follow, "添加关注");
        }

        llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the follow area do nothing.
                if (followListener != null) {
                    // The status and position are read at tap time, not at bind time.
                    // getAdapterPosition can return -1 if the row is no longer bound to a data
                    // item.
                    followListener.onFollowClick(item.getUserId(), item.getIsAttention(),holder.getAdapterPosition());
                }
            }
        });

    }

    public void setFollowListener(FollowClickListener listener) {
        this.followListener = listener;
    }

    public interface FollowClickListener {
        void onFollowClick(String userId, String isAttentionStatus,int adapterPosition);
    }
}
