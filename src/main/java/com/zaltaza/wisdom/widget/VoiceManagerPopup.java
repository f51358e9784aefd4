/*
 * Hold-to-talk recorder built on the shared VoiceManager. Pressing the button starts a recording
 * into savePath, lifting stops it and dismisses the popup, and progress callbacks drive the info
 * text and the waveform. When the manager reports the end of a take, the path and duration go to
 * OnVoiceTextListener before the popup closes. Every dismissal, including an outside tap, calls
 * releaseVoice through the dismiss listener.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltaza.wisdom.utils.VoiceLineView;
import com.zaltaza.wisdom.utils.VoiceManager;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.wbl.wisdom.R;

/**
 * 语音录入弹窗
 * */
public class VoiceManagerPopup extends PopupWindow {

    private View contentView;
    private VoiceLineView voiceLineView;
    private Button voiceButton;
    private TextView infoView;
    /**
     * Obtained with getInstance and never cleared, so the reference stays usable after
     * releaseVoice.
     */
    private VoiceManager voiceManager;
    private OnVoiceTextListener voiceListener;

    /**
     * Hold-to-talk popup that returns the recorded audio file's path.
     */
    public VoiceManagerPopup(final Context context, final String savePath, final int maxDuration){
        super(context);
        contentView= LayoutInflater.from(context).inflate(R.layout.layout_window_homework_voice2,null);
        infoView= (TextView)contentView.findViewById(R.id.tv_info);
        voiceLineView= (VoiceLineView)contentView.findViewById(R.id.voiceLine);
        voiceButton = (Button) contentView.findViewById(R.id.btn_voice);

        voiceManager=VoiceManager.getInstance(context);
        // Registered once at construction, before any press, instead of once per take.
        voiceManager.setVoiceRecordListener(new VoiceManager.VoiceRecordCallBack() {
            @Override
            public void recStart(boolean success) {

            }

            @Override
            public void recDoing(long duration, String text) {
                // Enforces the time limit on the popup side: when a progress tick reports a
                // duration at or above maxDuration, it stops the recording instead of updating the
                // text. Example with maxDuration 60: a tick at 59 shows the text in orange between
                // dot markers, and a tick at 60 stops recording.
                if (duration>=maxDuration){
                   voiceManager.stopVoiceRecord();
                }else {
                    setInfoColor(context, R.color.colorOrange);
                    infoView.setText("··· "+text+" ···");
                }
            }

            @Override
            public void recVoiceGrade(int grade) {
                // Passes the reported level straight to the waveform view.
                voiceLineView.setVolume(grade);
            }

            @Override
            public void recPause(String s) {

            }

            @Override
            public void recFinish(long duration, String text, String path) {
                // Reports before releasing, so the listener runs while the popup is still shown.
                // The long duration is narrowed to int.
                if (voiceListener!= null){
                    voiceListener.onVoiceText(path, (int) duration);
                }
                releaseVoice();
                // dismiss fires the dismiss listener, so releaseVoice runs a second time for this
                // take.
                dismiss();
            }
        });

        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press starts a new recording at the same savePath.
                        voiceManager.startVoiceRecord(savePath);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting stops the recording and dismisses the popup; releaseVoice then
                        // runs again from the dismiss listener.
                        releaseVoice();
                        dismiss();
                        break;
                    default:
                        break;
                }
                // Returning false keeps the Button's own touch handling running as well.
                return false;
            }
        });


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the window shade through WindowUtils with 1f and stops any recording
                // still in progress.
                WindowUtils.setWindowDark(context, VoiceManagerPopup.this, 1f);
                releaseVoice();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setVoiceListener(OnVoiceTextListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void setInfoText(String text){
        infoView.setText(text);
    }

    public void setInfoColor( Context context, Integer color){
        infoView.setTextColor(ContextCompat.getColor(context, color));
    }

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
     * Stops recording without dropping the manager reference, so repeated calls all reach
     * stopVoiceRecord.
     */
    private void releaseVoice() {
        if (voiceManager != null) {
            voiceManager.stopVoiceRecord();
        }
    }

    /**
     * The first argument receives the path of the recorded voice file.
     */
    public interface OnVoiceTextListener{
        /**
         * Receives the file path the manager reports and the duration narrowed to int.
         */
        void onVoiceText(String path, int duration);
    }
}
