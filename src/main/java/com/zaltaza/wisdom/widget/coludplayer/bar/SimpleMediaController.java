/*
 * Drives a playback bar for a BDCloudVideoView: a button toggles play and pause, a seek bar shows
 * and sets the position with the buffered part behind it, and two labels show position and
 * duration. The controls start disabled. changeState reads the player's state and, on the main
 * looper, enables the controls, swaps the button icon, loads the duration and starts or stops a
 * one-second timer whose ticks refresh the position. While the user drags, isDragging keeps those
 * ticks from moving the thumb, and the seek happens on release. Until setMediaPlayerControl is
 * called, the button, show and changeState do nothing.
 */
package com.zaltaza.wisdom.widget.coludplayer.bar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaltaza.wisdom.widget.coludplayer.BDCloudVideoView;
import com.zaltaza.wisdom.widget.coludplayer.BDCloudVideoView.PlayerState;
import com.wbl.wisdom.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 简单播放控制栏: play/pause, the position, a seek bar with the buffered part, and the duration
 * of the BDCloudVideoView set with setMediaPlayerControl. The page calls changeState() on every
 * player state change and onTotalCacheUpdate() on buffering.
 */
public class SimpleMediaController extends RelativeLayout {

    /**
     * Timer period in ms; the labels show whole seconds, so one refresh per second keeps them
     * current.
     */
    private static final int POSITION_REFRESH_TIME = 1000;

    private ImageButton playButton;
    private TextView positionView;
    private SeekBar seekBar;
    private TextView durationView;

    private BDCloudVideoView mVideoView;
    /**
     * Non-null only while a refresh timer runs; startPositionTimer cancels the old one first, so
     * at most one runs at a time.
     */
    private Timer positionTimer;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; updatePosition returns early
     * meanwhile, so a tick cannot pull the thumb back under the finger.
     */
    private boolean isDragging;
    /**
     * changeState, onTotalCacheUpdate and the timer ticks all post through this, so views are only
     * touched on the UI thread even when the caller is a player or Timer thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public SimpleMediaController(Context context) {
        this(context, null);
    }

    public SimpleMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.bar_simple_media_controller);
    }

    /**
     * A bar inflated from another layout holding the same play button, position, seek bar and
     * duration views.
     */
    protected SimpleMediaController(Context context, AttributeSet attrs, int layout) {
        super(context, attrs);
        initUI(layout);
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    private void initUI(int layout) {
        // attachToRoot is true, so the layout's children become children of this bar and the
        // lookups below find them; any layout passed in must hold all four ids.
        LayoutInflater.from(getContext()).inflate(layout, this, true);
        playButton = (ImageButton) findViewById(R.id.ibtn_play);
        positionView = (TextView) findViewById(R.id.tv_position);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        durationView = (TextView) findViewById(R.id.tv_duration);
        // Max stays 0 until updateDuration sets it to the duration in ms, so progress is pinned at
        // 0 before the player is prepared.
        seekBar.setMax(0);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView == null) {
                    return;
                }
                // The choice comes from the player, not from the icon; the icon only changes when
                // changeState is called afterwards.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Runs both for drags and for setProgress from updatePosition, so the label
                // follows the thumb during a drag; progress is in ms because max is the duration.
                positionView.setText(formatMilliSecond(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // With no known duration (0 or less) no seek is issued, and the thumb stays where
                // it was dropped until the next refresh.
                if (mVideoView != null && mVideoView.getDuration() > 0) {
                    mVideoView.seekTo(bar.getProgress());
                }
                // Cleared only after seekTo, so the next tick reads the position the seek
                // produced.
                isDragging = false;
            }
        });
        enableControllerBar(false);
    }

    public void setMediaPlayerControl(BDCloudVideoView player) {
        mVideoView = player;
    }

    public void show() {
        if (mVideoView == null) {
            return;
        }
        // One refresh before showing, because the timer is stopped while paused and the bar would
        // otherwise show an old position.
        updatePosition();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Brings the bar in line with the player's state.
     */
    public void changeState() {
        if (mVideoView == null) {
            return;
        }
        // The state is read on the calling thread at call time; the posted runnable applies this
        // snapshot even if the player has moved on by then.
        final PlayerState state = mVideoView.getCurrentPlayerState();
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case STATE_PREPARING:
                        enableControllerBar(false);
                        break;
                    case STATE_PREPARED:
                        enableControllerBar(true);
                        playButton.setImageResource(android.R.drawable.ic_media_play);
                        updateDuration();
                        break;
                    case STATE_PLAYING:
                        enableControllerBar(true);
                        playButton.setImageResource(android.R.drawable.ic_media_pause);
                        updateDuration();
                        startPositionTimer();
                        break;
                    case STATE_PAUSED:
                        playButton.setImageResource(android.R.drawable.ic_media_play);
                        stopPositionTimer();
                        break;
                    case STATE_PLAYBACK_COMPLETED:
                        stopPositionTimer();
                        // Fills the bar, because the last one-second tick may have stopped short
                        // of the end.
                        seekBar.setProgress(seekBar.getMax());
                        playButton.setEnabled(true);
                        playButton.setImageResource(android.R.drawable.ic_media_play);
                        break;
                    case STATE_IDLE:
                    case STATE_ERROR:
                    default:
                        stopPositionTimer();
                        playButton.setEnabled(true);
                        playButton.setImageResource(android.R.drawable.ic_media_play);
                        break;
                }
            }
        });
    }

    /**
     * The buffered position, in milliseconds, shown as the seek bar's secondary progress.
     */
    public void onTotalCacheUpdate(final long milliSeconds) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                seekBar.setSecondaryProgress((int) milliSeconds);
            }
        });
    }

    private void enableControllerBar(boolean enabled) {
        playButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    private void updateDuration() {
        // Assumes mVideoView is set; both callers check it first.
        int duration = mVideoView.getDuration();
        seekBar.setMax(duration);
        durationView.setText(formatMilliSecond(duration));
    }

    private void updatePosition() {
        if (mVideoView == null || isDragging) {
            return;
        }
        int duration = mVideoView.getDuration();
        // The duration is read again on each tick, so the seek bar's max follows it if it changes
        // after prepare.
        if (duration != seekBar.getMax()) {
            updateDuration();
        }
        int position = mVideoView.getCurrentPosition();
        seekBar.setProgress(position);
        positionView.setText(formatMilliSecond(position));
    }

    private void startPositionTimer() {
        stopPositionTimer();
        positionTimer = new Timer();
        // Timer runs on its own thread with no initial delay, so the first refresh comes at once;
        // each tick is posted back to the main looper because it touches views.
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePosition();
                    }
                });
            }
        }, 0, POSITION_REFRESH_TIME);
    }

    protected void stopPositionTimer() {
        if (positionTimer != null) {
            // A tick already posted may still run updatePosition once after this; that only reads
            // the player and sets the bar.
            positionTimer.cancel();
            positionTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks when the bar leaves the window, so they no longer post updates for a
        // view that is gone.
        stopPositionTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Truncates to whole seconds and adds hours only when non-zero: 3,725,000 ms gives 3725 s, so
     * 1 h, 2 min, 5 s, "01:02:05"; 65,000 ms gives "01:05". Locale.US keeps the digits ASCII.
     */
    static String formatMilliSecond(int milliSecond) {
        int second = milliSecond / 1000;
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        if (hh != 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hh, mm, ss);
        }
        return String.format(Locale.US, "%02d:%02d", mm, ss);
    }
}
