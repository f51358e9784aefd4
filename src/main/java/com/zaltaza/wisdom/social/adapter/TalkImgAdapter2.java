/*
 * List adapter for the image grid inside a talk row. Each cell inflates item_talk_publish, binds
 * its ImageView through ImgViewHolder, resizes it to a square and loads the file's image URL with
 * Glide. TalkAdapter creates one of these for each bound post, with that post's file list.
 */
package com.zaltaza.wisdom.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltaza.wisdom.base.MyBaseAdapter;
import com.zaltaza.wisdom.social.model.TalkInfoEntity;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class TalkImgAdapter2 extends MyBaseAdapter<TalkInfoEntity.fileListEntity> {

    private Context context;
    private int imageSize;
    private RequestOptions imageOptions;

    public TalkImgAdapter2(Context context, List<TalkInfoEntity.fileListEntity> list) {
        super(context, list);
        this.context=context;
        // Uses the same 67dp deduction as TalkAdapter.contentWidth, divided into three, so the
        // cells span the same width as the video player. For example, 879px gives 293px squares.
        imageSize = (PixelUtil.getWindowWidth() - PixelUtil.dp2px(67))/3;
        // Shows img_load while loading, crops to fill the square, skips animation, and keeps
        // images in the memory cache only, never on disk.
        imageOptions = new RequestOptions()
                .placeholder(R.mipmap.img_load)
                .centerCrop()
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent, List<TalkInfoEntity.fileListEntity> datas, LayoutInflater inflater) {
        // A new view is inflated on every call and convertView is not reused, so each cell gets a
        // fresh holder and a fresh image request.
        convertView=inflater.inflate(R.layout.item_talk_publish,parent,false);
        ImgViewHolder holder=new ImgViewHolder(convertView);
        convertView.setTag(holder);

        // New RelativeLayout params are built from the inflated ones, with width and height forced
        // to imageSize.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.ivTalk.getLayoutParams());
        layoutParams.width=imageSize;
        layoutParams.height=imageSize;
        holder.ivTalk.setLayoutParams(layoutParams);

        Glide.with(context)
                .load(datas.get(position).getFileImg())
                .apply(imageOptions)
                .into(holder.ivTalk);
        return convertView;
    }

    static class ImgViewHolder{
        @BindView(R.id.iv_talk)
        ImageView ivTalk;

        public ImgViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
