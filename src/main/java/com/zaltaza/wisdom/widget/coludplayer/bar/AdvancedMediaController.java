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

import java.util.Timer;
import java.util.TimerTask;

/**
 * 高级播放控制栏: previous, play/pause, next and download buttons, the position, a seek bar with
 * the buffered part, and the duration of the BDCloudVideoView set with setMediaPlayerControl.
 * The page calls refreshPlayerState() on every player state change, updateBufferProgress() on
 * buffering, and release() when it is done with the bar.
 */
public class AdvancedMediaController extends RelativeLayout implements View.OnClickListener {

    private static final int POSITION_REFRESH_TIME = 1000;

    private ImageButton playButton;
    private ImageButton preButton;
    private ImageButton nextButton;
    private ImageButton downloadButton;
    private TextView positionView;
    private SeekBar seekBar;
    private TextView durationView;

    private BDCloudVideoView mVideoView;
    private View.OnClickListener preListener;
    private View.OnClickListener nextListener;
    private View.OnClickListener downloadListener;
    private Timer positionTimer;
    private boolean isDragging;
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public AdvancedMediaController(Context context) {
        super(context);
        initUI();
    }

    public AdvancedMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.bar_advanced_media_controller, this, true);
        playButton = (ImageButton) findViewById(R.id.ibtn_play);
        preButton = (ImageButton) findViewById(R.id.ibtn_pre);
        nextButton = (ImageButton) findViewById(R.id.ibtn_next);
        downloadButton = (ImageButton) findViewById(R.id.ibtn_download);
        positionView = (TextView) findViewById(R.id.tv_position);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        durationView = (TextView) findViewById(R.id.tv_duration);
        seekBar.setMax(0);
        playButton.setOnClickListener(this);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                positionView.setText(SimpleMediaController.formatMilliSecond(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (mVideoView != null && mVideoView.getDuration() > 0) {
                    mVideoView.seekTo(bar.getProgress());
                }
                isDragging = false;
            }
        });
        enableControllerBar(false);
    }

    public void setMediaPlayerControl(BDCloudVideoView player) {
        mVideoView = player;
    }

    public void setPreListener(View.OnClickListener listener) {
        preListener = listener;
    }

    public void setNextListener(View.OnClickListener listener) {
        nextListener = listener;
    }

    public void setDownloadListener(View.OnClickListener listener) {
        downloadListener = listener;
    }

    public void show() {
        if (mVideoView == null) {
            return;
        }
        updatePosition();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Stops the position updates; call it when the bar is no longer used.
     */
    public void release() {
        stopPositionTimer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_play) {
            if (mVideoView == null) {
                return;
            }
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
        } else if (id == R.id.ibtn_pre) {
            if (preListener != null) {
                preListener.onClick(v);
            }
        } else if (id == R.id.ibtn_next) {
            if (nextListener != null) {
                nextListener.onClick(v);
            }
        } else if (id == R.id.ibtn_download) {
            if (downloadListener != null) {
                downloadListener.onClick(v);
            }
        }
    }

    /**
     * Brings the bar in line with the player's state.
     */
    public void refreshPlayerState() {
        if (mVideoView == null) {
            return;
        }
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
    public void updateBufferProgress(final int milliSeconds) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                seekBar.setSecondaryProgress(milliSeconds);
            }
        });
    }

    private void enableControllerBar(boolean enabled) {
        playButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    private void updateDuration() {
        int duration = mVideoView.getDuration();
        seekBar.setMax(duration);
        durationView.setText(SimpleMediaController.formatMilliSecond(duration));
    }

    private void updatePosition() {
        if (mVideoView == null || isDragging) {
            return;
        }
        int duration = mVideoView.getDuration();
        if (duration != seekBar.getMax()) {
            updateDuration();
        }
        int position = mVideoView.getCurrentPosition();
        seekBar.setProgress(position);
        positionView.setText(SimpleMediaController.formatMilliSecond(position));
    }

    private void startPositionTimer() {
        stopPositionTimer();
        positionTimer = new Timer();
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

    private void stopPositionTimer() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
    }
}
