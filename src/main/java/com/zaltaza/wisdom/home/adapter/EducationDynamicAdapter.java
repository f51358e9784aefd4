/*
 * Fills one list row per education dynamic item with its title, time and school, and picks one of
 * two local images by the row's position. The row layout id goes to the base adapter, which calls
 * convert for each bound row, and convert hands the work to bindDynamic.
 */
package com.zaltaza.wisdom.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.home.model.EducationDynamic;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 教育动态
 */

public class EducationDynamicAdapter extends BaseQuickAdapter<EducationDynamic, BaseViewHolder> {

    public EducationDynamicAdapter(@Nullable List<EducationDynamic> data) {
        super(R.layout.item_home_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationDynamic item) {
        bindDynamic(helper, item);
    }

    protected void bindDynamic(BaseViewHolder helper, EducationDynamic item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_school, item.getSchool());
        ImageView imageView = helper.getView(R.id.iv_dynamic);
        int position = helper.getLayoutPosition();
        // Integer halving: positions 0 and 1 give 0 and show the first image, and position 2 gives
        // 1. Every later row gets the second image. A position of -1 also halves to 0.
        int temp = position / 2;
        imageView.setImageResource(temp == 0 ? R.mipmap.jiaoyudongtai1 : R.mipmap.jiaoyudongtai2);
    }
}
