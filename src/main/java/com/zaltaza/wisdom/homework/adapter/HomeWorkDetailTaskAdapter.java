/*
 * Binds one homework task row: a numbered label with the task's text, and up to three attachment
 * thumbnails that each open a one-image preview when tapped. For each visible row, the base
 * adapter calls convert, which hands off to bindTask. bindTask fills the label and content views,
 * then uses the attachment list size to pick how many of the three image slots to show. Each
 * thumbnail's click listener captures the task item and passes that attachment's URL to
 * previewImage, which starts ImgPreviewActivity with a one-element list at position 0.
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
import com.zaltaza.wisdom.homework.model.HomeWorkDetailInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkDetailTaskAdapter extends BaseQuickAdapter<HomeWorkDetailInfo.TaskBean.JobListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, HomeWorkDetailInfo.TaskBean.JobListBean item) {
        // convert is the base adapter's per-row hook; the real binding lives in the protected
        // bindTask so a subclass can replace it.
        bindTask(holder, item);
    }

    public HomeWorkDetailTaskAdapter(@Nullable List<HomeWorkDetailInfo.TaskBean.JobListBean> data) {
        super(R.layout.item_homework_content,data);
    }

    /**
     * 绑定任务
     */
    protected void bindTask(BaseViewHolder holder, final HomeWorkDetailInfo.TaskBean.JobListBean item){
        //任务的文字
        if(item.getContent()!=null && !item.getContent().equals(""))
        {
            // The label and the text are written only when the content is non-empty; otherwise
            // both views are cleared.
            CommonUtil.setHtmlText((TextView) holder.getView(R.id.homeWork_detail_rv_taskName),"任务" + item.getOrderNum() +"：");
            // The label, e.g. 任务2： for order number 2, goes through the HTML helper, while the
            // content itself is set as plain text by the holder.
            holder.setText(R.id.homeWork_content_txt,item.getContent());
        }
        else
        {
            // Row views are recycled, so both views must be cleared here; without this, a previous
            // task's label and text would stay on screen.
            holder.setText(R.id.homeWork_detail_rv_taskName,"");
            holder.setText(R.id.homeWork_content_txt,"");
        }
        //任务的图片
        if(item.getJobAccessoryList()!=null && item.getJobAccessoryList().size() > 0)
        {
            // For exactly one attachment, the image row is shown and slot 1 is loaded. Slots 2 and
            // 3 are set INVISIBLE rather than GONE, so they still hold their place in the layout.
            if(item.getJobAccessoryList().size() == 1)
            {
                holder.getView(R.id.homeWork_detail_imgLL).setVisibility(View.VISIBLE);
                holder.getView(R.id.homeWork_detail_rv_taskImg2).setVisibility(View.INVISIBLE);
                holder.getView(R.id.homeWork_detail_rv_taskImg3).setVisibility(View.INVISIBLE);
                GlideUtil.loadImg(mContext,item.getJobAccessoryList().get(0).getAccessoryUrl(),(ImageView) holder.getView(R.id.homeWork_detail_rv_taskImg1));
                // The listener is set again on every bind, replacing the one left by the row's
                // previous item. The final item captured here is read again when the tap happens.
                holder.getView(R.id.homeWork_detail_rv_taskImg1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(item.getJobAccessoryList().get(0).getAccessoryUrl());
                    }
                });
            }
            else if(item.getJobAccessoryList().size() == 2)
            {
                // For two attachments, slots 1 and 2 are shown and loaded, each with a preview
                // listener for its own index, and slot 3 is hidden but kept in place.
                holder.getView(R.id.homeWork_detail_imgLL).setVisibility(View.VISIBLE);
                holder.getView(R.id.homeWork_detail_rv_taskImg2).setVisibility(View.VISIBLE);
                holder.getView(R.id.homeWork_detail_rv_taskImg3).setVisibility(View.INVISIBLE);
                GlideUtil.loadImg(mContext,item.getJobAccessoryList().get(0).getAccessoryUrl(),(ImageView) holder.getView(R.id.homeWork_detail_rv_taskImg1));
                GlideUtil.loadImg(mContext,item.getJobAccessoryList().get(1).getAccessoryUrl(),(ImageView) holder.getView(R.id.homeWork_detail_rv_taskImg2));
                holder.getView(R.id.homeWork_detail_rv_taskImg1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(item.getJobAccessoryList().get(0).getAccessoryUrl());
                    }
                });
                holder.getView(R.id.homeWork_detail_rv_taskImg2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(item.getJobAccessoryList().get(1).getAccessoryUrl());
                    }
                });
            }
            else if(item.getJobAccessoryList().size() == 3)
            {
                // For three attachments, every slot is shown and loaded, and slot n previews
                // attachment n-1 when tapped.
                holder.getView(R.id.homeWork_detail_imgLL).setVisibility(View.VISIBLE);
                holder.getView(R.id.homeWork_detail_rv_taskImg2).setVisibility(View.VISIBLE);
                holder.getView(R.id.homeWork_detail_rv_taskImg3).setVisibility(View.VISIBLE);
                GlideUtil.loadImg(mContext,item.getJobAccessoryList().get(0).getAccessoryUrl(),(ImageView) holder.getView(R.id.homeWork_detail_rv_taskImg1));
                GlideUtil.loadImg(mContext,item.getJobAccessoryList().get(1).getAccessoryUrl(),(ImageView) holder.getView(R.id.homeWork_detail_rv_taskImg2));
                GlideUtil.loadImg(mContext,item.getJobAccessoryList().get(2).getAccessoryUrl(),(ImageView) holder.getView(R.id.homeWork_detail_rv_taskImg3));
                holder.getView(R.id.homeWork_detail_rv_taskImg1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(item.getJobAccessoryList().get(0).getAccessoryUrl());
                    }
                });
                holder.getView(R.id.homeWork_detail_rv_taskImg2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(item.getJobAccessoryList().get(1).getAccessoryUrl());
                    }
                });
                holder.getView(R.id.homeWork_detail_rv_taskImg3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(item.getJobAccessoryList().get(2).getAccessoryUrl());
                    }
                });
            }
        }
        else if(item.getJobAccessoryList() == null || item.getJobAccessoryList().size() == 0)
        {
            // With a null or empty attachment list, the whole image row is removed with GONE, so
            // it takes no space in the row.
            holder.getView(R.id.homeWork_detail_imgLL).setVisibility(View.GONE);
        }
    }

    /**
     * Opens ImgPreviewActivity on only the tapped image. The extras carry a one-element ArrayList
     * under KEY_IMAGES and index 0 under KEY_POSITION, so tapping the second thumbnail previews
     * just that URL rather than the task's whole set.
     */
    private void previewImage(String url) {
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        intent.putExtra("KEY_POSITION",0);
        intent.putExtra("KEY_IMAGES",list);
        mContext.startActivity(intent);
    }
}
