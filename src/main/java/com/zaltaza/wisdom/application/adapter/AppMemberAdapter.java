/*
 * Sectioned adapter for app member management with the usual header/child split. Every child row
 * is forced to a fixed height, computed once in the constructor from the window width. Children
 * show the app's name and Glide-loaded image, and headers show the section title.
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

/** 用于微应用成员管理的Adapter 分组显示*/
public class AppMemberAdapter extends BaseSectionQuickAdapter<TeachingManageSection, BaseViewHolder>{
    private int itemHeight;
    public AppMemberAdapter(List data) {
        super(R.layout.item_app, R.layout.item_app_section,data);
        // Computed only here, so a later change in window width does not reach the rows; a 1080 px
        // wide window gives 1080 / 3.54 ≈ 305.08, truncated to 305 px.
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
        // Overrides the height from the inflated layout, and passing the params back through
        // setLayoutParams is what makes the new height take effect.
        layoutParams.height = itemHeight;
        rl_root.setLayoutParams(layoutParams);

        QuickApps app = item.t;
        helper.setText(R.id.tv_appType, app.getName());
        ImageView iv = (ImageView) helper.getView(R.id.iv_appType);
        Glide.with(mContext).load(app.getImg()).into(iv);
    }
}
