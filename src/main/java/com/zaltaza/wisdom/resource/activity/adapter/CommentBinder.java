/*
 * Renders one user comment on a resource as a RecyclerView row for a MultiType adapter.
 * createViewHolder inflates the comment item layout and xUtils injects its views. bindViewHolder
 * then loads the avatar through Glide, or sets a default head image, and fills the name, star
 * rating, content and trimmed date. The held context serves only as the Glide scope, and the
 * binder keeps no per-row state.
 */
package com.zaltaza.wisdom.resource.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltaza.wisdom.resource.model.ResourceComment;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommentBinder extends ItemViewBinder {
    private static final String TAG = "CommentBinder";
    private Context context;

    public CommentBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected CommentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @NonNull
    protected CommentViewHolder createViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent){
        View view = inflater.inflate(R.layout.item_resource_comment,parent,false);
        return new CommentViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Relies on the adapter sending only ResourceComment items to this binder; a different
        // item type fails the cast with ClassCastException.
        bindViewHolder((CommentViewHolder) holder,(ResourceComment) item);
    }

    protected void bindViewHolder(@NonNull CommentViewHolder holder,@NonNull ResourceComment comment){
        // When there is no avatar URL, the bundled default head is set, which also replaces a
        // recycled row's earlier photo.
        if(comment.getUserPhoto() != null && !TextUtils.isEmpty(comment.getUserPhoto())){
            Glide.with(context)
                    .load(comment.getUserPhoto())
                    .into(holder.head);
        }else{
            holder.head.setImageResource(R.mipmap.icon_default_head);
        }

        holder.userNameText.setText(comment.getUserName());
        // Logs the same float conversion of the score that setRating uses two lines below.
        Log.d(TAG, "score convert float is "+Float.valueOf(comment.getScore()));
        // Making the bar an indicator keeps it display-only, so touching it cannot change the
        // score a comment shows.
        holder.ratingBar.setIsIndicator(true);
        // The score is converted to a float because RatingBar takes its rating as a float.
        holder.ratingBar.setRating(Float.valueOf(comment.getScore()));
        holder.contentText.setText(comment.getContent());
        // The date text is the first 19 characters of the create time, so the create time must be
        // non-null and at least that long or substring throws.
        holder.dateText.setText(comment.getCreateTime().substring(0,19));
    }



    static class CommentViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.iv_head)
        private CircleImageView head;
        @ViewInject(R.id.tv_userName)
        private TextView userNameText;
        @ViewInject(R.id.ratingBar)
        private RatingBar ratingBar;
        @ViewInject(R.id.tv_commentContent)
        private TextView contentText;
        @ViewInject(R.id.tv_commentDate)
        private TextView dateText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // xUtils injects the @ViewInject fields from itemView here, so they are ready before
            // bindViewHolder uses them.
            x.view().inject(this,itemView);
        }
    }
}
