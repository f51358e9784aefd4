/*
 * Shows each recommended resource as a cover image, its name, and its browse and download counts.
 * convert hands the item to bindResource, which starts the image load through GlideUtil and then
 * fills the three text views.
 */
package com.zaltaza.wisdom.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 推荐资源
 */

public class RecommendResourceAdapter extends BaseQuickAdapter<NewResource, BaseViewHolder> {

    public RecommendResourceAdapter(@Nullable List<NewResource> data) {
        super(R.layout.item_home_resource, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewResource item) {
        bindResource(helper,item);
    }

    protected void bindResource(BaseViewHolder helper, NewResource item){
        ImageView imageView = helper.getView(R.id.iv_resource);
        GlideUtil.loadImg(mContext, item.getCover(), imageView);
        // Each count is appended to a fixed label, so a browse count of 12 shows as that label
        // followed by 12.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_read, "浏览量:" + item.getBrowseCount())
                .setText(R.id.tv_download, "下载量:" + item.getDownloadCount());
    }
}
