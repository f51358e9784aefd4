package com.baidu.cloud.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the Baidu cloud media player BDCloudMediaPlayer (vendor jar + native decoder, no Maven
 * artifact): only what this app calls. Decodes nothing: it keeps the source and the play state, counts
 * the play position with the clock, and reports to its listeners on the main thread.
 */
public class BDCloudMediaPlayer implements IMediaPlayer {

    private static String sAccessKey;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;

    private String mDataSource;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mReleased;
    private long mPosition;
    private long mStartedAt;
    private SurfaceHolder mDisplay;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;

    public BDCloudMediaPlayer(Context context) {
        mContext = context;
    }

    public static void setAK(String accessKey) {
        sAccessKey = accessKey;
    }

    /**
     * The surface to draw on (null: none); nothing is drawn, as nothing is decoded.
     */
    public synchronized void setDisplay(SurfaceHolder holder) {
        mDisplay = holder;
    }

    @Override
    public synchronized void setDataSource(String path) throws IOException {
        if (mReleased) {
            throw new IllegalStateException("player released");
        }
        if (path == null || path.length() == 0) {
            throw new IOException("empty data source");
        }
        mDataSource = path;
        mPrepared = false;
        mPlaying = false;
        mPosition = 0;
    }

    /**
     * Without a data source there is nothing to prepare; otherwise onPrepared follows on the main thread.
     */
    @Override
    public synchronized void prepareAsync() {
        if (mReleased || mDataSource == null) {
            return;
        }
        final String source = mDataSource;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnPreparedListener listener;
                synchronized (BDCloudMediaPlayer.this) {
                    if (mReleased || !source.equals(mDataSource)) {
                        return;
                    }
                    mPrepared = true;
                    listener = mOnPreparedListener;
                }
                if (listener != null) {
                    listener.onPrepared(BDCloudMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public synchronized void start() {
        if (mReleased || mDataSource == null || mPlaying) {
            return;
        }
        mPrepared = true;
        mPlaying = true;
        mStartedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized void pause() {
        if (mPlaying) {
            mPosition = getCurrentPosition();
            mPlaying = false;
        }
    }

    @Override
    public synchronized void stop() {
        mPlaying = false;
        mPrepared = false;
        mPosition = 0;
    }

    @Override
    public synchronized boolean isPlaying() {
        return mPlaying;
    }

    /**
     * True until released.
     */
    @Override
    public synchronized boolean isPlayable() {
        return !mReleased;
    }

    /**
     * 0: without decoding, the length of the media is unknown.
     */
    @Override
    public synchronized long getDuration() {
        return 0;
    }

    @Override
    public synchronized long getCurrentPosition() {
        if (mPlaying) {
            return mPosition + SystemClock.elapsedRealtime() - mStartedAt;
        }
        return mPosition;
    }

    @Override
    public synchronized void seekTo(long msec) {
        if (mReleased || mDataSource == null) {
            return;
        }
        mPosition = Math.max(0, msec);
        mStartedAt = SystemClock.elapsedRealtime();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnSeekCompleteListener listener = mOnSeekCompleteListener;
                if (listener != null && !mReleased) {
                    listener.onSeekComplete(BDCloudMediaPlayer.this);
                }
            }
        });
    }

    /**
     * Back to the idle state: no data source, not prepared, not playing.
     */
    public synchronized void reset() {
        mDataSource = null;
        mPrepared = false;
        mPlaying = false;
        mPosition = 0;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public synchronized void release() {
        mReleased = true;
        mPlaying = false;
        mPrepared = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }
}
