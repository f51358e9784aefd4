/*
 * Records press-to-talk audio as a singleton. startRecord opens a timestamped AAC file and posts
 * the start callbacks to the main looper, then begins a 150 ms tick. The tick ends the recording
 * at the maximum length, reports the decibel level, and shows each countdown value once in the
 * last 10 seconds. willCancelRecord and continueRecord switch the willCancel flag, and stopRecord
 * reads it to choose between deleting the file and finishing it. stopRecorder is the single
 * shutdown path: it clears both flags and stops the tick. startAacRecorder and decibels are static
 * so that VoiceManager can use them too.
 */
package com.zaltaza.wisdom.utils.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话式录音（单例，MediaRecorder，AAC 编码存为 .aac）。
 * 文件写在 setAudioSavePath 给的目录下，以开始时间命名。最长 setMaxVoiceDuration 秒
 * （默认 60），最后 10 秒倒数，到时自动结束；不足 2 秒算太短，文件删除。
 * willCancelRecord 之后再 stopRecord 则放弃本次录音。回调都在主线程。
 */
public class AudioRecordManager {

    private static final int DEFAULT_MAX_DURATION = 60;
    private static final long MIN_DURATION_MS = 2000;
    private static final int COUNTDOWN_SECONDS = 10;
    private static final long TICK_INTERVAL = 150;

    /**
     * Volatile is needed so the double-checked locking in getInstance publishes a fully built
     * object.
     */
    private static volatile AudioRecordManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String audioSavePath;
    /**
     * The tick reads this value each time, so a change made during a recording takes effect at
     * once.
     */
    private int maxVoiceDuration = DEFAULT_MAX_DURATION;
    private IAudioRecordListener audioRecordListener;

    private MediaRecorder recorder;
    private File audioFile;
    private boolean recording;
    private boolean willCancel;
    private long startTime;
    /**
     * Starting at -1 ensures the first countdown value is always shown.
     */
    private int lastCounter = -1;

    private AudioRecordManager(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 录音文件存放目录
     */
    public void setAudioSavePath(String audioSavePath) {
        this.audioSavePath = audioSavePath;
    }

    /**
     * 最长录音时长，秒
     */
    public void setMaxVoiceDuration(int maxVoiceDuration) {
        this.maxVoiceDuration = maxVoiceDuration;
    }

    public void setAudioRecordListener(IAudioRecordListener audioRecordListener) {
        this.audioRecordListener = audioRecordListener;
    }

    /**
     * 开始录音；正在录音时忽略。开始的回调稍后在主线程发出。
     */
    public void startRecord() {
        if (recording) {
            return;
        }
        // A null or empty save path falls back to the app's cache directory.
        File dir = TextUtils.isEmpty(audioSavePath) ? context.getCacheDir() : new File(audioSavePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        audioFile = new File(dir, System.currentTimeMillis() + ".aac");
        try {
            recorder = new MediaRecorder();
            startAacRecorder(recorder, audioFile);
        } catch (Exception e) {
            // A failed start sends no listener callback at all, and recording stays false.
            e.printStackTrace();
            releaseRecorder();
            deleteAudioFile();
            return;
        }
        recording = true;
        willCancel = false;
        lastCounter = -1;
        startTime = SystemClock.elapsedRealtime();
        // The start callbacks are posted rather than called directly. The recording check skips
        // them if the recording already ended before this runnable runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (audioRecordListener != null && recording) {
                    audioRecordListener.initTipView();
                    audioRecordListener.setRecordingTipView();
                    audioRecordListener.onStartRecord();
                }
            }
        });
        handler.postDelayed(tick, TICK_INTERVAL);
    }

    /**
     * 手指移出按钮：提示松开将取消
     */
    public void willCancelRecord() {
        // Only the first move out of the button fires the cancel tip; repeated calls do nothing.
        if (recording && !willCancel) {
            willCancel = true;
            if (audioRecordListener != null) {
                audioRecordListener.setCancelTipView();
            }
        }
    }

    /**
     * 手指移回按钮：继续录音
     */
    public void continueRecord() {
        if (recording && willCancel) {
            willCancel = false;
            if (audioRecordListener != null) {
                audioRecordListener.setRecordingTipView();
            }
        }
    }

    /**
     * 结束录音：标记过取消则放弃，否则完成（太短时提示并删除）。没在录音时什么都不做。
     */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        if (willCancel) {
            cancelRecord();
        } else {
            finishRecord();
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // With the default of 60 the limit is 60000 ms. The check runs once per tick, so a
            // recording can end up to about 150 ms past the limit.
            if (elapsed >= maxVoiceDuration * 1000L) {
                finishRecord();
                return;
            }
            if (audioRecordListener != null) {
                audioRecordListener.onAudioDBChanged(currentDb());
                // This is the ceiling of the remaining seconds. 9900 ms left gives (9900 + 999) /
                // 1000 = 10, and 9000 ms left gives 9, so the countdown runs from 10 down to 1.
                int counter = (int) ((maxVoiceDuration * 1000L - elapsed + 999) / 1000);
                // While a cancel is pending, lastCounter is not updated, so after continueRecord
                // the next tick shows the current count.
                if (counter <= COUNTDOWN_SECONDS && counter != lastCounter && !willCancel) {
                    lastCounter = counter;
                    audioRecordListener.setTimeoutTipView(counter);
                }
            }
            handler.postDelayed(this, TICK_INTERVAL);
        }
    };

    private int currentDb() {
        // After shutdown the recorder is null, and this reports 0.
        return recorder == null ? 0 : decibels(recorder);
    }

    /**
     * Records mono AAC from the microphone into the file.
     */
    public static void startAacRecorder(MediaRecorder recorder, File file) throws IOException {
        // MediaRecorder requires this order: source, then format, then encoder, before the output
        // file and prepare. Calling these out of order throws an IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // One channel at 16 kHz and 32 kbps.
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(16000);
        recorder.setAudioEncodingBitRate(32000);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }

    /**
     * The loudest level since the last call, in decibels (0 when silent or unknown).
     */
    public static int decibels(MediaRecorder recorder) {
        int amplitude = 0;
        try {
            amplitude = recorder.getMaxAmplitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getMaxAmplitude returns the peak since the last call, up to 32767. An amplitude of 1000
        // gives 60 dB and 32767 gives 90 dB. Values of 1 or below give 0, which keeps log10(0)
        // from being used.
        return amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
    }

    private void finishRecord() {
        // Elapsed time is measured before stopping, so the time spent shutting down is not
        // counted.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = stopRecorder();
        // The listener is copied so that the one used for both short and finished callbacks stays
        // the same for this finish.
        IAudioRecordListener listener = audioRecordListener;
        // A failed stop or a length under 2000 ms (for example 1500 ms) counts as too short, and
        // the file is deleted.
        if (!stopped || elapsed < MIN_DURATION_MS) {
            deleteAudioFile();
            if (listener != null) {
                listener.setAudioShortTipView();
                listener.destroyTipView();
            }
            return;
        }
        if (listener != null) {
            listener.destroyTipView();
            // The length is rounded to the nearest second, so 2500 ms reports 3 and 59600 ms
            // reports 60.
            listener.onFinish(Uri.fromFile(audioFile), (int) Math.round(elapsed / 1000.0));
        }
    }

    private void cancelRecord() {
        // The stop result is ignored because the file is deleted either way.
        stopRecorder();
        deleteAudioFile();
        if (audioRecordListener != null) {
            audioRecordListener.destroyTipView();
        }
    }

    /**
     * 停止录音机；返回文件是否有效。
     */
    private boolean stopRecorder() {
        // The flags are cleared first, so a pending tick or start runnable sees that recording has
        // ended and does nothing.
        recording = false;
        willCancel = false;
        handler.removeCallbacks(tick);
        boolean ok = true;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 录音过短时 stop 会失败，文件无效
                e.printStackTrace();
                ok = false;
            }
        }
        releaseRecorder();
        return ok;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void deleteAudioFile() {
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }
    }
}
