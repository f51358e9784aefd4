/*
 * Press-and-hold voice recorder shown as a small popup. Pressing the button starts the shared
 * AudioRecordManager, dragging off the button asks it to mark the take for cancelling, and lifting
 * the finger stops recording and dismisses the window. While recording, the manager's callbacks
 * feed the volume to the VoiceLineView, show the countdown in the info text and report the
 * finished file to OnVoiceFinishListener. Every exit path goes through releaseRecord, which resets
 * the button animation, stops the manager and drops the reference to it.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.utils.VoiceLineView;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.utils.audio.AudioRecordManager;
import com.zaltaza.wisdom.utils.audio.IAudioRecordListener;
import com.wbl.wisdom.R;

/**
 * 录音弹窗
 * */
public class AudioRecordPopup extends PopupWindow {

    private View contentView;
    private VoiceLineView voiceLineView;
    private Button voiceButton;
    private TextView infoView;
    /**
     * A shared instance, set up in the constructor with the save path and time limit.
     * releaseRecord sets it to null, after which the move branch ignores drags.
     */
    private AudioRecordManager recordManager;
    private OnVoiceFinishListener voiceListener;
    private int maxDuration;

    public AudioRecordPopup(final Context context, final String savePath, final int maxDuration){
        super(context);
        contentView= LayoutInflater.from(context).inflate(R.layout.layout_window_homework_voice2,null);
        recordManager = AudioRecordManager.getInstance(BaseApplication.getContext());
        // The path and limit are applied before any touch, so every recording this popup starts
        // uses them.
        recordManager.setAudioSavePath(savePath);//设置录音保存的文件路径
        recordManager.setMaxVoiceDuration(maxDuration);//设置录音的时长
        this.maxDuration=maxDuration;
        infoView= (TextView)contentView.findViewById(R.id.tv_info);
        voiceButton = (Button) contentView.findViewById(R.id.btn_voice);
        voiceLineView= (VoiceLineView)contentView.findViewById(R.id.voiceLine);
        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // A press starts recording, starts the button background animation if it is an
                    // AnimationDrawable, and registers the callbacks for this take.
                    case MotionEvent.ACTION_DOWN:
                        //录音开始
                        recordManager.startRecord();
                        //开启录音按钮的背景动画
                        if (voiceButton != null && voiceButton.getBackground() instanceof AnimationDrawable) {
                            //获取AnimationDrawable工具
                            AnimationDrawable animationDrawable = (AnimationDrawable) voiceButton.getBackground();
                            //开启动画
                            animationDrawable.start();
                        }
                        //设置录音框的回调
                        recordManager.setAudioRecordListener(new IAudioRecordListener() {

                            @Override
                            public void onStartRecord() {

                            }

                            @Override
                            public void initTipView() {

                            }

                            @Override
                            public void setRecordingTipView() {

                            }

                            @Override
                            public void setAudioShortTipView() {
                                // Reached through setAudioShortTipView; the toast asks for input
                                // of at least two seconds.
                                ToastUtils.show("请保证输入时间不小于2秒！");
                            }

                            @Override
                            public void setCancelTipView() {

                            }

                            @Override
                            public void setTimeoutTipView(int counter) {
                                // Turns the info text orange and shows the counter between dot
                                // markers; for example, a counter of 5 displays as "··· 5 ···".
                                setInfoColor(context, R.color.colorOrange);
                                infoView.setText("··· "+counter+" ···");
                            }

                            @Override
                            public void destroyTipView() {

                            }

                            @Override
                            public void onAudioDBChanged(int db) {

                                // Passes each level the manager reports straight to the waveform
                                // view.
                                voiceLineView.setVolume(db);
                            }

                            @Override
                            public void onFinish(Uri audioPath, int duration) {
                                // Stops the animation and the recorder before notifying the
                                // caller, so the listener gets the file only after recording has
                                // ended. If no listener is set, the result is dropped.
                                releaseRecord();
                                if (voiceListener!= null){
                                    voiceListener.onVoiceFinish(audioPath, duration);
                                }
                            }
                        });
                        break;
                    // Lifting the finger ends the take. dismiss then fires the dismiss listener,
                    // which calls releaseRecord again; that second call finds recordManager null
                    // and only resets the animation.
                    case MotionEvent.ACTION_UP:
                        //录音完成
                        releaseRecord();
                        dismiss();
                        break;
                    // Dragging outside the button's bounds marks the take for cancelling, and
                    // moving back inside resumes it. Once releaseRecord has set the manager to
                    // null, moves are ignored.
                    case MotionEvent.ACTION_MOVE:

                        if (recordManager != null) {
                            if (isTouchOutside(view, event)) {
                                recordManager.willCancelRecord();
                            } else {
                                //继续录音
                                recordManager.continueRecord();
                            }
                        }
                        break;
                }
                // Returning false keeps the Button's own touch handling, such as its pressed
                // state, running alongside the recorder logic.
                return false;
            }
        });


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including an outside tap. It resets the window shade
                // with 1f and stops recording even if the finger never lifted on the button.
                WindowUtils.setWindowDark(context, AudioRecordPopup.this, 1f);
                releaseRecord();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable and outside-touchable, with a non-null background, lets a tap outside
        // the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setVoiceListener(OnVoiceFinishListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void setInfoText( String text){
        infoView.setText(text);
    }

    public void setInfoColor( Context context, Integer color){
        infoView.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * Compares raw screen coordinates with the button's on-screen box, allowing 40 px of slack
     * above the top edge and making no check below the bottom. Example: for a button at (100, 500)
     * that is 200 wide, a touch at x 350 is outside because 350 > 300, a touch at y 470 is inside
     * because 470 >= 460, and a touch at y 450 is outside.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0]
                || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    /**
     * Can run more than once per take. The animation is stopped and rewound to its first frame
     * each time, but the manager is stopped only on the first call, because the field is nulled
     * afterwards.
     */
    private void releaseRecord() {
        if (voiceButton != null && voiceButton.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceButton.getBackground();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
        //停止录音
        if (recordManager != null) {
            recordManager.stopRecord();
            recordManager=null;
        }
    }

    /**
     * Receives the recorded file's Uri and the duration value the manager reports.
     */
    public interface OnVoiceFinishListener{
        void onVoiceFinish(Uri path, int duration);
    }
}
