/*
 * Binds each reader of a homework entry to a row with photo, "student(parent)" name, submit status
 * and a check button. The status view's original text colors are kept in a view tag on first bind,
 * so a row once switched to the warning color can be restored after recycling. The check button
 * shows only on submitted rows and also depends on the userId read from SPUtils on every bind.
 * Taps on it go to the adapter's item-child click listener.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.HomeWorkDetailInfo;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.List;

public class HomeWorkDetailAdapter extends BaseQuickAdapter {

    /**
     * This is overwritten on each bind from SPUtils with default "", so it holds the value read
     * for the latest row.
     */
    private String userId;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReadItem(helper, (HomeWorkDetailInfo.ReadListBean) item);
    }

    public HomeWorkDetailAdapter(@Nullable List data) {
        super(R.layout.item_homeworkdetail, data);
    }

    protected void bindReadItem(BaseViewHolder helper, final HomeWorkDetailInfo.ReadListBean readListBean) {
        userId = (String) SPUtils.get(mContext, "userId", "");
        TextView submit = (TextView) helper.itemView.findViewById(R.id.homeWork_detail_submit);
        Button check = (Button) helper.itemView.findViewById(R.id.homeWork_detail_check);
        // The tag, keyed by the view's own id, is set once per view before any color change, so it
        // keeps the layout's colors and not warnColor.
        if (submit.getTag(R.id.homeWork_detail_submit) == null) {
            submit.setTag(R.id.homeWork_detail_submit, submit.getTextColors());
        }
            // Only the exact status text "未提交" takes the warning branch. Any other status is
            // treated as submitted.
            if (readListBean.getSubmitStatusName().equals("未提交")) {
                submit.setTextColor(mContext.getResources().getColor(R.color.warnColor));
                check.setVisibility(View.GONE);
            } else {
                // The cached colors undo a warnColor left by an earlier binding of the same
                // recycled view.
                submit.setTextColor((ColorStateList) submit.getTag(R.id.homeWork_detail_submit));
                // these two accounts never get the check button
                if (userId.equals("1207782") || userId.equals("527271")) {
                    check.setVisibility(View.GONE);
                } else {
                    check.setVisibility(View.VISIBLE);
                }
            }


        helper.setText(R.id.homeWork_detail_submit, readListBean.getSubmitStatusName());
        // The name reads as student name then parent name in parentheses, for example "A(B)".
        helper.setText(R.id.homeWork_detail_name, readListBean.getStuName() + "(" + readListBean.getParentName() + ")");
        ImageView homeWork_detail_img = (ImageView) helper.itemView.findViewById(R.id.homeWork_detail_img);
        GlideUtil.loadImg(mContext, readListBean.getStuPhoto(), homeWork_detail_img);
        helper.addOnClickListener(R.id.homeWork_detail_check); // 这里设置要监听的view的id
    }
}
