/*
 * Renders an image resource as a RecyclerView row for a MultiType adapter. The holder is inflated
 * from the image header layout, with views injected by xUtils. Each bind loads the image URL
 * through GlideUtil and fills the summary, publish-date and view-count labels. The only state is
 * the context given at construction, which is used for the image loads.
 */
package com.zaltaza.wisdom.resource.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltaza.wisdom.application.model.ImgResource;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import me.drakeet.multitype.ItemViewBinder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ImgBinder extends ItemViewBinder {
    private Context context;

    public ImgBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ImgViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @NonNull
    protected ImgViewHolder createViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent){
        View view = inflater.inflate(R.layout.layout_resource_header_img,parent,false);
        return new ImgViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Works only when the adapter hands this binder ImgResource items; other types throw
        // ClassCastException at the cast.
        bindViewHolder((ImgViewHolder) holder,(ImgResource) item);
    }

    protected void bindViewHolder(@NonNull ImgViewHolder holder,@NonNull ImgResource resource){
        // The image URL goes straight to GlideUtil; this binder sets no local fallback image.
        GlideUtil.loadImg(context,resource.getImgUrl(),holder.image);

        String summary = "";
        // Null and empty summaries both end up as "", so the label text is never followed by null.
        if(resource.getSummary() != null && !TextUtils.isEmpty(resource.getSummary())){
            summary = resource.getSummary();
        }
        holder.summaryText.setText("资源简介："+summary);
        // Takes characters 0 to 18 of the create time, so a 23-character timestamp is cut to 19.
        // The create time must be non-null and at least 19 characters long.
        holder.publishDateText.setText("发布时间："+resource.getCreateTime().substring(0,19));
        holder.browseCountText.setText("浏览量："+String.valueOf(resource.getBrowseCount()));
    }

    static class ImgViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.iv_resource)
        private ImageView image;
        @ViewInject(R.id.tv_summary)
        private TextView summaryText;
        @ViewInject(R.id.tv_publishDate)
        private TextView publishDateText;
        @ViewInject(R.id.tv_browseCount)
        private TextView browseCountText;

        ImgViewHolder(View itemView) {
            super(itemView);
            // Fills the @ViewInject fields by id from itemView; without this, the binds would read
            // null views.
            x.view().inject(this,itemView);
        }
    }
}
