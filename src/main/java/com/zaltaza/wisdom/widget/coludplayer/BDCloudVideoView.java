/*
 * Wraps one BDCloudMediaPlayer at a time inside a black frame that holds a full-size SurfaceView.
 * setVideoPath, or start after an error, creates a fresh player, routes its callbacks through
 * internal listeners and prepares it asynchronously. Those listeners update mCurrentState and then
 * forward to the caller's listeners. mPlayWhenPrepared carries a pending start across preparation,
 * and mPausedInBackground carries it across enterBackground and enterForeground. The surface
 * callbacks attach and detach the display, so a player created before the surface exists starts
 * drawing once it appears.
 */
package com.zaltaza.wisdom.widget.coludplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;

import java.io.IOException;

/**
 * 视频播放视图: a view around a BDCloudMediaPlayer, which draws on the view's surface. setVideoPath
 * opens the player; start() plays as soon as it is prepared. Every change of PlayerState is reported to the
 * OnPlayerStateListener, and the player's own events go to the listeners set here.
 */
public class BDCloudVideoView extends FrameLayout {

    private static final String TAG = "BDCloudVideoView";

    /** Keeps the aspect ratio inside the view, leaving black bars. */
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    /** Keeps the aspect ratio and fills the view, cropping the edges. */
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    /**
     * Only STATE_ERROR, STATE_IDLE and STATE_PREPARING block the control calls; see
     * isInPlaybackState.
     */
    public enum PlayerState {
        STATE_ERROR,
        STATE_IDLE,
        STATE_PREPARING,
        STATE_PREPARED,
        STATE_PLAYING,
        STATE_PAUSED,
        STATE_PLAYBACK_COMPLETED
    }

    public interface OnPlayerStateListener {
        void onPlayerStateChanged(PlayerState newState);
    }

    private BDCloudMediaPlayer mMediaPlayer;
    private String mVideoPath;
    /**
     * Starts idle, returns to idle on release, and changes only through setCurrentState.
     */
    private PlayerState mCurrentState = PlayerState.STATE_IDLE;
    /** Whether the player should play once it is prepared. */
    private boolean mPlayWhenPrepared;
    /** Whether enterBackground paused a playing video, so enterForeground plays it again. */
    private boolean mPausedInBackground;
    private int mVideoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private boolean mLogEnabled = true;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnPlayerStateListener mOnPlayerStateListener;
    /** The surface the player draws on, while it exists. */
    private SurfaceHolder mSurfaceHolder;

    public BDCloudVideoView(Context context) {
        this(context, null);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(context);
        // mSurfaceCallback is a field initializer, which runs before this constructor body, so it
        // is already non-null here although it is declared below.
        surfaceView.getHolder().addCallback(mSurfaceCallback);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept so that a player created later in openVideo gets the surface as soon as it
            // exists.
            mSurfaceHolder = holder;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detaching stops the player from drawing to a surface that is gone; the next
            // surfaceCreated attaches the new one.
            mSurfaceHolder = null;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    };

    /**
     * The access key of the Baidu cloud player, set once before playing.
     */
    public static void setAK(String accessKey) {
        // Static: it applies to every player created afterwards, not to this view alone.
        BDCloudMediaPlayer.setAK(accessKey);
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    /**
     * One of VIDEO_SCALING_MODE_SCALE_TO_FIT or VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING.
     */
    public void setVideoScalingMode(int mode) {
        // Values other than 1 and 2 are ignored, and the previous mode stays.
        if (mode == VIDEO_SCALING_MODE_SCALE_TO_FIT || mode == VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING) {
            mVideoScalingMode = mode;
        }
    }

    /**
     * Opens path in a new player, releasing the previous one.
     */
    public void setVideoPath(String path) {
        mVideoPath = path;
        openVideo();
    }

    private void openVideo() {
        // With no path there is nothing to open, and start() only calls this when a path is set.
        if (mVideoPath == null) {
            return;
        }
        // The old player is released before a new one is made, so at most one exists. The state is
        // not reset here; it becomes PREPARING after prepareAsync, or ERROR if opening throws.
        releasePlayer();
        mMediaPlayer = new BDCloudMediaPlayer(getContext());
        // mSurfaceHolder is null if the surface does not exist yet; surfaceCreated attaches it
        // later.
        mMediaPlayer.setDisplay(mSurfaceHolder);
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.prepareAsync();
            setCurrentState(PlayerState.STATE_PREPARING);
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            log("cannot open " + mVideoPath + ": " + e);
            setCurrentState(PlayerState.STATE_ERROR);
            mPlayWhenPrepared = false;
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, 1, 0);
            }
        }
    }

    private final IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The state becomes PREPARED before the caller hears of it, and the pending start runs
            // afterwards. A pause() inside the caller's listener therefore cancels autoplay,
            // because pause() clears mPlayWhenPrepared.
            setCurrentState(PlayerState.STATE_PREPARED);
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mPlayWhenPrepared) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // With the flag cleared, a later prepare does not autoplay. COMPLETED still passes
            // isInPlaybackState, so start() replays the same player.
            mPlayWhenPrepared = false;
            setCurrentState(PlayerState.STATE_PLAYBACK_COMPLETED);
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            log("error " + what + "," + extra);
            // Returns true only when the caller's listener exists and returns true, so with no
            // listener the error is reported to the player as unhandled.
            mPlayWhenPrepared = false;
            setCurrentState(PlayerState.STATE_ERROR);
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    private boolean isInPlaybackState() {
        // True in PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED with a live player. Outside
        // these states the getters return 0 and seekTo does nothing.
        return mMediaPlayer != null
                && mCurrentState != PlayerState.STATE_ERROR
                && mCurrentState != PlayerState.STATE_IDLE
                && mCurrentState != PlayerState.STATE_PREPARING;
    }

    /**
     * Plays now if the player is prepared, otherwise as soon as it is; after an error the video is
     * opened again.
     */
    public void start() {
        // Set first so that a player still preparing, or about to be reopened, starts playing in
        // onPrepared.
        mPlayWhenPrepared = true;
        // With no player or an error state, and a known path, the video is reopened and playback
        // is left to onPrepared. With no path nothing opens, but the flag stays set.
        if ((mMediaPlayer == null || mCurrentState == PlayerState.STATE_ERROR) && mVideoPath != null) {
            openVideo();
            return;
        }
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            setCurrentState(PlayerState.STATE_PLAYING);
        }
    }

    public void pause() {
        mPlayWhenPrepared = false;
        // Only a player that is actually playing is paused. While PREPARING, clearing the flag
        // alone stops the later autoplay.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setCurrentState(PlayerState.STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /** In milliseconds; 0 while the length is not known. */
    public int getDuration() {
        if (isInPlaybackState()) {
            // Negative durations from the player are clamped to 0. The long is then cast to int,
            // which holds up to 2147483647 ms, about 24.8 days.
            return (int) Math.max(0, mMediaPlayer.getDuration());
        }
        return 0;
    }

    /** In milliseconds. */
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public PlayerState getCurrentPlayerState() {
        return mCurrentState;
    }

    /**
     * The page went to the background: a playing video is paused.
     */
    public void enterBackground() {
        // A pending start counts too. A video still PREPARING has isPlaying false but the flag
        // true, so it is marked here, its flag is cleared by pause(), and it starts again on
        // return.
        mPausedInBackground = isPlaying() || mPlayWhenPrepared;
        if (mPausedInBackground) {
            pause();
        }
    }

    /**
     * The page came back: a video paused by enterBackground plays again.
     */
    public void enterForeground() {
        if (mPausedInBackground) {
            // Cleared before start(), so a second enterForeground does nothing.
            mPausedInBackground = false;
            start();
        }
    }

    /**
     * Stops and releases the player; setVideoPath or start() opens it again.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Only this path stops the player before releasing it; release() alone skips stop().
            mMediaPlayer.stop();
        }
        release();
    }

    /**
     * Releases the player. Safe to call more than once.
     */
    public void release() {
        // The flag is cleared even without a player. The state goes back to IDLE only if a player
        // existed, so a second call changes nothing.
        mPlayWhenPrepared = false;
        if (mMediaPlayer != null) {
            releasePlayer();
            setCurrentState(PlayerState.STATE_IDLE);
        }
    }

    private void releasePlayer() {
        // Nulling the field makes isInPlaybackState and the control calls see no player.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setCurrentState(PlayerState newState) {
        // Repeated states are dropped, so the listener hears only transitions. For example,
        // start() while already PLAYING calls mMediaPlayer.start() again but fires no callback.
        if (mCurrentState != newState) {
            mCurrentState = newState;
            log("state " + newState.name() + ", scaling mode " + mVideoScalingMode);
            if (mOnPlayerStateListener != null) {
                mOnPlayerStateListener.onPlayerStateChanged(newState);
            }
        }
    }

    /**
     * Logging is on by default; setLogEnabled(false) silences every message from this view.
     */
    private void log(String msg) {
        if (mLogEnabled) {
            Log.d(TAG, msg);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        mOnPlayerStateListener = listener;
    }
}
