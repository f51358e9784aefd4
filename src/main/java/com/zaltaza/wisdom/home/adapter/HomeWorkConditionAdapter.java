/*
 * Shows each homework condition as an image loaded through GlideUtil and a line of info text.
 * convert hands each item to bindCondition, which starts the image load before it sets the text.
 */
package com.zaltaza.wisdom.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.home.model.HomeWorkCondition;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class HomeWorkConditionAdapter extends BaseQuickAdapter<HomeWorkCondition, BaseViewHolder> {

    public HomeWorkConditionAdapter(@Nullable List<HomeWorkCondition> data) {
        // The list is marked nullable, and every item uses this one row layout.
        super(R.layout.item_home_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkCondition item) {
        bindCondition(helper, item);
    }

    protected void bindCondition(BaseViewHolder helper, HomeWorkCondition item){
        ImageView imageView = helper.getView(R.id.iv_subject);
        GlideUtil.loadImg(mContext,item.getImage(),imageView);
        helper.setText(R.id.tv_condition,item.getInfo());
    }
}
