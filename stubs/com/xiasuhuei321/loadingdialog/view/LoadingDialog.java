/*
 * Wraps a plain Dialog that shows a spinner over fixed loading text on a dark rounded panel. show
 * and close act only when the showing state differs, and the back key closes the dialog only after
 * setInterceptBack(false).
 */
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for xiasuhuei321 LoadingDialog 1.3.x (not served by any registry): only what this app calls.
 * Wraps a real android.app.Dialog showing a spinner and the loading text.
 */
public class LoadingDialog {

    private final Dialog mDialog;
    private final TextView mTextView;
    private boolean mInterceptBack = true;
    private boolean mShowSuccessAnim = true;
    private boolean mShowFailedAnim = true;

    public LoadingDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (110 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(0, padding / 2, 0, 0);
        mTextView.setText("加载中...");
        content.addView(mTextView);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(!mInterceptBack);
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void close() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * No success animation: the dialog closes at once.
     */
    public LoadingDialog closeSuccessAnim() {
        // Only the flag is set and nothing reads it: this stub has no success or failure
        // animation, unlike the library, so this call and closeFailedAnim change nothing.
        mShowSuccessAnim = false;
        return this;
    }

    /**
     * No failure animation: the dialog closes at once.
     */
    public LoadingDialog closeFailedAnim() {
        mShowFailedAnim = false;
        return this;
    }

    /**
     * true: the back key does not close the dialog; false: it does.
     */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        mInterceptBack = interceptBack;
        mDialog.setCancelable(!interceptBack);
        return this;
    }
}
