package com.baidu.cloud.media.player;

import java.io.IOException;

/**
 * Stand-in for the Baidu cloud media player's IMediaPlayer (vendor jar, no Maven artifact): the player
 * calls and listener interfaces this app uses.
 */
public interface IMediaPlayer {

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void stop();

    void pause();

    boolean isPlaying();

    boolean isPlayable();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long msec);

    void release();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
