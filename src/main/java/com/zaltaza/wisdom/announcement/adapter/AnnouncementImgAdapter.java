/*
 * Shows one image per row of item_announcement_img by loading each AnnouncementImgEntity's URL
 * into the row's ImageView through GlideUtil.
 */
package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.AnnouncementImgEntity;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class AnnouncementImgAdapter extends BaseQuickAdapter {
    public AnnouncementImgAdapter(@Nullable List data) {
        super(R.layout.item_announcement_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast without a check, so the data list must hold only AnnouncementImgEntity
        // objects.
        bindImage(helper, (AnnouncementImgEntity) item);
    }

    protected void bindImage(BaseViewHolder helper, AnnouncementImgEntity entity){
        ImageView ivImg = (ImageView) helper.getView(R.id.imageView);
        GlideUtil.loadImg(mContext, entity.getUrl(), ivImg);
    }
}
