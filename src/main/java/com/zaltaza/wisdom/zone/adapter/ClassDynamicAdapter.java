/*
 * Renders each class space post with the author's avatar, name, time, and praise and reply counts,
 * plus rich-text content. It also shows an optional latest message, an optional activity title and
 * a nested three-column grid of attachments. The grid gets a new ClassDynamicFileAdapter on every
 * bind, built from the post's files. That adapter's child clicks come back here and start the
 * audio player, video player or image preview activity. Share, praise and comment icons are only
 * registered as clickable here, so the hosting screen handles them through this adapter's child
 * click listener.
 */
package com.zaltaza.wisdom.zone.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.base.ImageViewPreviewActivity;
import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.widget.richtext.RichText;
import com.zaltaza.wisdom.zone.activity.AudioPlayActivity;
import com.zaltaza.wisdom.zone.model.ClassDynamicFile;
import com.zaltaza.wisdom.zone.model.ClassDynamicFileMulti;
import com.zaltaza.wisdom.zone.model.ClassDynamicItem;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级空间内容
 */
public class ClassDynamicAdapter extends BaseQuickAdapter<ClassDynamicItem, BaseViewHolder> {
    public ClassDynamicAdapter(@Nullable List<ClassDynamicItem> data) {
        super(R.layout.item_class_space, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDynamicItem classDynamicItem) {
        //头像
        CircleImageView circleImageView = helper.getView(R.id.civ_portrait);
        GlideUtil.loadImg(mContext, classDynamicItem.getUserPhoto(), circleImageView);
        //姓名,时间,点赞数,评论数
        helper.setText(R.id.tv_name, classDynamicItem.getUserName())
                .setText(R.id.tv_time, classDynamicItem.getCreateTime())
                .setText(R.id.tv_praise, String.valueOf(classDynamicItem.getPraiseCount()))
                .setText(R.id.tv_comment, String.valueOf(classDynamicItem.getReplyCount()));
        //内容
        RichText richText = helper.getView(R.id.tv_content);
        richText.setRichText(classDynamicItem.getContent());
        //留言
        String speak_content = classDynamicItem.getSpeak_content();
        // The message block is shown only when speak_content is non-empty; the else branch hides
        // it so a recycled row does not keep the previous post's message.
        if (!TextUtils.isEmpty(speak_content)) {
            helper.setVisible(R.id.cl_comment, true);
            //留言姓名
            helper.setText(R.id.tv_commentName, classDynamicItem.getSpeak_user_name());
            //留言头像
            CircleImageView commentAvatar = helper.getView(R.id.civ_commentPortrait);
            GlideUtil.loadImg(mContext, classDynamicItem.getSpeak_user_photo(), commentAvatar);
            //留言内容
            TextView commentView = helper.getView(R.id.tv_commentContent);
            CommonUtil.setHtmlText(commentView, speak_content);
        } else {
            helper.setVisible(R.id.cl_comment, false);
        }

        //分享,点赞,评论
        helper.addOnClickListener(R.id.iv_share)
                .addOnClickListener(R.id.iv_praise)
                .addOnClickListener(R.id.iv_comment);
        // Kept final because the image preview branch of the click listener below reads the
        // original file list.
        final List<ClassDynamicFile> files = classDynamicItem.getFiles();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (files != null && files.size() > 0) {
            //附件列表
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and file adapter are set on each bind, so a recycled row's grid
            // never keeps the previous post's attachments.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

            final List<ClassDynamicFileMulti> dynamicFiles = new ArrayList<>();
            // One grid cell per file, in order: a file with an empty fileVideo is treated as an
            // image spanning SPAN_IMG columns, any other as audio spanning SPAN_OTHER columns.
            for (ClassDynamicFile file : files) {
                if (TextUtils.isEmpty(file.getFileVideo())) {
                    //图片
                    dynamicFiles.add(new ClassDynamicFileMulti(ClassDynamicFileMulti.TYPE_IMG, ClassDynamicFileMulti.SPAN_IMG, file));
                } else {
                    //音频
                    dynamicFiles.add(new ClassDynamicFileMulti(ClassDynamicFileMulti.TYPE_AUDIO, ClassDynamicFileMulti.SPAN_OTHER, file));
                }
            }
            // deletable is false, so delete icons stay hidden in this read-only list, and the
            // author's name is used to label audio cells.
            final ClassDynamicFileAdapter fileAdapter = new ClassDynamicFileAdapter(dynamicFiles, false, classDynamicItem.getUserName());
            fileAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // position indexes dynamicFiles, the same list handed to the file adapter, so
                    // span sizes line up with the cells.
                    return dynamicFiles.get(position).getSpanSize();
                }
            });
            recyclerView.setAdapter(fileAdapter);
            fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //文件对象
                    ClassDynamicFile dynamicFile = dynamicFiles.get(position).getDynamicFile();
                    switch (view.getId()) {
                        case R.id.iv_state:
                            //音频
                            startAudioPlay(dynamicFile.getFileVideo(), fileAdapter.getUserName());
                            break;
                        case R.id.rl_video:
                            //视频
                            startVideoPlay(dynamicFile);
                            break;
                        case R.id.iv_homework:
                            //图片
                            showImagePreview(files, position);
                            break;
                    }
                }
            });

        } else {
            //无数据
            recyclerView.setVisibility(View.GONE);
        }

        String title = classDynamicItem.getTitle();
        // Both branches set visibility so a recycled row is reset; a null or empty title hides the
        // activity bar.
        if (TextUtils.isEmpty(title)) {
            helper.setVisible(R.id.ll_activity, false);
        } else {
            helper.setVisible(R.id.ll_activity, true);
            helper.setText(R.id.tv_activityName, title);
        }

    }

    /**
     * 音频播放
     */
    private void startAudioPlay(String path, String userName) {
        Intent intent = new Intent(mContext, AudioPlayActivity.class);
        // The label is the author's name followed by 的音频, the same text the file adapter shows on
        // the audio cell.
        intent.putExtra(AudioPlayActivity.audioNameKey, userName + "的音频");
        intent.putExtra(AudioPlayActivity.audioUrlKey, path);
        mContext.startActivity(intent);
    }

    /**
     * 视频播放
     */
    private void startVideoPlay(ClassDynamicFile dynamicFile) {
        Intent intent = new Intent(mContext, AdvancedPlayActivity.class);
        // The file's fileVideo value is used as the playback URL, and no title is passed.
        intent.putExtra("videoUrl", dynamicFile.getFileVideo());
        intent.putExtra("videoName", "");
        mContext.startActivity(intent);
    }

    /**
     * 图片预览
     */

    private void showImagePreview(List<ClassDynamicFile> files, int position) {
        Intent intent = new Intent(mContext, ImageViewPreviewActivity.class);
        // Image URLs are collected in the same order as files, audio files included, so
        // KEY_POSITION points at the tapped image.
        ArrayList<String> images = new ArrayList<>();
        for (ClassDynamicFile file : files) {
            images.add(file.getFileImg());
        }
        intent.putExtra("KEY_POSITION", position);
        intent.putStringArrayListExtra("KEY_IMAGES", images);
        mContext.startActivity(intent);
    }
}
