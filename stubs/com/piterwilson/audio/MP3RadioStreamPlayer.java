package com.piterwilson.audio;

import android.os.SystemClock;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stand-in for MP3RadioStreamPlayer (com.piterwilson.audio, single-source class with no artifact; the
 * real one streams and decodes MP3): only what this app calls. It fetches and decodes nothing: it keeps
 * the URL and the play/pause state, counts the position with the clock, and reports to its delegate.
 */
public class MP3RadioStreamPlayer {

    private String mUrlString;
    private MP3RadioStreamDelegate mDelegate;
    private boolean mPlaying;
    private boolean mPause;
    private boolean mReleased;
    private long mPosition;
    private long mResumedAt;

    public void setUrlString(String urlString) {
        mUrlString = urlString;
    }

    public void setDelegate(MP3RadioStreamDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Reports buffering then playback started.
     */
    public void play() throws IOException {
        if (mReleased) {
            throw new IOException("player released");
        }
        if (mPlaying) {
            return;
        }
        if (mUrlString == null) {
            throw new MalformedURLException("no URL set");
        }
        new URL(mUrlString); // a malformed URL throws MalformedURLException
        synchronized (this) {
            mPlaying = true;
            mPause = false;
            mPosition = 0;
            mResumedAt = SystemClock.elapsedRealtime();
        }
        if (mDelegate != null) {
            mDelegate.onRadioPlayerBuffering(this);
            mDelegate.onRadioPlayerPlaybackStarted(this);
        }
    }

    /**
     * Ends playback; the delegate hears onRadioPlayerStopped if it was playing.
     */
    public void stop() {
        boolean wasPlaying;
        synchronized (this) {
            wasPlaying = mPlaying;
            mPlaying = false;
            mPause = false;
            mPosition = 0;
        }
        if (wasPlaying && mDelegate != null) {
            mDelegate.onRadioPlayerStopped(this);
        }
    }

    public void release() {
        synchronized (this) {
            mPlaying = false;
            mPause = false;
            mReleased = true;
        }
        mDelegate = null;
    }

    public synchronized boolean isPause() {
        return mPause;
    }

    public synchronized void setPause(boolean pause) {
        if (!mPlaying || pause == mPause) {
            return;
        }
        if (pause) {
            mPosition = getCurPosition();
        } else {
            mResumedAt = SystemClock.elapsedRealtime();
        }
        mPause = pause;
    }

    /**
     * @param position in the same unit as getCurPosition() and getDuration() (milliseconds)
     */
    public synchronized void seekTo(int position) {
        if (!mPlaying) {
            return;
        }
        mPosition = Math.max(0, position);
        mResumedAt = SystemClock.elapsedRealtime();
    }

    public synchronized long getCurPosition() {
        if (mPlaying && !mPause) {
            return mPosition + SystemClock.elapsedRealtime() - mResumedAt;
        }
        return mPosition;
    }

    /**
     * 0: without decoding, the length of the stream is unknown.
     */
    public synchronized long getDuration() {
        return 0;
    }
}
