/*
 * Shows the items of one homework entry in the detail row layout, with each item's order number
 * and content text and up to three attachment thumbnails in a row container. The list is untyped,
 * and convert() casts every element to HomeWorkHomePageListInfo.RowsBean.JobListBean, so the list
 * must hold only that type. Each thumbnail loads its URL through GlideUtil, and a tap calls
 * openImagePreview(), which opens ImgPreviewActivity for that one image. Rows are recycled, so the
 * one- and two-image branches empty the slots they leave unused, and a null or empty list hides
 * the whole container.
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
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimeAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindJobDetail(helper, (HomeWorkHomePageListInfo.RowsBean.JobListBean) item);
    }

    /**
     * The list is taken raw and passed to BaseQuickAdapter as given, together with the row layout.
     */
    public ChooseTimeAdapter(@Nullable List data) {
        super(R.layout.item_homeworkdetail_recyclerview, data);
    }

    /**
     * Number and text are shown only when content is non-empty, and cleared otherwise. An order
     * number of 2 shows as "2、".
     */
    protected void bindJobDetail(BaseViewHolder helper, final HomeWorkHomePageListInfo.RowsBean.JobListBean job) {
        // Both null and "" count as empty, but whitespace-only content does not and is shown.
        if (job.getContent() != null && !job.getContent().equals("")) {
            TextView textView = helper.getView(R.id.homeWork_detail_rv_taskName);
            helper.setText(R.id.number, job.getOrderNum() + "、");
            CommonUtil.setTextViewData(textView, job.getContent());
        } else {
            // Clearing both views stops a recycled row from showing an earlier item's number and
            // text.
            helper.setText(R.id.number, "");
            helper.setText(R.id.homeWork_detail_rv_taskName, "");
        }
        // The branches handle one, two or three attachments and load them from index 0 up, so slot
        // n shows the n-th accessory URL.
        if (job.getJobAccessoryList() != null && job.getJobAccessoryList().size() > 0) {
            if (job.getJobAccessoryList().size() == 1) {
                // The container is made visible again because a recycled row may have been hidden
                // by the no-attachment branch below.
                helper.getView(R.id.homeWork_detail_imgLL).setVisibility(View.VISIBLE);
                GlideUtil.loadImg(mContext, job.getJobAccessoryList().get(0).getAccessoryUrl(), (ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg1));
                // The listener captures the final job and reads the URL from its list when tapped,
                // using the same index as the load.
                helper.getView(R.id.homeWork_detail_rv_taskImg1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(job.getJobAccessoryList().get(0).getAccessoryUrl());
                    }
                });
                ((ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg2)).setImageDrawable(null);
                // Slots 2 and 3 stay visible but lose their image and listener, so a tap on them
                // does nothing rather than preview an earlier item's picture.
                helper.getView(R.id.homeWork_detail_rv_taskImg2).setOnClickListener(null);
                ((ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg3)).setImageDrawable(null);
                helper.getView(R.id.homeWork_detail_rv_taskImg3).setOnClickListener(null);
            } else if (job.getJobAccessoryList().size() == 2) {
                helper.getView(R.id.homeWork_detail_imgLL).setVisibility(View.VISIBLE);
                GlideUtil.loadImg(mContext, job.getJobAccessoryList().get(0).getAccessoryUrl(), (ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg1));
                GlideUtil.loadImg(mContext, job.getJobAccessoryList().get(1).getAccessoryUrl(), (ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg2));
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
                ((ImageView) helper.getView(R.id.homeWork_detail_rv_taskImg3)).setImageDrawable(null);
                // With two attachments only slot 3 needs emptying, because slots 1 and 2 get fresh
                // images and listeners.
                helper.getView(R.id.homeWork_detail_rv_taskImg3).setOnClickListener(null);
            } else if (job.getJobAccessoryList().size() == 3) {
                // All three slots are refilled and relistened, so nothing is cleared.
                helper.getView(R.id.homeWork_detail_imgLL).setVisibility(View.VISIBLE);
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
            // This covers a null or empty list. GONE also drops the container's space, unlike the
            // blanked slots above.
            if (job.getJobAccessoryList() == null || job.getJobAccessoryList().size() == 0) {
                helper.getView(R.id.homeWork_detail_imgLL).setVisibility(View.GONE);
            }
        }

    }

    /**
     * The preview gets a one-element list at position 0, so the viewer shows only the tapped
     * attachment.
     */
    private void openImagePreview(String url) {
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        List<String> imgList = new ArrayList<>();
        imgList.add(url);
        intent.putExtra("KEY_POSITION", 0);
        // The cast gives the list the static type ArrayList, which is Serializable, so
        // putExtra(String, Serializable) is chosen.
        intent.putExtra("KEY_IMAGES", (ArrayList<String>) imgList);
        mContext.startActivity(intent);
    }
}
