package com.zaltaza.wisdom.utils.audio;

import android.net.Uri;

/**
 * AudioRecordManager 的录音回调（主线程）。
 */
public interface IAudioRecordListener {

    /**
     * 初始化提示视图（开始录音时）
     */
    void initTipView();

    /**
     * 临近时长上限时的倒计时提示
     *
     * @param counter 剩余秒数（10 秒起倒数）
     */
    void setTimeoutTipView(int counter);

    /**
     * 正在录音的提示
     */
    void setRecordingTipView();

    /**
     * 录音太短的提示
     */
    void setAudioShortTipView();

    /**
     * 松开将取消录音的提示
     */
    void setCancelTipView();

    /**
     * 销毁提示视图（录音结束）
     */
    void destroyTipView();

    /**
     * 录音已开始
     */
    void onStartRecord();

    /**
     * 录音完成
     *
     * @param audioPath 录音文件
     * @param duration  时长，秒
     */
    void onFinish(Uri audioPath, int duration);

    /**
     * 音量变化
     *
     * @param db 分贝，0~90 左右
     */
    void onAudioDBChanged(int db);
}
