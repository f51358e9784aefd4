/*
 * Shows the images picked for a notice plus a placeholder tile. An item whose URL is "link" and
 * whose name is "name" shows the add-image icon with no delete button; every other item loads its
 * URL and shows delete.
 */
package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.NoticeHomePageImage;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class NoticeHomePageAdapter extends BaseQuickAdapter {
    public NoticeHomePageAdapter(@Nullable List data) {
        super(R.layout.item_noticehomepage_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHomePageImage(helper, (NoticeHomePageImage) item);
    }

    protected void bindHomePageImage(BaseViewHolder helper, NoticeHomePageImage itemBean) {
        // Both fields must match, so an item with only one of them set to the marker value is
        // loaded as a normal image.
        if (itemBean.getImgUrl().equals("link") && itemBean.getName().equals("name")) {
            helper.getView(R.id.iv_noticeHomePageDelete).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.iv_noticeHomePage)).setImageResource(R.mipmap.icon_sendhomework_addimg);

        } else {
            helper.getView(R.id.iv_noticeHomePageDelete).setVisibility(View.VISIBLE);
            GlideUtil.loadImg(mContext, itemBean.getImgUrl(), ((ImageView) helper.getView(R.id.iv_noticeHomePage)));
        }
        // The delete view gets a click listener even when it is hidden, but a GONE view cannot be
        // tapped.
        helper.addOnClickListener(R.id.iv_noticeHomePageDelete);
    }
}
