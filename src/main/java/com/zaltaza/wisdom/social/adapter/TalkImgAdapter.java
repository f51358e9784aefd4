/*
 * Quick-adapter that shows each talk file as a square image in an item_talk_publish view, sized so
 * that three fit across the window less 20dp. convert casts the raw item to a file entity, and
 * bindImage resizes the view and loads the file's image URL with Glide defaults.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.TalkInfoEntity;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class TalkImgAdapter extends BaseQuickAdapter {

    private int imageSize;

    public TalkImgAdapter(@Nullable List data) {
        super(R.layout.item_talk_publish,data);
        // Computed once. For example, a 1080px window with dp2px(20) = 60 gives (1080 - 60) / 3 =
        // 340px per side, with integer division dropping any remainder.
        imageSize = (PixelUtil.getWindowWidth() - PixelUtil.dp2px(20))/3;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (TalkInfoEntity.fileListEntity) item);
    }

    protected void bindImage(BaseViewHolder holder, TalkInfoEntity.fileListEntity img){
        ImageView ivImg = holder.getView(R.id.iv_talk);
        // New RelativeLayout params are built from the current ones, and only the width and height
        // are replaced with imageSize.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ivImg.getLayoutParams());
        layoutParams.width=imageSize;
        layoutParams.height=imageSize;
        ivImg.setLayoutParams(layoutParams);

        Glide.with(mContext)
                .load(img.getFileImg())
                .into(ivImg);
    }
}
