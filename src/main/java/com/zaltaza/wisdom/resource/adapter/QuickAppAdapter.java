/*
 * Shows each QuickApps entry as a shortcut tile in the item_home_app layout, with its name as text
 * and its icon loaded from the item's image value through GlideUtil.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 快捷应用Adapter
 */

public class QuickAppAdapter extends BaseQuickAdapter<QuickApps,BaseViewHolder> {

    public QuickAppAdapter(@Nullable List<QuickApps> data) {
        super(R.layout.item_home_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickApps item) {
        helper.setText(R.id.tv_appType,item.getName());
        ImageView img = helper.getView(R.id.iv_appType);
        // The icon is loaded on every bind, so a recycled tile gets the new app's image.
        GlideUtil.loadImg(mContext,item.getImg(),img);
    }
}
