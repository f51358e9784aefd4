/*
 * Binds each EducationChart to an item_education_chart row by showing its drawable resource in the
 * ivEducation view. The resource id is set on the view first. The same resource is then resolved
 * to a Drawable and handed to Glide, which loads it into that view.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.model.EducationChart;
import com.wbl.wisdom.R;

import java.util.List;

public class EducationChartAdapter extends BaseQuickAdapter<EducationChart,BaseViewHolder> {


    public EducationChartAdapter(@Nullable List<EducationChart> data) {
        super(R.layout.item_education_chart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationChart item) {
        helper.setImageResource(R.id.ivEducation,item.getRes());
        ImageView imageView = helper.getView(R.id.ivEducation);
        // Resolves the item's resource id through the adapter's context so Glide receives a
        // Drawable rather than an id.
        Drawable drawable = ContextCompat.getDrawable(mContext, item.getRes());

        Glide.with(mContext)
                .load(drawable)
                .into(imageView);
    }

}
