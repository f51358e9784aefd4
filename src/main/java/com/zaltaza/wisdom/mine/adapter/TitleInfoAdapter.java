/*
 * Fills item_title_info rows from TitleInfo items. Each row shows the title name and period as
 * text and an image loaded from the item's path through GlideUtil, using the base adapter's
 * mContext.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.TitleInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class TitleInfoAdapter extends BaseQuickAdapter {

    public TitleInfoAdapter(@Nullable List<TitleInfo> data) {
        super(R.layout.item_title_info, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Each Object item is cast to TitleInfo before binding.
        TitleInfo titleInfo = (TitleInfo) o;
        bindItem(baseViewHolder, titleInfo);
    }

    protected void bindItem(BaseViewHolder helper, TitleInfo titleInfo) {
        ImageView iv_item_title = helper.getView(R.id.iv_item_title);
        TextView tv_item_title_name = helper.getView(R.id.tv_item_title_name);
        TextView tv_item_title_time = helper.getView(R.id.tv_item_title_time);

        CommonUtil.setTextViewData(tv_item_title_name, titleInfo.getTitleInfoName());
        // Both texts go through CommonUtil.setTextViewData; the image is loaded after them.
        CommonUtil.setTextViewData(tv_item_title_time, titleInfo.getTitleInfoPeriod());

        // mContext comes from BaseQuickAdapter, and the image is loaded again on every bind,
        // including for recycled rows.
        GlideUtil.loadImg(mContext, titleInfo.getTitleInfoPath(), iv_item_title);
    }

}
