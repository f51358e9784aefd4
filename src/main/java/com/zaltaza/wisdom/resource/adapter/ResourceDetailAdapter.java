/*
 * Builds the resource detail screen as one multi-type list. The constructor maps each item type
 * number to a layout. BaseMultiItemQuickAdapter inflates the layout for an item's type and calls
 * convert, which passes the item to convertItem. convertItem switches on the holder's view type
 * and reads the matching part of ResourceDetailMulti (document, audio, video, image, zip, intro,
 * comment or other) to fill the views. Cover images load through Glide with the shared options
 * field, and a click on a video cover or on the comment button starts another activity through
 * mContext.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.model.AudioResource;
import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.resource.activity.ResourceCommentActivity;
import com.zaltaza.wisdom.resource.model.DocumentResource;
import com.zaltaza.wisdom.resource.model.IntroResource;
import com.zaltaza.wisdom.resource.model.ResourceComment;
import com.zaltaza.wisdom.resource.model.ResourceDetailMulti;
import com.zaltaza.wisdom.resource.model.VideoResource;
import com.zaltaza.wisdom.resource.model.ZipResource;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.ResourceImgUtil;
import com.zaltaza.wisdom.widget.AudioPlayerController;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 资源详情界面多布局的adapter
 */

public class ResourceDetailAdapter extends BaseMultiItemQuickAdapter<ResourceDetailMulti,BaseViewHolder> {
    /**
     * Shared by the cover loads: scale to fit the center with no animation, show icon_cover_empty
     * if loading fails, and use the memory cache but not the disk cache.
     */
    private RequestOptions options = new RequestOptions().fitCenter().dontAnimate().error(R.mipmap.icon_cover_empty).skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
    private ItemChangeListener listener ;

    /**
     * Each item's type must be one of these numbers, because the base adapter looks up the layout
     * by that number. Type 9 has a layout but no case in convertItem, so such an item shows its
     * layout just as inflated.
     */
    public ResourceDetailAdapter(List data) {
        super(data);

        addItemType(1, R.layout.layout_resource_header_document2);
        addItemType(4, R.layout.layout_resource_header_audio2);
        addItemType(3, R.layout.layout_resource_header_video2);
        addItemType(5, R.layout.layout_resource_header_img2);
        addItemType(6, R.layout.layout_resource_header_zip2);
        addItemType(8, R.layout.layout_resource_intro);
        addItemType(7, R.layout.item_resource_comment);
        addItemType(10, R.layout.layout_resource_header_other);
        addItemType(9, R.layout.layout_empty_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceDetailMulti item) {
        convertItem(helper,item);
    }


    protected void convertItem(BaseViewHolder helper,ResourceDetailMulti item){
        // Each case reads only the part of ResourceDetailMulti that belongs to its type, and looks
        // up views that exist only in that type's layout. For example, type 4 reads
        // getAudioResource and iv_cover.
        switch (helper.getItemViewType()) {
           //文档
            case 1:
                ImageView iv = helper.getView(R.id.iv_documentType);
                DocumentResource documentResource = item.getDocumentResource();
                ResourceImgUtil.loadResourceImg(iv,documentResource.getSuffixType(),documentResource.getSuffix());
                break;
            //音频
            case 4:
                final AudioResource audioResource = item.getAudioResource();
                ImageView audioCover = helper.getView(R.id.iv_cover);
                AudioPlayerController playerController = helper.getView(R.id.audioPlayerController);
                // TextUtils.isEmpty treats null and "" the same, so either one shows
                // icon_cover_empty. Both branches set the cover, so a recycled view does not keep
                // an earlier item's image.
                if (!TextUtils.isEmpty(audioResource.getCover())) {
                    Glide.with(mContext).load(audioResource.getCover()).apply(options).into(audioCover);
                } else {
                    audioCover.setImageResource(R.mipmap.icon_cover_empty);
                }
                playerController.setUrl(audioResource.getAudioUrl());

                break;
            //视频
            case 3:
                final VideoResource videoResource = item.getVideoResource();
                ImageView videoCover = helper.getView(R.id.iv_videoCover);
                if (!TextUtils.isEmpty(videoResource.getVideoCoverUrl())) {
                    Glide.with(mContext).load(videoResource.getVideoCoverUrl()).apply(options).into(videoCover);
                } else {
                    videoCover.setImageResource(R.mipmap.icon_cover_empty);
                }
                // A new listener is set on every bind and replaces the one left from the view's
                // previous item. It reads the final videoResource it captured, so a click plays
                // the item bound last.
                videoCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AdvancedPlayActivity.class);
                        // AdvancedPlayActivity receives the URL and the name under these two keys,
                        // so any rename here has to match what that activity reads.
                        intent.putExtra("videoUrl", videoResource.getVideoUrl());
                        intent.putExtra("videoName", videoResource.getVideoName());
                        mContext.startActivity(intent);
                    }
                });
                break;
            //图片
            case 5:
                // A null or empty image URL skips Glide and shows icon_cover_empty in iv_resource.
                if (!TextUtils.isEmpty(item.getImgResource().getImgUrl())) {
                    Glide.with(mContext).load(item.getImgResource().getImgUrl()).apply(options)
                            .into( (ImageView) helper.getView(R.id.iv_resource));
                } else {
                    ImageView imgUrl = helper.getView(R.id.iv_resource);
                    imgUrl.setImageResource(R.mipmap.icon_cover_empty);
                }
                break;
            //压缩包
            case 6:
                final ZipResource zipResource = item.getZipResource();
                ImageView zipCover =  helper.getView(R.id.iv_cover);
                ImageView check =  helper.getView(R.id.iv_checkZip);
                // The zip header shows either the cover or the check view, never both. With a
                // cover URL, the cover is shown and loaded and the check view is hidden. Without
                // one, the check view is shown, the cover is hidden and nothing is loaded.
                if (!TextUtils.isEmpty(zipResource.getCover())) {
                    zipCover.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(zipResource.getCover()).apply(options).into(zipCover);
                    check.setVisibility(View.GONE);
                } else {
                    check.setVisibility(View.VISIBLE);
                    zipCover.setVisibility(View.GONE);
                }
                break;
            //简介
            case 8:
                final IntroResource introResource = item.getIntroResource();
                TextView tvUploader = helper.getView(R.id.tv_uploader);
                TextView tvUploadData = helper.getView(R.id.tv_uploadData);
                TextView tvCollectCount = helper.getView(R.id.tv_collectCount);
                TextView tvBrowsCount = helper.getView(R.id.tv_browsCount);
                TextView tvScore = helper.getView(R.id.tv_score);

                helper.setText(R.id.tv_name,introResource.getResourceName());

                // Each of these texts is an HTML snippet: a label, then the value wrapped in a
                // font tag with its own color.
                CommonUtil.setHtmlText(tvUploader,"贡献者：  <font color='#343C4B'>"
                        + introResource.getUploader() + "</font>");

                String uploadData = introResource.getUploadData();
                // Only values of at least 19 characters are shown, cut to their first 19. For a
                // 25-character value, characters 19 to 24 are dropped. Shorter or empty values
                // leave the view's text unchanged.
                if(!TextUtils.isEmpty(uploadData)&&uploadData.length()>=19){
                    CommonUtil.setHtmlText(tvUploadData,"上传时间：  <font color='#343C4B'>"
                            + uploadData.substring(0,19) + "</font>");
                }
                CommonUtil.setHtmlText(tvCollectCount,"收藏:<font color='#2BADFF'>"
                        + introResource.getCollectCount() + "</font>");
                CommonUtil.setHtmlText(tvBrowsCount,"浏览:<font color='#2BADFF'>"
                        + introResource.getBrowsCount() + "</font>");
                CommonUtil.setHtmlText(tvScore,"评分:<font color='#2BADFF'>"
                        + introResource.getRatingScore() + "</font>");

                TextView tvComment = helper.getView(R.id.tv_comment);
                // The flag is read once at bind time and captured, so a click uses the value of
                // the item that was bound when the listener was set.
                final int prohibit = introResource.getIsProhibit();
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A flag of 1 only shows a toast. Any other value opens
                        // ResourceCommentActivity with the resource id and name under "resourceId"
                        // and "resourceTitle".
                        if (prohibit == 1) {
                            ToastUtils.show("当前资源处于禁言状态，无法评论");
                        } else {
                            Intent intent = new Intent(mContext,ResourceCommentActivity.class);
                            intent.putExtra("resourceId",introResource.getResourceId());
                            intent.putExtra("resourceTitle",introResource.getResourceName());
                            mContext.startActivity(intent);
                        }
                    }
                });

                break;
            //评论
            case 7:
                final ResourceComment resourceComment = item.getResourceComment();
                CircleImageView head = helper.getView(R.id.iv_head);
                // A null or empty photo shows ic_launcher, so both branches reset the head view of
                // a recycled row.
                if(resourceComment.getUserPhoto()!=null && !TextUtils.isEmpty(resourceComment.getUserPhoto())){
                    GlideUtil.loadImg(mContext ,resourceComment.getUserPhoto() , head);
                }else{
                    head.setImageResource(R.mipmap.ic_launcher);
                }

                helper.setText(R.id.tv_userName,resourceComment.getUserName());
                RatingBar ratingBar = helper.getView(R.id.ratingBar);
                // Indicator mode makes the bar display-only, so touch cannot change a comment's
                // shown score.
                ratingBar.setIsIndicator(true);
                ratingBar.setRating(Float.valueOf(resourceComment.getScore()));
                helper.setText(R.id.tv_commentContent,resourceComment.getContent());
                // createTime must have at least 19 characters, since substring(0,19) throws
                // StringIndexOutOfBoundsException on a shorter string. A 23-character value shows
                // its first 19 and drops the last 4.
                helper.setText(R.id.tv_commentDate,resourceComment.getCreateTime().substring(0,19));

                break;

            //其他
            case 10:
                ImageView coverImg = helper.getView(R.id.iv_cover);
                ImageView iv_type = helper.getView(R.id.iv_type);
                // The "other" header takes its cover URL from the image resource part of the item.
                String url = item.getImgResource().getImgUrl();
                // With no URL, the cover is hidden and the type icon is shown. With a URL, the
                // type icon is hidden and the cover is loaded without the shared options, so a
                // failed load shows no error image.
                if(TextUtils.isEmpty(url)){
                    coverImg.setVisibility(View.GONE);
                    iv_type.setVisibility(View.VISIBLE);
                }else{
                    iv_type.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(url).into(coverImg);
                }

                break;
        }
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }

    public interface ItemChangeListener {
        void onChanged(int startPosition, int itemCount, int status);
    }
}
