/*
 * Bottom-anchored, full-width popup that offers two actions, a plain cancel and a cancel-follow,
 * and sends each to its own callback interface. The caller builds it, registers both listeners
 * through the setters, then shows it. The constructor only wires the views and sets the window
 * options; it never displays anything itself.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wbl.wisdom.R;

/**
 *关注框
 * */
public class AttentionPopup extends PopupWindow{

    /**
     * Inflated once in the constructor and used as the whole content of the window.
     */
    private View contentView;
    private TextView cancelView,cancelFollowView;
    private OnCancelListener cancelListener;
    private OnCancelFollowListener cancelFollowListener;
    public AttentionPopup(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_window_attention, null);
        cancelView= (TextView) contentView.findViewById(R.id.tv_cancel);
        cancelFollowView= (TextView) contentView.findViewById(R.id.tv_cancelFollow);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setCancelListener must run before the popup can
                // be tapped.
                cancelListener.onCancel();
            }
        });
        cancelFollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has the same requirement as the cancel button: setCancelFollowListener must run
                // before the popup is shown.
                cancelFollowListener.onCancelFollow();
            }
        });

        /*背景设为透明色*/
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable, so the popup does not take key focus from the screen beneath it.
        setFocusable(false);
        setAnimationStyle(R.style.window_show_bottom);
    }


    public void setCancelFollowListener(OnCancelFollowListener cancelFollowListener) {
        this.cancelFollowListener = cancelFollowListener;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnCancelFollowListener {
        void onCancelFollow();
    }

    public interface OnCancelListener{
        void onCancel();
    }

}
