/*
 * Records voice as a singleton. MediaRecorder is set up through
 * AudioRecordManager.startAacRecorder into a timestamp-named file, and a 100 ms tick is posted to
 * the main looper. While recording, each tick reports the decibel level and reports elapsed time
 * only when the whole second changes. stopVoiceRecord measures the duration, stops the tick and
 * the recorder, and either deletes the file or reports its path. The recording flag, startTime and
 * lastSecond are shared by the public methods and the tick.
 */
package com.zaltaza.wisdom.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltaza.wisdom.utils.audio.AudioRecordManager;

import java.io.File;
import java.util.Locale;

/**
 * 语音录制（单例，MediaRecorder，AAC 编码存为 .aac）。文件写在 startVoiceRecord 给的目录下，
 * 以开始时间命名。录音中每秒回调 recDoing(秒数, "mm:ss")，音量回调 recVoiceGrade(0~90 分贝)，
 * stopVoiceRecord 后回调 recFinish(秒数, "mm:ss", 文件路径)。回调都在主线程。
 */
public class VoiceManager {

    private static final long TICK_INTERVAL = 100;

    /**
     * Volatile is needed for the double-checked locking in getInstance to publish a fully built
     * object.
     */
    private static volatile VoiceManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoiceRecordCallBack callBack;

    private MediaRecorder recorder;
    private File voiceFile;
    private boolean recording;
    private long startTime;
    private long lastSecond = -1;

    private VoiceManager(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; contexts passed later are ignored.
     */
    public static VoiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager(context);
                }
            }
        }
        return instance;
    }

    public void setVoiceRecordListener(VoiceRecordCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 开始录音，结果回调 recStart(是否成功)；正在录音时忽略。
     *
     * @param savePath 录音文件存放目录
     */
    public void startVoiceRecord(String savePath) {
        if (recording) {
            return;
        }
        // A null or empty path falls back to the app's cache directory.
        File dir = TextUtils.isEmpty(savePath) ? context.getCacheDir() : new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        voiceFile = new File(dir, System.currentTimeMillis() + ".aac");
        try {
            recorder = new MediaRecorder();
            AudioRecordManager.startAacRecorder(recorder, voiceFile);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is released, any partial file is removed, and
            // recStart(false) is sent. recording stays false, so a later call can try again.
            releaseRecorder();
            if (voiceFile.exists()) {
                voiceFile.delete();
            }
            if (callBack != null) {
                callBack.recStart(false);
            }
            return;
        }
        recording = true;
        // Starting at -1 makes the first tick report second 0.
        lastSecond = -1;
        startTime = SystemClock.elapsedRealtime();
        if (callBack != null) {
            callBack.recStart(true);
        }
        handler.postDelayed(tick, TICK_INTERVAL);
    }

    /**
     * 结束录音并回调 recFinish；没在录音时什么都不做。
     */
    public void stopVoiceRecord() {
        if (!recording) {
            return;
        }
        // The duration is measured before stopping and cut down to whole seconds, so 2.9 s counts
        // as 2.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        recording = false;
        // The tick is removed before the recorder is released, so it cannot query a released
        // recorder.
        handler.removeCallbacks(tick);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录音过短时 stop 会失败
            e.printStackTrace();
            ok = false;
        }
        releaseRecorder();
        // When stop fails, the file is deleted and no recFinish is sent for this recording.
        if (!ok) {
            if (voiceFile.exists()) {
                voiceFile.delete();
            }
            return;
        }
        if (callBack != null) {
            callBack.recFinish(seconds, formatTime(seconds), voiceFile.getAbsolutePath());
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            if (callBack != null) {
                // The level and the seconds are both computed only when a listener is set. With no
                // listener, lastSecond does not advance.
                callBack.recVoiceGrade(AudioRecordManager.decibels(recorder));
                long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
                if (seconds != lastSecond) {
                    lastSecond = seconds;
                    callBack.recDoing(seconds, formatTime(seconds));
                }
            }
            // recDoing 里可能已经结束录音
            if (recording) {
                handler.postDelayed(this, TICK_INTERVAL);
            }
        }
    };

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private static String formatTime(long seconds) {
        // 125 seconds gives "02:05". Minutes are not capped, so 3600 seconds gives "60:00".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * recStart and recFinish run on the thread that called start or stop, while recDoing and
     * recVoiceGrade run on the main looper from the tick.
     */
    public interface VoiceRecordCallBack {
        /**
         * 录音开始，success 为是否成功启动
         */
        void recStart(boolean success);

        /**
         * 录音中，每秒一次
         *
         * @param duration 已录秒数
         * @param text     已录时长 "mm:ss"
         */
        void recDoing(long duration, String text);

        /**
         * 当前音量，分贝
         */
        void recVoiceGrade(int grade);

        /**
         * 录音暂停
         */
        void recPause(String text);

        /**
         * 录音完成
         *
         * @param duration 时长，秒
         * @param text     时长 "mm:ss"
         * @param path     录音文件路径
         */
        void recFinish(long duration, String text, String path);
    }
}
