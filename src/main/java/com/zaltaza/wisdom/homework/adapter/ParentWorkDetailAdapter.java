/*
 * Lists the attachments a parent is uploading for a homework task, with one layout per item type:
 * 1 image, 2 audio, 3 video, 4 upload in progress. convertItem switches on the holder's view type.
 * Unlike the read-only feedback grid, each type registers its delete icon as a child click, so the
 * host's one child-click listener handles both opening and removing items. Upload progress is held
 * in this adapter's progress and max fields rather than in the items, so every loading cell shows
 * the same values when it is bound.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zaltaza.wisdom.homework.model.ParentWorkMulti;
import com.zaltaza.wisdom.homework.model.TaskEntity;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Describe：家庭作业详情--家长上传作业
 */

public class ParentWorkDetailAdapter extends BaseMultiItemQuickAdapter<ParentWorkMulti, BaseViewHolder> {
    private String stuName;

    private String stuPhoto;

    /**
     * Read by each type-4 cell when it is bound. Changing this field does not redraw anything by
     * itself; the row has to be rebound to show the new value.
     */
    private int progress;

    private int max;

    public ParentWorkDetailAdapter(List<ParentWorkMulti> data) {
        super(data);
        addItemType(1, R.layout.item_homework_type_img);
        addItemType(2, R.layout.item_homework_type_audio);
        addItemType(3, R.layout.item_homework_type_video);
        addItemType(4, R.layout.item_homework_type_loading);
    }


    @Override
    protected void convert(BaseViewHolder holder, ParentWorkMulti item) {
        convertItem(holder, item);
    }

    protected void convertItem(BaseViewHolder helper, ParentWorkMulti multiItem) {
        switch (helper.getItemViewType()) {
            case 1:
                // The delete tap and the image tap both go to the same child-click listener, which
                // tells them apart by view id.
                helper.addOnClickListener(R.id.iv_imgDelete)
                        .addOnClickListener(R.id.iv_homework);
                TaskEntity bean = multiItem.getTaskEntity();
                ImageView iv_homework = helper.getView(R.id.iv_homework);
                GlideUtil.loadImg(mContext, bean.getAccessoryUrl(), iv_homework);
                break;
            // The audio cell shows the student name and photo from the adapter fields, and
            // registers its delete and play views as child clicks.
            case 2:
                helper.setText(R.id.tv_stuName, getStuName())
                        .addOnClickListener(R.id.iv_voiceDelete)
                        .addOnClickListener(R.id.rl_playVoice);
                CircleImageView civ_stuPhoto = helper.getView(R.id.civ_stuPhoto);
                GlideUtil.loadImg(mContext, getStuPhoto(), civ_stuPhoto);
                break;
            case 3:
                // The video cell only registers its taps; no thumbnail is loaded here.
                helper.addOnClickListener(R.id.iv_videoDelete)
                        .addOnClickListener(R.id.rl_video);
                break;
            case 4:
                // The bar takes both values from the adapter fields, e.g. progress 40 out of max
                // 100, not from the item.
                NumberProgressBar numberProgressBar = helper.getView(R.id.numberProgressBar);
                multiItem.getLoadingEntity();
                numberProgressBar.setProgress(getProgress());
                numberProgressBar.setMax(getMax());
                // The loading cell's delete icon is registered as a child click like the others.
                helper.addOnClickListener(R.id.iv_loadingDelete);
                break;
        }
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuPhoto() {
        return stuPhoto;
    }

    public void setStuPhoto(String stuPhoto) {
        this.stuPhoto = stuPhoto;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
