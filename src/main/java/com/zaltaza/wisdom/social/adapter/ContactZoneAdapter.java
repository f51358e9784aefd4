/*
 * Shows each circle found by a search as a row with its avatar, its name, a summary line and a
 * join-state button. convert hands each item to bindZone, which fills the views and works out a
 * state code from two string fields of the item. The button's click handler sends that code,
 * together with the row's current adapter position, to the listener given through setListener, so
 * the caller can act on the row without reading the item again.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 搜索出的圈子
 */

public class ContactZoneAdapter extends BaseQuickAdapter{

    /**
     * Receives join-button clicks; onClick calls it directly, so it must be set before any button
     * can be clicked.
     */
    private OnJoinRequestListener listener;

    /**
     * The single row layout is used for every item; data may be null.
     */
    public ContactZoneAdapter(@Nullable List data) {
        super(R.layout.item_contact_zone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list is expected to be a MyZone, since the cast has no check.
        bindZone(helper, (MyZone) item);
    }

    /**
     * 绑定圈子信息
     */
    protected void bindZone(BaseViewHolder holder, MyZone item) {
        CircleImageView zone = (CircleImageView) holder.getView(R.id.civ_zone);
        TextView name = (TextView) holder.getView(R.id.tv_name);
        TextView info = (TextView) holder.getView(R.id.tv_info);
        Button state = (Button) holder.getView(R.id.btn_state);

        GlideUtil.loadImg(mContext, item.getCircleHeadImg(), zone);//头像
        CommonUtil.setTextViewData(name, item.getCircleName());//圈名

        // Parts are added only when their value is non-empty, so with leader "Li", members "12"
        // and no posts the text is "圈主：Li\t\t成员：12"; with no leader the text starts with the tab
        // pair.
        StringBuffer sbuf = new StringBuffer();
        String leaderName = item.getUserName();
        String memberCount = item.getUserCount();
        String postCount = item.getPostCount();
        if(!TextUtils.isEmpty(leaderName)){
            sbuf.append("圈主："+leaderName);
        }
        if(!TextUtils.isEmpty(memberCount)){
            sbuf.append("\t\t成员："+memberCount);
        }
        if(!TextUtils.isEmpty(postCount)){
            sbuf.append("\t\t帖子："+postCount);
        }
        CommonUtil.setTextViewData(info, sbuf.toString());//相关人数和帖子

        String isUserCount = item.getIsUserCount();//用于判断是否加入该圈
        String joinState = item.getState();//用于判断加入成员时该圈子所处的状态

        // Assigned exactly once in each branch below so the click handler can capture it as a
        // final value.
        final String state0;//0：未加入；-1：审核中或不显示；1：成功加入
        // Membership is checked first, so a "0" here shows the join button whatever the join state
        // holds.
        if("0".equals(isUserCount)){
            //未加入
            state.setVisibility(View.VISIBLE);
            state.setBackgroundResource(R.drawable.bg_btn_join);
            state.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlue));
            state.setText("申请加入");

            // Code "0" lets the listener treat the click as a join request.
            state0 = "0";
        } else if("0".equals(joinState)){
            //加入状态--待审核
            state.setVisibility(View.VISIBLE);
            state.setBackgroundResource(R.drawable.bg_btn_waiting);
            state.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlue));
            state.setText("审核中");

            // A pending state ("0" here, "2" below) shows the same waiting button and gives code
            // "-1".
            state0 = "-1";
        } else if("1".equals(joinState)){
            //加入状态--成功加入
            state.setVisibility(View.VISIBLE);
            state.setBackgroundResource(R.drawable.bg_btn_join);
            state.setTextColor(ContextCompat.getColor(mContext, R.color.colorOrange));
            state.setText("共有圈子");

            // Joined circles use orange text and the only "1" code.
            state0 = "1";
        } else if("2".equals(joinState)){
            state.setVisibility(View.VISIBLE);
            state.setBackgroundResource(R.drawable.bg_btn_waiting);
            state.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlue));
            state.setText("审核中");

            state0 = "-1";
        }else {
            // Any other join state, including null, hides the button; the listener is still
            // attached but cannot be reached through a hidden view.
            state.setVisibility(View.GONE);
            state0 = "-1";
        }

        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time rather than bind time, so it stays
                // correct after rows move.
                listener.onJoinRequest(holder.getAdapterPosition(), state0);
            }
        });
    }

    public void setListener(OnJoinRequestListener listener){
        this.listener = listener;
    }
    /**
     * Implemented by the screen that owns the list to react to the button, with the code 0, -1 or
     * 1 from bindZone.
     */
    public interface OnJoinRequestListener{
        void onJoinRequest(int position, String state0);
    }
}
