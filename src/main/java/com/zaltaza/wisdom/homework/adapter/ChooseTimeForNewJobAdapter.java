/*
 * Binds each item of a job being composed (SaveTaskInfo.JobListBean) to the homework detail row
 * layout, with its order number and content text and up to three attachment thumbnails. Unused
 * slots are hidden with INVISIBLE rather than emptied, so the remaining thumbnails keep their
 * place and hidden slots get no taps. Each shown thumbnail loads its URL through GlideUtil, and a
 * tap opens a one-image preview in ImgPreviewActivity. Because convert() casts every element, the
 * list must hold only JobListBean.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimeForNewJobAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindJobDetail(helper, (SaveTaskInfo.JobListBean) item);
    }

    /**
     * The list is taken raw and handed to BaseQuickAdapter with the detail row layout.
     */
    public ChooseTimeForNewJobAdapter(@Nullable List data) {
        super(R.layout.item_homeworkdetail_recyclerview, data);
    }

    /**
     * Number and text are set when content is non-empty and cleared otherwise. An order number of 3
     * shows as "3、".
     */
    protected void bindJobDetail(BaseViewHolder helper, final SaveTaskInfo.JobListBean job) {
        // Null and "" count as empty, while any other content, whitespace included, is shown.
        if (job.getContent() != null && !job.getContent().equals("")) {
            TextView textView = helper.getView(R.id.homeWork_detail_rv_taskName);
            helper.setText(R.id.number, job.getOrderNum() + "、");
            CommonUtil.setTextViewData(textView, job.getContent());
        } else {
            // Clearing both views stops a recycled row from keeping an earlier item's number and
            // text.
            helper.setText(R.id.number, "");
            helper.setText(R.id.homeWork_detail_rv_taskName, "");
        }
        if (job.getJobAccessoryList() != null && job.getJobAccessoryList().size() > 0) {
            // Every count branch sets visibility for slots 2 and 3 before loading, since a
            // recycled row may carry the opposite state. Slot 1 is never hidden here.
            if (job.getJobAccessoryList().size() == 1) {
                helper.getView(R.id.homeWork_detail_imgLL).setVisibility(View.VISIBLE);
                // INVISIBLE keeps the slot's space, so the first thumbnail keeps its size and
                // place. An invisible view gets no clicks, so its old listener can stay.
                helper.getView(R.id.homeWork_detail_rv_taskImg2).setVisibility(View.INVISIBLE);
                helper.getView(R.id.homeWork_detail_rv_taskImg3).setVisibility(View.INVISIBLE);
                GlideUtil.loadImg(mContext, job.getJobAccessoryList().get(0).getAccessoryUrl(), (ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg1));
                helper.getView(R.id.homeWork_detail_rv_taskImg1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(job.getJobAccessoryList().get(0).getAccessoryUrl());
                    }
                });
            } else if (job.getJobAccessoryList().size() == 2) {
                helper.getView(R.id.homeWork_detail_imgLL).setVisibility(View.VISIBLE);
                // Slot 2 is shown again in case this row last held a single image.
                helper.getView(R.id.homeWork_detail_rv_taskImg2).setVisibility(View.VISIBLE);
                helper.getView(R.id.homeWork_detail_rv_taskImg3).setVisibility(View.INVISIBLE);
                GlideUtil.loadImg(mContext, job.getJobAccessoryList().get(0).getAccessoryUrl(), (ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg1));
                GlideUtil.loadImg(mContext, job.getJobAccessoryList().get(1).getAccessoryUrl(), (ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg2));
                // Each listener reads the URL from the captured job when tapped, by the same index
                // used for loading.
                helper.getView(R.id.homeWork_detail_rv_taskImg1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(job.getJobAccessoryList().get(0).getAccessoryUrl());
                    }
                });

                helper.getView(R.id.homeWork_detail_rv_taskImg2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(job.getJobAccessoryList().get(1).getAccessoryUrl());
                    }
                });
            } else if (job.getJobAccessoryList().size() == 3) {
                helper.getView(R.id.homeWork_detail_imgLL).setVisibility(View.VISIBLE);
                // Both slots are shown again because an earlier binding may have hidden them.
                helper.getView(R.id.homeWork_detail_rv_taskImg2).setVisibility(View.VISIBLE);
                helper.getView(R.id.homeWork_detail_rv_taskImg3).setVisibility(View.VISIBLE);
                GlideUtil.loadImg(mContext, job.getJobAccessoryList().get(0).getAccessoryUrl(), (ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg1));
                GlideUtil.loadImg(mContext, job.getJobAccessoryList().get(1).getAccessoryUrl(), (ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg2));
                GlideUtil.loadImg(mContext, job.getJobAccessoryList().get(2).getAccessoryUrl(), (ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg3));
                helper.getView(R.id.homeWork_detail_rv_taskImg1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(job.getJobAccessoryList().get(0).getAccessoryUrl());
                    }
                });

                helper.getView(R.id.homeWork_detail_rv_taskImg2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(job.getJobAccessoryList().get(1).getAccessoryUrl());
                    }
                });
                helper.getView(R.id.homeWork_detail_rv_taskImg3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(job.getJobAccessoryList().get(2).getAccessoryUrl());
                    }
                });
            }
        } else {
            // For a null or empty list, GONE removes the whole thumbnail container and its space.
            if (job.getJobAccessoryList() == null || job.getJobAccessoryList().size() == 0) {
                helper.getView(R.id.homeWork_detail_imgLL).setVisibility(View.GONE);
            }
        }

    }

    /**
     * The viewer gets a one-element list at position 0, so it shows only the tapped image.
     */
    private void openImagePreview(String url) {
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        List<String> imgList = new ArrayList<>();
        imgList.add(url);
        intent.putExtra("KEY_POSITION", 0);
        // Casting to ArrayList selects the Serializable overload of putExtra.
        intent.putExtra("KEY_IMAGES", (ArrayList<String>) imgList);
        mContext.startActivity(intent);
    }
}
