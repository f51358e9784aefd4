/*
 * Renders an archive resource as a display-only RecyclerView row for a MultiType adapter.
 * onCreateViewHolder inflates the zip header layout into a ZipViewHolder whose views xUtils
 * injects. onBindViewHolder casts the item to ZipResource and sets the cover, summary,
 * publish-date and view-count labels. No click handling is attached, and the held context serves
 * only the GlideUtil cover load.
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

import com.zaltaza.wisdom.resource.model.ZipResource;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import me.drakeet.multitype.ItemViewBinder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ZipBinder extends ItemViewBinder {
    private Context context;

    public ZipBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ZipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @NonNull
    protected ZipViewHolder createViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent){
        View view = inflater.inflate(R.layout.layout_resource_header_zip,parent,false);
        return new ZipViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Only ZipResource items may reach this binder; any other type throws ClassCastException
        // at the cast.
        bindViewHolder((ZipViewHolder) holder,(ZipResource) item);
    }

    protected void bindViewHolder(@NonNull ZipViewHolder holder, @NonNull ZipResource resource){
        // The empty-cover branch also resets a recycled row that previously showed another
        // archive's cover.
        if(!TextUtils.isEmpty(resource.getCover())){
            GlideUtil.loadImg(context,resource.getCover(),holder.cover);
        }else {
            holder.cover.setImageResource(R.mipmap.icon_cover_empty);
        }

        String summary = "";
        // Both null and empty summaries become "", so the label never shows the word null.
        if(resource.getSummary() != null && !TextUtils.isEmpty(resource.getSummary())){
            summary = resource.getSummary();
        }
        holder.summaryText.setText("资源简介："+summary);
        // Keeps the first 19 characters of the create time, so a 23-character timestamp is cut by
        // 4. A create time that is null or under 19 characters makes substring throw.
        holder.publishDateText.setText("发布时间："+resource.getCreateTime().substring(0,19));
        holder.browseCountText.setText("浏览量："+String.valueOf(resource.getBrowseCount()));
    }

    static class ZipViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.iv_cover)
        private ImageView cover;
        @ViewInject(R.id.tv_summary)
        private TextView summaryText;
        @ViewInject(R.id.tv_publishDate)
        private TextView publishDateText;
        @ViewInject(R.id.tv_browseCount)
        private TextView browseCountText;

        ZipViewHolder(View itemView) {
            super(itemView);
            // xUtils assigns each @ViewInject field from itemView here, before bindViewHolder
            // reads the views.
            x.view().inject(this,itemView);
        }
    }
}
