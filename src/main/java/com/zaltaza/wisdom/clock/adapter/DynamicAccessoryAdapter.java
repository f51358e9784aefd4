/*
 * Renders the attachments of one punch dynamic. Each item gets a layout picked by its item type: 1
 * text, 2 image, 3 audio, 4 video, 5 upload progress. The showDelete flag, fixed at construction,
 * controls whether the image, audio and video delete icons are visible. Clickable child views are
 * registered with the library so that the owner's item-child click listener receives their clicks.
 * progress and max are shared by all type-5 rows. A caller sets them and then refreshes the list
 * so the bar picks up the new values.
 */
package com.zaltaza.wisdom.clock.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zaltaza.wisdom.clock.model.DynamicAccessoryBean;
import com.zaltaza.wisdom.clock.model.DynamicAccessoryMulti;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * ================================================
 * 打卡动态附件 Adapter
 * ================================================
 */
public class DynamicAccessoryAdapter extends BaseMultiItemQuickAdapter<DynamicAccessoryMulti, BaseViewHolder> {

    private boolean showDelete;//是否显示删除按钮
    /**
     * Shared by all upload-progress rows. It only reaches the bar on the next bind of a type-5
     * row, not when it is set.
     */
    private int progress;
    private int max;

    /**
     * data is handed to the base adapter as the list to show. The delete-icon setting cannot
     * change for this adapter instance.
     */
    public DynamicAccessoryAdapter(List<DynamicAccessoryMulti> data, boolean showDelete) {
        super(data);
        this.showDelete = showDelete;
        //支持的样式
        addItemType(1, R.layout.item_punch_dynamic_content);//内容
        addItemType(2, R.layout.item_homework_type_img);//图片
        addItemType(3, R.layout.item_punch_dynamic_audio);//音频
        addItemType(4, R.layout.item_homework_type_video);//视频
        // These keys must match the type each DynamicAccessoryMulti reports, because the layout
        // chosen for a row is the one registered under that key.
        addItemType(5, R.layout.item_homework_type_loading);//上传进度

    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicAccessoryMulti item) {
        bindAccessory(holder, item);
    }

    protected void bindAccessory(BaseViewHolder holder, DynamicAccessoryMulti data){

        // Switches on the holder's view type, which is the same key used to pick its layout above,
        // so each branch finds the ids of its own layout.
        switch (holder.getItemViewType()){
            case 1://文本内容
                holder.setText(R.id.tv_content, data.getAccessoryBean().getContent());
                break;
            case 2://图片
                holder.setVisible(R.id.iv_imgDelete, showDelete)
                        .addOnClickListener(R.id.iv_imgDelete)
                        .addOnClickListener(R.id.iv_homework);
                DynamicAccessoryBean accessoryBean = data.getAccessoryBean();
                ImageView ivHomework = holder.getView(R.id.iv_homework);
                GlideUtil.loadImg(mContext, accessoryBean.getContent(), ivHomework);
                break;
            case 3://音频
                holder.setVisible(R.id.iv_audioDelete, showDelete);
                holder.addOnClickListener(R.id.iv_audioDelete)
                        .addOnClickListener(R.id.rl_audioPlay);
                break;
            case 4://视频
                holder.addOnClickListener(R.id.iv_videoDelete)
                        .addOnClickListener(R.id.rl_video);
                holder.setVisible(R.id.iv_videoDelete, showDelete);
                ImageView ivThumb = holder.getView(R.id.video_thumb);

                break;
            case 5://上传进度
                // Progress and max come from the adapter fields, so every type-5 row shows the
                // same numbers.
                NumberProgressBar bar = holder.getView(R.id.numberProgressBar);
                bar.setProgress(getProgress());
                bar.setMax(getMax());
                //点击进度条删除的按钮
                holder.addOnClickListener(R.id.iv_loadingDelete);
                break;
            default:
                break;
        }
    }

    /**
     * Read on every bind of a type-5 row.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    /**
     * Like setProgress, this takes effect only when a progress row is next bound.
     */
    public void setMax(int max) {
        this.max = max;
    }
}
