package com.zaltaza.wisdom.widget.coludplayer.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wbl.wisdom.R;

/**
 * 高级播放控制栏: the simple bar with previous, next and download buttons beside it. The page
 * calls refreshPlayerState() on every player state change, updateBufferProgress() on buffering,
 * and release() when it is done with the bar.
 */
public class AdvancedMediaController extends SimpleMediaController implements View.OnClickListener {

    private View.OnClickListener preListener;
    private View.OnClickListener nextListener;
    private View.OnClickListener downloadListener;

    public AdvancedMediaController(Context context) {
        this(context, null);
    }

    public AdvancedMediaController(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.bar_advanced_media_controller);
        findViewById(R.id.ibtn_pre).setOnClickListener(this);
        findViewById(R.id.ibtn_next).setOnClickListener(this);
        findViewById(R.id.ibtn_download).setOnClickListener(this);
    }

    public void setPreListener(View.OnClickListener listener) {
        preListener = listener;
    }

    public void setNextListener(View.OnClickListener listener) {
        nextListener = listener;
    }

    public void setDownloadListener(View.OnClickListener listener) {
        downloadListener = listener;
    }

    /**
     * Stops the position updates; call it when the bar is no longer used.
     */
    public void release() {
        stopPositionTimer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        View.OnClickListener listener = id == R.id.ibtn_pre ? preListener
                : id == R.id.ibtn_next ? nextListener : downloadListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * Brings the bar in line with the player's state.
     */
    public void refreshPlayerState() {
        changeState();
    }

    /**
     * The buffered position, in milliseconds, shown as the seek bar's secondary progress.
     */
    public void updateBufferProgress(int milliSeconds) {
        onTotalCacheUpdate(milliSeconds);
    }
}
