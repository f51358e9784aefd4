/*
 * Plays one audio URI at a time as a singleton. startPlay first stops the current clip, which
 * fires its listener's onStop. It then stores the new listener and URI, prepares a new MediaPlayer
 * asynchronously, and starts it once prepared. Each player callback compares its player with the
 * current mediaPlayer, so a player that was replaced cannot start playback or fire callbacks.
 * reset() releases the player and clears the listener and URI, so callers take a copy of both
 * before calling it.
 */
package com.zaltaza.wisdom.utils.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 语音播放（单例，同一时间只播一段）。startPlay 会先停掉正在播的那段。
 * 本地文件和网络地址都可以，异步准备好后开始播放。
 */
public class AudioPlayManager {

    private static volatile AudioPlayManager instance;

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener playListener;
    private Uri playingUri;

    private AudioPlayManager() {
    }

    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 播放 audioUri；准备完成开始播放时回调 onStart，播完回调 onComplete，出错回调 onStop。
     */
    public void startPlay(Context context, final Uri audioUri, IAudioPlayListener listener) {
        // A null context or URI leaves the current playback running.
        if (context == null || audioUri == null) {
            return;
        }
        // The previous listener gets onStop before the new listener is stored.
        stopPlay();
        playListener = listener;
        playingUri = audioUri;
        final MediaPlayer player = new MediaPlayer();
        // The new player is assigned before its listeners are set, so their identity checks match
        // this player.
        mediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(context.getApplicationContext(), audioUri);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A player replaced by a later startPlay has already been released, so its
                    // callback is ignored here.
                    if (mp != mediaPlayer) {
                        return;
                    }
                    mp.start();
                    if (playListener != null) {
                        playListener.onStart(audioUri);
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != mediaPlayer) {
                        return;
                    }
                    // The listener is copied first because reset() clears playListener.
                    IAudioPlayListener listener = playListener;
                    reset();
                    if (listener != null) {
                        listener.onComplete(audioUri);
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mp == mediaPlayer) {
                        stopPlay();
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // If setDataSource or prepareAsync throws, the new player is released and the new
            // listener gets onStop.
            stopPlay();
        }
    }

    /**
     * 停止当前播放并回调 onStop；没有在播时什么都不做。
     */
    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        IAudioPlayListener listener = playListener;
        Uri uri = playingUri;
        try {
            // isPlaying can throw in some player states. Catching the exception here lets reset()
            // still release the player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        reset();
        if (listener != null) {
            listener.onStop(uri);
        }
    }

    private void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playListener = null;
        playingUri = null;
    }
}
