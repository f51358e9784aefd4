/*
 * Lists cloud storage spaces, one row each with the space name and its background image, from
 * SpaceListEntity.BaseSpaceListEntity items.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.SpaceListEntity;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 云盘空间列表
 */

public class SpaceListAdapter extends BaseQuickAdapter{


    public SpaceListAdapter(@Nullable List data) {
        // Reuses the item_zone_header layout, so the views bound below are the ones it defines.
        super(R.layout.item_zone_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item must be a BaseSpaceListEntity; the cast has no check.
        bindItem(helper, (SpaceListEntity.BaseSpaceListEntity) item);
    }


    /**
     * 绑定空间信息
     */
    protected void bindItem(BaseViewHolder holder, SpaceListEntity.BaseSpaceListEntity item) {
        // An empty or null name is shown as empty text.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getSpaceName()) ? "" : item.getSpaceName());//空间名

        //空间背景图
        ImageView image = (ImageView) holder.getView(R.id.iv_zone);
        // The image URL is handed to GlideUtil as given.
        GlideUtil.loadImg(mContext, item.getSpacePhoto(), image);
    }
}
