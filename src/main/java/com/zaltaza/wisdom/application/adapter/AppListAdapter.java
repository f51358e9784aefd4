/*
 * Binds a sectioned app list. The base adapter calls convertHead for header entries and convert
 * for child entries, and each one delegates to a protected bind method that a subclass may
 * override. Headers show the section title, and children show the wrapped app's name and its image
 * loaded with Glide.
 */
package com.zaltaza.wisdom.application.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.model.AppListSection;
import com.wbl.wisdom.R;

import java.util.List;

/** 微应用列表Adapter 分组显示*/
public class AppListAdapter extends BaseSectionQuickAdapter<AppListSection, BaseViewHolder>{

    public AppListAdapter(List data) {
        super(R.layout.item_app, R.layout.item_app_section,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AppListSection item) {
        bindItem(helper,item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AppListSection item) {
        bindHeader(helper,item);
    }

    /** 头部(分组) */
    protected void bindHeader(BaseViewHolder helper, AppListSection item) {
        helper.setText(R.id.tv_appSection, item.header);
    }

    /** 分组下的item */
    protected void bindItem(BaseViewHolder helper, AppListSection item) {
        // TextUtils.isEmpty treats null and "" alike, so a null name is shown as an empty string
        // instead of being passed to setText.
        helper.setText(R.id.tv_appType, TextUtils.isEmpty(item.t.getName()) ? "" :item.t.getName());
        ImageView iv = (ImageView) helper.getView(R.id.iv_appType);
        Glide.with(mContext).load(item.t.getImg()).into(iv);
    }
}
