/*
 * Shows each resource as its name and a cover image that Glide loads from a URL. Every row reuses
 * one set of request options, and convert hands the work to bindResource.
 */
package com.zaltaza.wisdom.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 精彩活动
 */
public class ExcitingActivitiesAdapter extends BaseQuickAdapter<NewResource,BaseViewHolder>{

    /**
     * Built once per adapter and shared by all rows. The same local image stands in while loading
     * and after a failure, the picture is center-cropped, and no fade runs.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.home_resouce_place)
            .error(R.mipmap.home_resouce_place)
            .centerCrop()
            .dontAnimate();

    public ExcitingActivitiesAdapter(@Nullable List<NewResource> data) {
        super(R.layout.item_exciting_activities, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewResource item) {
        bindResource(helper, item);
    }

    protected void bindResource(BaseViewHolder helper, NewResource item) {
        helper.setText(R.id.tv_videoName, item.getName());
        ImageView imageView = helper.getView(R.id.iv_video);
        // The app cover wins when it is non-null and non-empty. For example, appCover "" and cover
        // "a.jpg" loads a.jpg.
        String cover = TextUtils.isEmpty(item.getAppCover()) ? item.getCover() : item.getAppCover();
        Glide.with(mContext).load(cover).apply(requestOptions).into(imageView);
    }
}
