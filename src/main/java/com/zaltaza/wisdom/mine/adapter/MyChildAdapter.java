/*
 * Binds MyChildInfo items to item_mychild rows with name, school, grade plus class, and a photo.
 * It registers the unbind button for the base adapter's child-click callback. The photo is loaded
 * through GlideUtil when present; otherwise any image on the recycled view is cleared.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.MyChildInfo;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class MyChildAdapter extends BaseQuickAdapter{

    public MyChildAdapter(@Nullable List<MyChildInfo> data) {
        super(R.layout.item_mychild, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyChildInfo myChildInfo = (MyChildInfo) item;
        bindItem(helper, myChildInfo);
    }

    protected void bindItem(BaseViewHolder helper, MyChildInfo myChildInfo) {

        helper.setText(R.id.myChilc_name, myChildInfo.getName());
        helper.setText(R.id.myChild_school, myChildInfo.getOrgName());
        // The grade and class names are joined with no separator.
        helper.setText(R.id.myChild_className, myChildInfo.getGradeName() + myChildInfo.getClassName());
        // Taps on the unbind view go to the base adapter's item-child click listener rather than
        // to a listener set in this class.
        helper.addOnClickListener(R.id.myChild_unBind);

        // A null or empty photo counts as no photo.
        if (myChildInfo.getPhoto() != null && !myChildInfo.getPhoto().equals("")){
            ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.img_myChild);
            GlideUtil.loadImg(mContext, myChildInfo.getPhoto(), imageView);
        } else {
            ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.img_myChild);
            // Clearing here stops a recycled row from keeping the previous child's photo or
            // finishing its pending load.
            Glide.with(mContext).clear(imageView);
        }
    }
}
