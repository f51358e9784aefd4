/*
 * Plays the video named by the "videoUrl" intent extra in a BDCloudVideoView. The view is created
 * in code, added to a holder layout and started at once. The activity registers for every player
 * callback, but only buffering updates and state changes do work, and both forward to the
 * SimpleMediaController that controls the view. Tapping the empty area toggles the controller;
 * showing it schedules a hide five seconds later through a Timer whose task posts back to the main
 * thread. The player is moved to the background on stop and to the foreground on restart, and on
 * destroy playback stops and the timer is cancelled.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.zaltaza.wisdom.widget.coludplayer.BDCloudVideoView;
import com.zaltaza.wisdom.widget.coludplayer.bar.SimpleMediaController;
import com.wbl.wisdom.R;

import java.util.Timer;
import java.util.TimerTask;

public class SimplePlayerActivity extends AppCompatActivity implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, BDCloudVideoView.OnPlayerStateListener {
    private static final String TAG = "SimplePlay";

    private String accessKey = "YOUR_ACCESS_KEY";

    private BDCloudVideoView videoView = null;
    private SimpleMediaController mediaController = null;
    private RelativeLayout viewHolder = null;
    private String videoUrl;

    private int seekPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_player);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

        // The launching intent must carry extras; when it has none, getExtras() returns null and
        // this line throws.
        videoUrl = getIntent().getExtras().getString("videoUrl");
        Log.d(TAG, "从上一个页面传递过来的视频播放路径是 " + videoUrl);
        //初始化播放器
        initPlayer();
    }
    
    private void initPlayer() {
        viewHolder = (RelativeLayout) findViewById(R.id.view_holder);
        mediaController = (SimpleMediaController) findViewById(R.id.media_controller_bar);

        //设置API_KEY
        BDCloudVideoView.setAK(accessKey);

        //动态生成BDCloudVideoView
        videoView = new BDCloudVideoView(this);
        //设置视频路径
        videoView.setVideoPath(videoUrl);
        //设置视频比例
        videoView.setVideoScalingMode(1);

        // The view fills the holder and is centred in it, so the scaling mode set above decides
        // how the picture fits.
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewHolder.addView(videoView, videoParams);
        // Listeners are attached before start() so that no early callback is missed.
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnPlayerStateListener(this);
        mediaController.setMediaPlayerControl(videoView);
        videoView.start();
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
        // Bring the player back to the foreground when returning to the page

        if (videoView != null) {
            // Pairs with enterBackground in onStop.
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
        super.onDestroy();

        // Cancelling here keeps a pending hide task from touching the controller after the
        // activity is gone.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        if (videoView != null) {
            videoView.stopPlayback();
        }

        Log.v(TAG, "onDestroy");
    }

    public void onClickEmptyArea(View v) {
        // Any pending hide is cancelled first, so a tap that hides the controller leaves no timer
        // behind, and a tap that shows it starts a fresh five-second countdown.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        if (mediaController != null) {
            if (mediaController.getVisibility() == View.VISIBLE) {
                mediaController.hide();
            } else {
                mediaController.show();
                scheduleHideControls();
            }
        }
    }

    private Timer hideTimer;

    /**
     * Replaces any existing timer, so at most one hide is ever pending.
     */
    private void scheduleHideControls() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        hideTimer = new Timer();
        // Fires once after 5000 ms on the Timer's own background thread.
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mediaController != null) {
                    // Views may only be changed on the main thread, so the hide is posted through
                    // the controller's main-thread handler instead of being run on the Timer
                    // thread.
                    mediaController.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mediaController.hide();
                        }
                    });
                }
            }
        }, 5000);
    }


    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
    }


    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        if (mediaController != null) {
            if (videoView != null) {
                // The percentage is turned into a position: with 25% buffered and a duration of
                // 200000, this gives 25 * 200000 / 100 = 50000. Multiplying before dividing keeps
                // the integer result exact.
                mediaController.onTotalCacheUpdate(i * videoView.getDuration() / 100);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState newState) {
        if (mediaController != null) {
            // The new state is not passed on; the controller refreshes from the player it
            // controls.
            mediaController.changeState();
        }
    }
}
