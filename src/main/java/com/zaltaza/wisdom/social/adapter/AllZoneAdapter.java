/*
 * Binds each MyZone circle to a row showing its name, head image and a join-state label. The name,
 * image and label are registered as child click targets for the adapter's item-child click
 * handling. setStateView picks the label from two string flags: whether the user has joined and,
 * if so, the membership state.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class AllZoneAdapter extends BaseQuickAdapter<MyZone,BaseViewHolder> {
    public AllZoneAdapter(@Nullable List data) {
        super(R.layout.item_all_zone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyZone item) {

        // A null or empty name shows as empty text.
        helper.setText(R.id.tv_name,
                TextUtils.isEmpty(item.getCircleName())?"":item.getCircleName());
        GlideUtil.loadImg(mContext, item.getCircleHeadImg(), (ImageView) helper.getView(R.id.iv_zone));
        TextView tvState = helper.getView(R.id.tv_state);
        helper.addOnClickListener(R.id.tv_name).addOnClickListener(R.id.iv_zone).addOnClickListener(R.id.tv_state);
        setStateView(tvState,item.getIsUserCount(),item.getState());

    }

    /**
     * If isUserCount is "0" the label is an enabled "+" join button; otherwise state "0" or "2"
     * shows disabled pending-review text, "1" shows a disabled joined label, and any other state
     * hides the label.
     */
    private void setStateView(TextView state ,String isUserCount,String stateStr){
        // A recycled row may still be hidden from a previous item, so visibility is restored
        // before each case.
        state.setVisibility(View.VISIBLE);
        if ("0".equals(isUserCount)){// 未加入
            state.setBackgroundResource(R.drawable.bg_btn_item_all_zone_add);
            state.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            state.setText("+");
            state.setEnabled(true);

        }else {
            if ("0".equals(stateStr)){// 审核中
                state.setBackground(null);
                state.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                state.setText("审核中");
                state.setEnabled(false);
            }else if ("1".equals(stateStr)){// 已加入
                state.setBackgroundResource(R.drawable.bg_btn_item_all_zone_checking);
                state.setTextColor(ContextCompat.getColor(mContext, R.color.zone_grey));
                state.setText("已加入");
                state.setEnabled(false);
            }else if ("2".equals(stateStr)){// 审核中
                state.setBackground(null);
                state.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                state.setText("审核中");
                state.setEnabled(false);
            }else {
                state.setVisibility(View.GONE);
            }
        }
    }
}
