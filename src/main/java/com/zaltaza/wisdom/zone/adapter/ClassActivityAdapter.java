/*
 * Binds class activity rows to the item_classactivity layout. Each row shows the activity name and
 * a date range cut from the start and end timestamps. It then shows either the activity image or a
 * fixed placeholder icon, chosen by whether the row's tag matches its adapter position.
 */
package com.zaltaza.wisdom.zone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.zone.model.ClassActivity;
import com.wbl.wisdom.R;

import java.util.List;

public class ClassActivityAdapter extends BaseQuickAdapter<ClassActivity.RowsBean, BaseViewHolder> {
    public ClassActivityAdapter(@Nullable List<ClassActivity.RowsBean> data) {
        super(R.layout.item_classactivity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassActivity.RowsBean rowsBean) {

        helper.setText(R.id.title, rowsBean.getActivityName());

        // Both timestamps must have at least ten characters or substring throws; a value shaped
        // like yyyy-MM-dd HH:mm:ss keeps only its yyyy-MM-dd part on each side of 至.
        helper.setText(R.id.time, rowsBean.getActivityCreateTime().substring(0, 10) + "至" + rowsBean.getActivityEndTime().substring(0, 10));

        // The tag is compared as text with the position, so a tag of "3" matches only the row at
        // adapter position 3; getTag() must not return null here.
        if (rowsBean.getTag().equals(helper.getAdapterPosition() + "")) {
            GlideUtil.loadImg(mContext, rowsBean.getActivityImg(), ((ImageView) helper.getView(R.id.img)));

        } else {
            // Clearing the view in Glide first cancels any load still pending for this recycled
            // row, so it can't later replace the placeholder set next.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.img));
            helper.itemView.findViewById(R.id.img).setBackgroundResource(R.mipmap.icon_zone_newactivity);
        }

    }

}
