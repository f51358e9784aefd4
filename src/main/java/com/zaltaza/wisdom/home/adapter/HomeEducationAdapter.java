/*
 * Binds each education item to a row with its name, its summary and a cover image that Glide loads
 * as a bitmap with rounded corners. convert hands the work to bindEducation, which builds a new
 * corner transform and new request options for every row before it starts the load.
 */
package com.zaltaza.wisdom.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.home.model.HomeEducation;
import com.zaltaza.wisdom.utils.RoundedCornersTransform;
import com.wbl.wisdom.R;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 教育中心
 */

public class HomeEducationAdapter extends BaseQuickAdapter<HomeEducation, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it holds only the options of the last row bound. Nothing else
     * in the class reads it.
     */
    private RequestOptions requestOptions ;

    public HomeEducationAdapter(@Nullable List<HomeEducation> data) {
        super(R.layout.item_home_parentclass, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEducation item) {
        bindEducation(helper, item);
    }

    protected void bindEducation(BaseViewHolder helper, HomeEducation item) {
        helper.setText(R.id.txt_parent_home_title, item.getName());
        helper.setText(R.id.txt_parent_home_content, item.getSummary());
        ImageView imageView = helper.getView(R.id.iv_parent_home);
        // The 10 dp radius is converted to pixels for the current screen density, so the curve
        // keeps the same visual size on every screen.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, DensityUtil.dip2px(10.0f));
        transform.setNeedCorner(true, true, false, false);
        requestOptions = new RequestOptions()
                .transform(transform)
                .placeholder(R.color.img_place_holder)
                .error(R.color.img_place_holder)
                .skipMemoryCache(true)
                .dontAnimate();
        Glide.with(mContext).asBitmap().load(item.getCover()).apply(requestOptions).into(imageView);
    }
}
