/*
 * Plays one video given by the caller's intent extras, with an optional thumbnail and a page
 * title. initView reads the extras, sets up the player and loads the thumbnail; the back press and
 * onPause hand control to the player library so it can leave full screen first and stop playback
 * when the screen is left.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

/**
 * 视频播放界面
 */

public class VideoPreviewActivity extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.videoPlayer)
    JZVideoPlayerStandard videoPlayer;

    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 缩略图地址
     */
    private String thumbUrl;
    /**
     * 标题
     */
    private String title;

    /**
     * Extra keys that callers must use when starting this activity; any missing extra leaves its
     * field null.
     */
    public static final String EXTRA_VIDEO_URL = "KEY_VIDEO_URL";
    public static final String EXTRA_THUMB_URL = "KEY_THUMB_URL";
    public static final String EXTRA_TITLE = "KEY_TITLE";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                this.videoUrl = extras.getString(EXTRA_VIDEO_URL);
                this.thumbUrl = extras.getString(EXTRA_THUMB_URL);
                this.title = extras.getString(EXTRA_TITLE);
            }
        }

        // With no extras, title and videoUrl stay null and are passed to the title bar and the
        // player as they are.
        customTitle.setTitle(title);
        videoPlayer.setUp(videoUrl, 0, "");
        // The thumbnail is loaded with Glide only when a thumbnail URL was given; otherwise the
        // player keeps its own thumbnail view.
        if (!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(mContext).load(thumbUrl).into(videoPlayer.thumbImageView);
        }
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                VideoPreviewActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player uses the back press itself, for example to leave full screen, the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player after super.onPause, so playback does not continue once the screen
        // is left.
        JZVideoPlayer.releaseAllVideos();
    }
}
