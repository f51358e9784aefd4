/*
 * Renders one resource summary as a tappable list row for a MultiType adapter and opens
 * ResourceDetailActivity2 for it when tapped. createViewHolder inflates the resource item layout
 * and xUtils injects its views. bindViewHolder loads the cover or falls back to the launcher icon,
 * then fills the title, upload time, collect count, uploader and score. Finally it attaches a
 * click listener that starts the detail screen with the resource id. The context held from
 * construction both scopes the Glide load and starts that activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.model.ResourceDetail;
import com.wbl.wisdom.R;

import me.drakeet.multitype.ItemViewBinder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ResourceDetailBinder extends ItemViewBinder {
    private Context context;

    public ResourceDetailBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ResourceDetailViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @NonNull
    protected ResourceDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        View view = inflater.inflate(R.layout.item_resource,parent,false);
        return new ResourceDetailViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Relies on the adapter routing only ResourceDetail items here; another type throws
        // ClassCastException.
        bindViewHolder((ResourceDetailViewHolder) holder,(ResourceDetail) item);
    }

    protected void bindViewHolder(@NonNull ResourceDetailViewHolder holder, @NonNull ResourceDetail detail){
        // An empty or null cover falls back to the launcher icon, which also clears a recycled
        // row's old picture.
        if(!TextUtils.isEmpty(detail.getCover())){
            Glide.with(context)
                    .load(detail.getCover())
                    .into(holder.cover);
        }else {
            holder.cover.setImageResource(R.mipmap.ic_launcher);
        }

        holder.titleText.setText(detail.getResourceName());
        // The upload time shown is the first 19 characters of the create time; a null or shorter
        // value throws from substring.
        holder.createTimeText.setText("上传时间："+detail.getCreateTime().substring(0,19));
        // String concatenation turns the count into text. If the getter returns a null object, the
        // label is followed by the word null.
        holder.collectCountText.setText("收藏："+detail.getCollectCount());
        holder.uploadUserText.setText("贡献者："+detail.getUserName());
        holder.scoreText.setText("评分："+detail.getScore());

        // Copied into a final local so the anonymous listener captures this bind's id. A recycled
        // row gets a new listener and id on its next bind.
        final String id = detail.getId();
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(context, ResourceDetailActivity2.class);
                // The detail screen has to read the id under the key "params".
                intent.putExtra("params",id);
                context.startActivity(intent);
            }
        });
    }

    static class ResourceDetailViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.rl_resouceItem)
        private RelativeLayout item;
        @ViewInject(R.id.iv_resource)
        private ImageView cover;
        @ViewInject(R.id.tv_title)
        private TextView titleText;
        @ViewInject(R.id.tv_createTime)
        private TextView createTimeText;
        @ViewInject(R.id.tv_collectCount)
        private TextView collectCountText;
        @ViewInject(R.id.tv_uploadUser)
        private TextView uploadUserText;
        @ViewInject(R.id.tv_score)
        private TextView scoreText;

        ResourceDetailViewHolder(View itemView) {
            super(itemView);
            // xUtils looks up each annotated id in itemView and assigns the field before the
            // holder is bound.
            x.view().inject(this,itemView);
        }
    }
}
