package com.zaltaza.wisdom.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wbl.wisdom.R;

/**
 * 对话框基类: a title, a content area filled with createContentView() and two buttons. Button 1
 * is the left one, button 2 the right one; a tap runs the button's listener, then dismisses the
 * dialog unless setAutoDismiss1/2(false) was called.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    private View rootView;
    private TextView titleView;
    private FrameLayout contentLayout;
    private TextView btn1;
    private TextView btn2;

    private View.OnClickListener btn1ClickListener;
    private View.OnClickListener btn2ClickListener;

    private boolean isAutoDismiss1 = true;
    private boolean isAutoDismiss2 = true;

    public BaseDialog(Context context) {
        super(context);
        // The frame is inflated here, so subclasses can set title and buttons in their
        // constructors; the content is added in onCreate.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_base, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_dialog_content);
        btn1 = (TextView) rootView.findViewById(R.id.tv_dialog_btn1);
        btn2 = (TextView) rootView.findViewById(R.id.tv_dialog_btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = createContentView();
        if (content != null) {
            contentLayout.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            // 85% of the screen width.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The view shown between the title and the buttons.
     */
    public abstract View createContentView();

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleShow(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBtn1Text(String text) {
        btn1.setText(text);
    }

    public void setBtn2Text(String text) {
        btn2.setText(text);
    }

    public void setBtn1Visible(boolean visible) {
        btn1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBtn2Visible(boolean visible) {
        btn2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBtn1ClickListener(View.OnClickListener listener) {
        btn1ClickListener = listener;
    }

    public void setBtn2ClickListener(View.OnClickListener listener) {
        btn2ClickListener = listener;
    }

    /**
     * Whether a tap on button 1 closes the dialog; true by default.
     */
    public void setAutoDismiss1(boolean autoDismiss) {
        isAutoDismiss1 = autoDismiss;
    }

    /**
     * Whether a tap on button 2 closes the dialog; true by default.
     */
    public void setAutoDismiss2(boolean autoDismiss) {
        isAutoDismiss2 = autoDismiss;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_btn1) {
            if (btn1ClickListener != null) {
                btn1ClickListener.onClick(v);
            }
            if (isAutoDismiss1) {
                dismiss();
            }
        } else if (id == R.id.tv_dialog_btn2) {
            if (btn2ClickListener != null) {
                btn2ClickListener.onClick(v);
            }
            if (isAutoDismiss2) {
                dismiss();
            }
        }
    }
}
