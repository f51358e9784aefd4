/*
 * Binds each student who has not read the homework to the shared detail row layout, showing only
 * photo and student name. The check button and the submit status are hidden on every bind, so rows
 * in this list offer neither.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.HomeWorkDetailInfo;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class HomeWorkDetailNotReadAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNotReadItem(helper, (HomeWorkDetailInfo.NotReadListBean) item);
    }

    public HomeWorkDetailNotReadAdapter(@Nullable List data) {
        super(R.layout.item_homeworkdetail, data);
    }

    protected void bindNotReadItem(BaseViewHolder helper, final HomeWorkDetailInfo.NotReadListBean readListBean) {
        Button check = (Button) helper.itemView.findViewById(R.id.homeWork_detail_check);
        // Both views are set GONE on each bind, which also removes their space from the row.
        check.setVisibility(View.GONE);
        helper.getView(R.id.homeWork_detail_submit).setVisibility(View.GONE);

        // Only the student name is shown, with no parent name appended as in the read list.
        helper.setText(R.id.homeWork_detail_name, readListBean.getStuName());
        ImageView homeWork_detail_img = (ImageView) helper.itemView.findViewById(R.id.homeWork_detail_img);
        GlideUtil.loadImg(mContext, readListBean.getStuPhoto(), homeWork_detail_img);
        helper.addOnClickListener(R.id.homeWork_detail_check); // 这里设置要监听的view的id
    }
}
