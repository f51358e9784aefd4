/*
 * Sectioned teaching management grid. Headers show the section title, and children show an app's
 * name and Glide-loaded image in a row forced to a fixed height. That height is window width /
 * 3.54, truncated to int once in the constructor and reapplied on every child bind.
 */
package com.zaltaza.wisdom.application.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.model.TeachingManageSection;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.wbl.wisdom.R;

import java.util.List;

/** 用于教研管理的Adapter 分组显示*/
public class TeachingManageAdapter extends BaseSectionQuickAdapter<TeachingManageSection, BaseViewHolder>{
    private int itemHeight;
    public TeachingManageAdapter(List data) {
        super(R.layout.item_app, R.layout.item_app_section,data);
        // A 720 px window gives 720 / 3.54 ≈ 203.4, stored as 203 px.
        itemHeight = (int) (PixelUtil.getWindowWidth() / 3.54);
    }
    @Override
    protected void convert(BaseViewHolder helper, TeachingManageSection item) {
        bindItem(helper,item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TeachingManageSection item) {
        bindHeader(helper,item);
    }

    /** 头部(分组) */
    protected void bindHeader(BaseViewHolder helper, TeachingManageSection item) {
        helper.setText(R.id.tv_appSection, item.header);
    }

    /** 分组下的item */
    protected void bindItem(BaseViewHolder helper, TeachingManageSection item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
        // Replacing the height in the existing params and passing them back through
        // setLayoutParams overrides the layout's own height, so every child row matches.
        layoutParams.height = itemHeight;
        rl_root.setLayoutParams(layoutParams);

        QuickApps app = item.t;
        helper.setText(R.id.tv_appType, app.getName());
        ImageView iv = (ImageView) helper.getView(R.id.iv_appType);
        Glide.with(mContext).load(app.getImg()).into(iv);
    }
}
