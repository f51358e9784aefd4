/*
 * Renders a video resource as a RecyclerView row for a MultiType adapter and starts
 * AdvancedPlayActivity when the cover is tapped. The holder comes from the video header layout,
 * with views injected by xUtils. Each bind loads the cover through GlideUtil or sets an
 * empty-cover image, attaches the play click handler, and fills the summary, publish-date and
 * view-count labels. The context given at construction is used both for image loads and for
 * starting the player.
 */
package com.zaltaza.wisdom.resource.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.resource.model.VideoResource;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import me.drakeet.multitype.ItemViewBinder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoBinder extends ItemViewBinder{
    private Context context;

    public VideoBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @NonNull
    protected VideoViewHolder createViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent){
        View view = inflater.inflate(R.layout.layout_resource_header_video,parent,false);
        return new VideoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts hold only if the adapter sends VideoResource items to this binder; otherwise
        // ClassCastException is thrown.
        bindViewHolder((VideoViewHolder) holder,(VideoResource) item);
    }

    protected void bindViewHolder(@NonNull VideoViewHolder holder, @NonNull final VideoResource resource){
        // With no cover URL, the empty-cover image is set, so a recycled row does not keep another
        // video's cover.
        if(!TextUtils.isEmpty(resource.getVideoCoverUrl())){
            GlideUtil.loadImg(context,resource.getVideoCoverUrl(),holder.cover);
        }else{
            holder.cover.setImageResource(R.mipmap.icon_cover_empty);
        }

        // Re-set on each bind so a recycled cover plays the video of the row it currently shows.
        // The resource is final so the anonymous class can capture it.
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AdvancedPlayActivity.class);
                // The URL and name are read from the resource at tap time; the player screen has
                // to read them under the keys "videoUrl" and "videoName".
                intent.putExtra("videoUrl",resource.getVideoUrl());
                intent.putExtra("videoName",resource.getVideoName());
                context.startActivity(intent);
            }
        });

        String summary = "";
        // A missing or empty summary is shown as an empty value after the label.
        if(resource.getSummary() != null && !TextUtils.isEmpty(resource.getSummary())){
            summary = resource.getSummary();
        }
        holder.summaryText.setText("资源简介："+summary);
        // Truncates the create time to 19 characters, for example cutting a 23-character timestamp
        // by 4. A null or shorter create time throws here.
        holder.publishDateText.setText("发布时间："+resource.getCreateTime().substring(0,19));
        holder.browseCountText.setText("浏览量："+String.valueOf(resource.getBrowseCount()));
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.iv_videoCover)
        private ImageView cover;
        @ViewInject(R.id.tv_summary)
        private TextView summaryText;
        @ViewInject(R.id.tv_publishDate)
        private TextView publishDateText;
        @ViewInject(R.id.tv_browseCount)
        private TextView browseCountText;

        VideoViewHolder(View itemView) {
            super(itemView);
            // Injection runs in the constructor so each annotated view field is non-null by the
            // time bindViewHolder runs.
            x.view().inject(this,itemView);
        }
    }
}
