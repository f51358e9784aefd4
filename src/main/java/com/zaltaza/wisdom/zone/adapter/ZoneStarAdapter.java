/*
 * Binds each class star entry to item_star, showing the member's photo, name and the star title
 * they hold.
 */
package com.zaltaza.wisdom.zone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.zone.model.ZoneStar;
import com.wbl.wisdom.R;

import java.util.List;

public class ZoneStarAdapter extends BaseQuickAdapter<ZoneStar.ListBean, BaseViewHolder> {
    public ZoneStarAdapter(@Nullable List<ZoneStar.ListBean> data) {
        super(R.layout.item_star, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneStar.ListBean listBean) {
        ImageView img=helper.getView(R.id.star_img);
        GlideUtil.loadImg(mContext,listBean.getPhoto(),img);
        helper.setText(R.id.name,listBean.getName());
        // star_subject receives the star name from getStar_name, not a course name.
        helper.setText(R.id.star_subject,listBean.getStar_name());

    }
}
