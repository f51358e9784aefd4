/*
 * Renders an audio resource as one RecyclerView row for a MultiType adapter. onCreateViewHolder
 * inflates the audio header layout into an AudioViewHolder whose views xUtils injects.
 * onBindViewHolder casts the item to AudioResource and fills the cover, the player URL and the
 * text labels. The context given at construction is used only for Glide cover loads, and the
 * binder keeps no per-row state, so one instance can serve all rows.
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

import com.bumptech.glide.Glide;
import com.zaltaza.wisdom.application.model.AudioResource;
import com.zaltaza.wisdom.widget.AudioPlayerController;
import com.wbl.wisdom.R;

import me.drakeet.multitype.ItemViewBinder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AudioBinder extends ItemViewBinder {
    private Context context;

    public AudioBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected AudioViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @NonNull
    protected AudioViewHolder createViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent){
        View view = inflater.inflate(R.layout.layout_resource_header_audio,parent,false);
        return new AudioViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the adapter routes only AudioResource items to this binder; any other
        // item type throws ClassCastException here.
        bindViewHolder((AudioViewHolder) holder,(AudioResource) item);
    }

    protected void bindViewHolder(@NonNull AudioViewHolder holder,@NonNull AudioResource resource){
        // The else branch matters because holders are recycled: without it, a row with no cover
        // would keep the image of the row it last showed.
        if(!TextUtils.isEmpty(resource.getCover())){
            Glide.with(context)
                    .load(resource.getCover())
                    .into(holder.cover);
        }else{
            holder.cover.setImageResource(R.mipmap.icon_cover_empty);
        }

        holder.audioPlayer.setUrl(resource.getAudioUrl());

        String summary = "";
        // A null or empty summary becomes "", so the summary label still shows, with nothing after
        // it.
        if(resource.getSummary() != null && !TextUtils.isEmpty(resource.getSummary())){
            summary = resource.getSummary();
        }
        holder.summaryText.setText("资源简介："+summary);
        // Keeps the first 19 characters of the create time, so a 23-character timestamp loses its
        // last 4. A create time that is null or shorter than 19 characters throws here.
        holder.publishDateText.setText("发布时间："+resource.getCreateTime().substring(0,19));
        holder.browseCountText.setText("浏览量："+String.valueOf(resource.getBrowseCount()));
    }

    static class AudioViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.audioPlayerController)
        private AudioPlayerController audioPlayer;
        @ViewInject(R.id.tv_summary)
        private TextView summaryText;
        @ViewInject(R.id.tv_publishDate)
        private TextView publishDateText;
        @ViewInject(R.id.tv_browseCount)
        private TextView browseCountText;
        @ViewInject(R.id.iv_cover)
        private ImageView cover;

        AudioViewHolder(View itemView) {
            super(itemView);
            // xUtils fills each @ViewInject field by finding its id inside itemView. Doing this in
            // the constructor means the fields are set before the first bind reads them.
            x.view().inject(this,itemView);
        }
    }
}
