/*
 * Binds each talk post to an item_my_talk row: author name, time, praise and reply counts, avatar,
 * optional rich-text content, a nested reply list, and either one video player or an image grid.
 * Items arrive untyped, so convert casts each one to TalkInfoEntity and hands it to bindTalk.
 * Because row views are reused between posts, bindTalk sets the visibility of each optional part
 * in both branches. Taps on praise and discuss pass the row's current adapter position to
 * listeners, which must be set through the two setters before a row is tapped. The row-building
 * helpers lay out images three per row, each one third of contentWidth wide.
 */
package com.zaltaza.wisdom.social.adapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.social.model.TalkInfoEntity;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.widget.NoScrollGridView;
import com.zaltaza.wisdom.widget.NoScrollListView;
import com.zaltaza.wisdom.widget.richtext.RichText;
import com.zaltaza.wisdom.widget.richtext.RichTextHelper;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class TalkAdapter extends BaseQuickAdapter {

    private PraiseClickListener praiseListener;
    private DiscussClickListener discussListener;
    /**
     * CSS block for HTML content: images keep their natural size, and the body gets 15px margins
     * on the right, left and top, a 40px font and word wrapping.
     */
    private String htmlStyle = "<style type=\"text/css\"> " +
            "img {width:auto;height:auto;}" +
            "body {" +
            "margin-right:15px;" +
            "margin-left:15px;"+
            "margin-top:15px;" +
            "font-size:40px;" +
            "word-wrap:break-word;"+
            "}" +
            "</style>";
    /**
     * Width available for media in a row, computed once: the window width minus 67dp. For example,
     * a 1080px window with dp2px(67) = 201 gives 879px, and the video height and image cell sizes
     * are derived from this value.
     */
    private int contentWidth;
    /**
     * Glide options for images built by buildRow: img_load as both placeholder and error image,
     * center-cropped, no animation, memory cache skipped and disk caching left to Glide's
     * automatic strategy.
     */
    private RequestOptions imageOptions;
    /**
     * Holds the WebView created by initWebView.
     */
    private WebView webView;

    public TalkAdapter(@Nullable List data) {
        super(R.layout.item_my_talk,data);
        contentWidth=PixelUtil.getWindowWidth()- PixelUtil.dp2px(67);
        imageOptions = new RequestOptions()
                .placeholder(R.mipmap.img_load)
                .error(R.mipmap.img_load)
                .centerCrop()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public void setPraiseClickListener(PraiseClickListener listener){
        praiseListener=listener;
    }

    public void setDiscussClickListener(DiscussClickListener listener){
        discussListener=listener;
    }

    /**
     * The base adapter is raw-typed, so any item that is not a TalkInfoEntity fails here with a
     * ClassCastException.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override        
    protected void convert(BaseViewHolder holder, Object item) {
        bindTalk(holder, (TalkInfoEntity) item);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void bindTalk(final BaseViewHolder holder, TalkInfoEntity talk){
        holder.setText(R.id.tv_name,talk.getUserName())
        .setText(R.id.tv_time,talk.getCreateTime())
        .setText(R.id.tv_thumbsCount,talk.getPraiseCount())
        .setText(R.id.tv_discussCount,talk.getReplyCount());
        //内容
        RichText richText = holder.getView(R.id.richText);
        String content = talk.getContent();
        // Null or empty content hides the rich-text view, so a reused row does not keep text from
        // an earlier post.
        if (!TextUtils.isEmpty(content)){
            richText.setVisibility(View.VISIBLE);
            RichTextHelper.setContent(richText, talk.getContent());
        }else {
            richText.setVisibility(View.GONE);
        }
        //帖子图
        final NoScrollGridView gridView = holder.getView(R.id.gridView);
        final LinearLayout llPraise = holder.getView(R.id.ll_praise);
        final LinearLayout llDiscuss = holder.getView(R.id.ll_discuss);
        ImageView ivPraise = holder.getView(R.id.iv_praise);
        final JZVideoPlayerStandard videoPlayer = holder.getView(R.id.videoPlayer);
        //头像
        CircleImageView ivPortrait = holder.getView(R.id.iv_portrait);
        GlideUtil.loadImg(mContext,talk.getUserPhoto(),ivPortrait);
        //跟帖
        NoScrollListView lvReply = holder.getView(R.id.lv_reply);
        // Both lists may be null; each is checked for null and size before use.
        List<TalkInfoEntity.ReplyListEntity> replyList = talk.getReplyList();
        final List<TalkInfoEntity.fileListEntity> fileList = talk.getFileList();
        //跟帖列表
        if (replyList!=null&&replyList.size()>0){
            lvReply.setVisibility(View.VISIBLE);
            // A new reply adapter is built on each bind, so the nested list always shows this
            // post's replies.
            TalkReplyAdapter adapter = new TalkReplyAdapter(mContext,replyList);
            lvReply.setAdapter(adapter);
        }else {
            lvReply.setVisibility(View.GONE);
        }
        //文件列表（图片、视频）
        if (fileList!=null&&fileList.size()>0){
            //视频
            if (fileList.size()==1&&!TextUtils.isEmpty(fileList.get(0).getFileVideo())){
                // The player is shown only when there is exactly one file and its video URL is
                // non-empty. Any other non-empty list, including a single image, falls through to
                // the grid.
                final TalkInfoEntity.fileListEntity fileEntity = fileList.get(0);
                if (!TextUtils.isEmpty(fileEntity.getFileVideo())){
                    videoPlayer.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    // The player keeps a 16:9 ratio at contentWidth. For example, 879 * 9 / 16 =
                    // 7911 / 16 = 494px in integer division.
                    videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(contentWidth,contentWidth*9/16));
                    videoPlayer.setUp(fileEntity.getFileVideo(),0,fileEntity.getFileName());
                    // With no cover image, the thumbnail request is cleared so a reused row does
                    // not show another post's cover.
                    if (!TextUtils.isEmpty(fileEntity.getFileImg()))
                        Glide.with(mContext).load(fileEntity.getFileImg()).into(videoPlayer.thumbImageView);
                    else
                        Glide.with(mContext).clear(videoPlayer.thumbImageView);
                }
            }
            //图片
            else {
                // The player is hidden before the grid is shown, because this row may earlier have
                // shown a video.
                videoPlayer.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                final TalkImgAdapter2 imgAdapter = new TalkImgAdapter2(mContext,fileList);
                gridView.setAdapter(imgAdapter);
                // Observable.from emits synchronously when subscribed with no scheduler, so
                // imageUrls is full before the click listener can read it. Its order matches
                // fileList and the grid cells.
                final ArrayList<Object> imageUrls = new ArrayList<>();
                Observable.from(fileList).subscribe(new Action1<TalkInfoEntity.fileListEntity>() {
                    @Override
                    public void call(TalkInfoEntity.fileListEntity fileListEntity) {
                        imageUrls.add(fileListEntity.getFileImg());
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the preview with a copy of all image URLs and the tapped index.
                        // For example, tapping the third cell sends position 2.
                        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("KEY_IMAGES", new ArrayList(imageUrls));
                        bundle.putInt("KEY_POSITION", position);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        }else {
            // With no files, both the player and the grid are hidden.
            videoPlayer.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
        //点赞
        if ("1".equals(talk.getIsPraise()))
            ivPraise.setImageResource(R.mipmap.dz_s);
        else
            ivPraise.setImageResource(R.mipmap.dz_n);
        // The praise icon uses dz_s only when isPraise equals "1", and dz_n otherwise, including
        // when it is null. Both click handlers read the position at tap time through
        // getAdapterPosition, so it stays correct after rows are inserted or removed; it is
        // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
        llPraise.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        praiseListener.onPraiseClick(holder.getAdapterPosition());
                    }
                }
        );
        //跟帖
        llDiscuss.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        discussListener.onDiscussClick(holder.getAdapterPosition());
                    }
                }
        );
    }

    /**
     * Replaces the children of linearLayout with rows of images. A null or empty list leaves the
     * layout untouched, neither cleared nor hidden.
     */
    private void addFileViews(LinearLayout linearLayout, List<TalkInfoEntity.fileListEntity> fileList){
        if (fileList!=null&&fileList.size()>0){
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.removeAllViews();
            List<LinearLayout> rows = splitIntoRows(fileList);
            for (int i = 0; i < rows.size(); i++) {
                linearLayout.addView(rows.get(i));
            }
        }
    }

    /**
     * Splits files into rows of at most three using subList views. For example, 5 files give [0,3)
     * and [3,5), a row of 3 and a row of 2. Seven to nine files give three rows, and more than
     * nine give an empty list.
     */
    private List<LinearLayout> splitIntoRows(List<TalkInfoEntity.fileListEntity> fileList){
        List<LinearLayout> rowList=new ArrayList<>();
        LinearLayout firstRow;
        LinearLayout secondRow;
        if(fileList.size()<=3){
            firstRow = buildRow(fileList);
            rowList.add(firstRow);
        }
        else if(fileList.size()<=6){
            firstRow=buildRow(fileList.subList(0,3));
            secondRow=buildRow(fileList.subList(3,fileList.size()));
            rowList.add(firstRow);
            rowList.add(secondRow);
        }
        else if(fileList.size()<=9){
            rowList.add(buildRow(fileList.subList(0,3)));
            rowList.add(buildRow(fileList.subList(3,6)));
            rowList.add(buildRow(fileList.subList(6,fileList.size())));
        }
        return rowList;
    }

    /**
     * Each row is contentWidth wide and one cell high, and each image is a square of contentWidth
     * / 3 (for example 879 / 3 = 293px). A row with fewer than three images leaves the rest of its
     * width empty.
     */
    private LinearLayout buildRow(List<TalkInfoEntity.fileListEntity> fileList){
        LinearLayout linearLayout=new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(contentWidth,contentWidth/3));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i=0;i<fileList.size();i++){
            ImageView imageView=new ImageView(mContext);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(contentWidth/3,contentWidth/3));
            Glide.with(mContext)
                    .load(fileList.get(i).getFileImg())
                    .apply(imageOptions)
                    .into(imageView);
            linearLayout.addView(imageView);
        }
        return linearLayout;
    }

    private void initWebView(){
        // The WebView is built on the application context and stored in webView.
        webView = new WebView(BaseApplication.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Scrolling and scroll bars are turned off, so the view grows to its content height inside
        // the list.
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        // A wide viewport with overview mode scales the page to the view width, and NARROW_COLUMNS
        // rewraps text to fit.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    /**
     * Receives the adapter position of the row whose praise area was tapped.
     */
    public interface PraiseClickListener{
        void onPraiseClick(int position);
    }

    /**
     * Receives the adapter position of the row whose discuss area was tapped.
     */
    public interface DiscussClickListener{
        void onDiscussClick(int position);
    }
}
