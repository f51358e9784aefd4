package com.zaltaza.wisdom.utils.audio;

import android.net.Uri;

/**
 * AudioPlayManager 的播放回调（主线程）。
 */
public interface IAudioPlayListener {

    /**
     * 开始播放
     */
    void onStart(Uri uri);

    /**
     * 播放被停止（stopPlay、换播另一段或出错）
     */
    void onStop(Uri uri);

    /**
     * 播放完毕
     */
    void onComplete(Uri uri);
}
