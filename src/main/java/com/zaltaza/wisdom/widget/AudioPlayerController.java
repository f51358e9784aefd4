/*
 * Compound view with a play/pause button and a seek bar that drive an MP3RadioStreamPlayer for the
 * URL from setUrl. When playback is stopped, the button builds and starts a new player; otherwise
 * it toggles pause. Player delegate events are posted to the Activity's UI thread, where they
 * update stopped and enable or disable the controls. A one-second Timer copies the player position
 * into the seek bar unless the user is dragging. Attaching starts the timer; detaching stops
 * playback, releases the player and cancels the timer. The context must be an Activity because
 * each delegate event casts it.
 */
package com.zaltaza.wisdom.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.piterwilson.audio.MP3RadioStreamPlayer;
import com.wbl.wisdom.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;

/**
 * describe 音频播放器控制器
 */
public class AudioPlayerController extends RelativeLayout implements com.piterwilson.audio.MP3RadioStreamDelegate {

    private static final String TAG = "AduioPlayer";


    @ViewInject(R.id.playBtn)
    private ImageView playButton;

    @ViewInject(R.id.seekBar)
    private SeekBar seekBar;

    private MP3RadioStreamPlayer player;

    /**
     * Stays true until the player reports that playback started. It gates the button's branch,
     * seeking and the timer.
     */
    boolean stopped;
    /**
     * True while the thumb is held, so the timer does not move it under the user's finger.
     */
    boolean seeking;
    private String url;
    private Timer progressTimer;

    public AudioPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AudioPlayerController(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        stopped = true;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as the parent, so the layout's views become its children.
        View view = inflater.inflate(R.layout.bar_audio_controller, this);
        playButton = (ImageView) view.findViewById(R.id.playBtn);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);

        playButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // From stopped, any old player is stopped and a new one started. The controls are
                // finalized when the delegate reports the start.
                if (stopped) {
                    stopPlayback();
                    playButton.setImageResource(R.mipmap.toggle_btn_pause);
                    seekBar.setEnabled(true);
                    startPlayback();
                } else {
                    // Reached only after onRadioPlayerPlaybackStarted set stopped to false, which
                    // requires a player created by startPlayback.
                    if (player.isPause()) {
                        playButton.setImageResource(R.mipmap.toggle_btn_pause);
                        player.setPause(false);
                        seekBar.setEnabled(true);
                    } else {
                        playButton.setImageResource(R.mipmap.toggle_btn_play);
                        player.setPause(true);
                        seekBar.setEnabled(true);
                    }
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                seeking = false;
                // The seek is in the same units as the bar's max, which was set from
                // player.getDuration().
                if (!stopped)
                    player.seekTo(arg0.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                seeking = true;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });
        // The timer starts here, so onAttachedToWindow creates one only after a detach has cleared
        // it.
        startProgressTimer();
    }

    private void startProgressTimer() {
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer thread. It skips updates while stopped, when there is no
                // player, or while the bar is disabled, such as during buffering.
                if (stopped || player == null || !seekBar.isEnabled()) {
                    return;
                }
                long position = player.getCurPosition();
                // A position of 0 is ignored, as is any tick while the user drags.
                if (position > 0 && !seeking) {
                    seekBar.setProgress((int) position);
                }
            }
        }, 1000, 1000);
    }

    private void startPlayback() {
        // The old player is stopped and released before the new one is made, so only one stream is
        // open.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        player = new MP3RadioStreamPlayer();
        player.setUrlString(url);
        player.setDelegate(this);
        try {
            player.play();
        } catch (IOException e) {
            e.printStackTrace();
            playButton.setImageResource(R.mipmap.toggle_btn_play);
            seekBar.setEnabled(false);
        }
    }

    private void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onRadioPlayerPlaybackStarted(final MP3RadioStreamPlayer player) {
        Log.i(TAG, "onRadioPlayerPlaybackStarted");
        ((Activity) getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                stopped = false;
                playButton.setEnabled(true);
                // Sets the bar's range to the stream duration, which matches the units of
                // getCurPosition and seekTo.
                seekBar.setMax((int) player.getDuration());
                seekBar.setEnabled(true);
            }
        });
    }

    @Override
    public void onRadioPlayerStopped(final MP3RadioStreamPlayer player) {
        Log.i(TAG, "onRadioPlayerStopped");

        ((Activity) getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                stopped = true;
                // Stop resets the icon to play; the error path below leaves the icon unchanged.
                playButton.setImageResource(R.mipmap.toggle_btn_play);
                playButton.setEnabled(true);
                seekBar.setEnabled(false);
            }
        });
    }

    @Override
    public void onRadioPlayerError(final MP3RadioStreamPlayer player) {
        Log.i(TAG, "onRadioPlayerError");
        ((Activity) getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                stopped = true;
                playButton.setEnabled(true);
                seekBar.setEnabled(false);
            }
        });
    }

    @Override
    public void onRadioPlayerBuffering(MP3RadioStreamPlayer player) {
        Log.i(TAG, "onRadioPlayerBuffering");
        ((Activity) getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Both controls stay disabled until a started, stopped or error event enables them
                // again.
                playButton.setEnabled(false);
                seekBar.setEnabled(false);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the timer is null; a new Timer is made because a cancelled Timer cannot
        // schedule again.
        if (progressTimer == null) {
            startProgressTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachFromWindow");
        // Tears down fully: the player is stopped and released, and the timer is cancelled, so a
        // later play starts fresh.
        playButton.setImageResource(R.mipmap.toggle_btn_play);
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
        stopped = true;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Used only by the next startPlayback; a player already running keeps its URL. Returns this
     * for chaining.
     */
    public AudioPlayerController setUrl(String url) {
        this.url = url;
        return this;
    }
}
