/*
 * Plays a video from a URL passed in the starting intent, and lets the user switch between a
 * portrait layout and a landscape full-screen layout. onCreate configures the window and reads the
 * extras. initPlayer then creates the video view, registers this activity as its listener and
 * starts playback. initControls wires the header and controller buttons. In full screen, the
 * header bar and media controller are moved into separate containers and hidden after five seconds
 * by a Timer. onClickEmptyArea toggles them again. Lifecycle callbacks pass foreground and
 * background changes to the player and release it on destroy.
 */
package com.zaltaza.wisdom.resource.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.zaltaza.wisdom.utils.FullScreenUtils;
import com.zaltaza.wisdom.widget.coludplayer.BDCloudVideoView;
import com.zaltaza.wisdom.widget.coludplayer.bar.AdvancedMediaController;
import com.wbl.wisdom.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 高级的视频播放界面
 */
public class AdvancedPlayActivity extends Activity implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer
        .OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer
        .OnPreparedListener, BDCloudVideoView.OnPlayerStateListener {

    private static final String TAG = "AdvancedPlayActivity";


    private Timer hideTimer;

    private Toast toast;

    private String accessKey = "YOUR_BAIDU_CLOUD_AK";
    private String videoUrl = "";// 播放地址
    private String videoName;
    private BDCloudVideoView videoView = null;
    private AdvancedMediaController mediaController = null;
    private RelativeLayout headerBar = null;
    private RelativeLayout fullscreenHeader = null;
    private RelativeLayout fullscreenController = null;
    private RelativeLayout normalscreenHeader = null;
    private RelativeLayout normalscreenController = null;
    private RelativeLayout viewHolder = null;
    /**
     * Read from the Timer thread in scheduleHideControls as well as the UI thread, hence volatile.
     */
    private volatile boolean isFullscreen = false;
    private int playbackPosition = 0;
    boolean isInitialized = false;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep the screen on and start in portrait mode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Colour the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Remove FLAG_TRANSLUCENT_STATUS to set a custom status bar color and
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xff282828);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        this.setContentView(R.layout.activity_advanced_video_playing);
        PowerManager pm = (PowerManager) getSystemService(this.POWER_SERVICE);

        // The starting intent must carry extras, and the "videoUrl" and "videoName" keys are read
        // from them.
        videoUrl = getIntent().getExtras().getString("videoUrl");// 获取了intent数据
        videoName = getIntent().getExtras().getString("videoName");// 获取了intent数据

        initPlayer();


    }

    private void initPlayer() {

        viewHolder = (RelativeLayout) findViewById(R.id.view_holder);
        mediaController = (AdvancedMediaController) findViewById(R.id.media_controller_bar);
        fullscreenHeader = (RelativeLayout) findViewById(R.id.rl_fullscreen_header);
        fullscreenController = (RelativeLayout) findViewById(R.id.rl_fullscreen_controller);
        normalscreenHeader = (RelativeLayout) findViewById(R.id.rl_normalscreen_header);
        normalscreenController = (RelativeLayout) findViewById(R.id.rl_normalscreen_controller);
        headerBar = (RelativeLayout) findViewById(R.id.rl_header_bar);

        BDCloudVideoView.setAK(accessKey);

        // The view is built in code and placed into view_holder, and the access key must be set
        // before it. This activity receives its prepared, completion, error, info, buffering and
        // state callbacks.
        videoView = new BDCloudVideoView(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnPlayerStateListener(this);


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewHolder.addView(videoView, params);


        mediaController.setMediaPlayerControl(videoView);
        videoView.setLogEnabled(false);
        // The path is set before start, and the controller is attached first so it can follow the
        // player from the beginning.
        videoView.setVideoPath(videoUrl);
        videoView.start();

        initControls();


    }

    private void initControls() {
        // ### 顶部bar
        // 1. 返回按钮
        final ImageButton backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        // The surrounding layout forwards its clicks to the back button, so tapping either one
        // finishes the activity.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backButton.performClick();
            }
        });


        // 2. 标题
        TextView topTitle = (TextView) findViewById(R.id.tv_top_title);
        topTitle.setText(TextUtils.isEmpty(videoName) ? "" : videoName);

        final ImageButton screenControlButton = (ImageButton) findViewById(R.id.ibtn_screen_control);
        screenControlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each switch moves headerBar and mediaController between the normal and
                // full-screen containers. The old containers are emptied first because a view can
                // have only one parent, and addView fails on a view that is still attached. The
                // orientation, the system-bar toggle and the button icon change together with
                // isFullscreen.
                if (isFullscreen) {// 切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    FullScreenUtils.toggleHideyBar(AdvancedPlayActivity.this);
                    fullscreenHeader.removeAllViews();
                    fullscreenController.removeAllViews();
                    normalscreenHeader.addView(headerBar);
                    normalscreenController.addView(mediaController);
                    isFullscreen = false;
                    screenControlButton.setBackgroundResource(R.mipmap.btn_to_fullscreen);
                } else {// 切换为全屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    FullScreenUtils.toggleHideyBar(AdvancedPlayActivity.this);
                    normalscreenHeader.removeAllViews();
                    normalscreenController.removeAllViews();
                    fullscreenHeader.addView(headerBar);
                    fullscreenController.addView(mediaController);
                    isFullscreen = true;
                    screenControlButton.setBackgroundResource(R.mipmap.btn_to_mini);
                    // Only entering full screen starts the auto-hide. Returning to portrait leaves
                    // any pending timer, which then does nothing because it checks isFullscreen.
                    scheduleHideControls();
                }
            }
        });

        // Next, previous and download only show a toast.
        mediaController.setNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(AdvancedPlayActivity.this, "播放下一个", Toast.LENGTH_LONG).show();

            }
        });
        mediaController.setPreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(AdvancedPlayActivity.this, "播放上一个", Toast.LENGTH_LONG).show();

            }
        });
        mediaController.setDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(AdvancedPlayActivity.this, "下载", Toast.LENGTH_LONG).show();

            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.v(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v(TAG, "onRestart");

        if (videoView != null) {
            // onRestart and onStop pair up, so the player is told when the activity returns to the
            // foreground and when it leaves it.
            videoView.enterForeground();
        }
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop");
        if (videoView != null) {
            videoView.enterBackground();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before release, then the controller, any toast and the hide timer
        // are cleaned up.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release();
        }

        if (mediaController != null) {
            mediaController.release();
        }

        if (toast != null) {
            toast.cancel();
        }

        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        Log.v(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public boolean onError(IMediaPlayer mp, int arg1, int arg2) {
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    /**
     * Has no effect outside full screen. Otherwise a tap hides visible controls, or shows hidden
     * ones and restarts the five-second auto-hide.
     */
    public void onClickEmptyArea(View view) {
        if (!isFullscreen) {
            return;
        }
        // Cancelling first means a tap always replaces the pending hide instead of letting an
        // older timer hide freshly shown controls.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        if (mediaController != null) {
            if (mediaController.getVisibility() == View.VISIBLE) {
                mediaController.hide();
                headerBar.setVisibility(View.GONE);
            } else {
                mediaController.show();
                headerBar.setVisibility(View.VISIBLE);
                scheduleHideControls();
            }
        }
    }

    /**
     * Keeps at most one hide task: any earlier timer is cancelled before a new one is scheduled
     * 5000 ms ahead.
     */
    private void scheduleHideControls() {
        if (!isFullscreen) {
            return;
        }

        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task rechecks the mode when it fires, so switching back to portrait within
                // the five seconds leaves the controls visible.
                if (!isFullscreen) {
                    return;
                }

                if (mediaController != null) {
                    // TimerTask runs on the Timer's own thread, so the view changes are posted to
                    // the controller's main-thread handler.
                    mediaController.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mediaController.hide();
                            headerBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 5000);
    }


    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        if (mediaController != null && videoView != null) {
            // i is treated as a percentage of the duration. For example, a duration of 200000 with
            // i at 25 gives 200000 * 25 / 100 = 50000 as the buffered position.
            mediaController.updateBufferProgress(videoView.getDuration() * i / 100);// 更新二次缓存的进度
        }
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState playerState) {
        if (mediaController != null) {
            // Every player state change makes the controller refresh its display.
            mediaController.refreshPlayerState();
        }
    }
}
