/*
 * Reply input bar pinned to the bottom of an Activity. The constructor inflates it, focuses the
 * ReplyEditText, shows it at once with the soft keyboard resize mode, and wires the submit button
 * to OnReplySubmitListener. The cancel callback from ReplyEditText dismisses the bar and hides the
 * keyboard. The context must be an Activity, because it is cast to one to reach the decor view.
 */
package com.zaltaza.wisdom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wbl.wisdom.R;

/**
 * 回复讨论评论
 * */
public class ReplyDiscussPopup extends PopupWindow {

    private View contentView;
    private ReplyEditText replyEditText;
    private TextView submitView;
    public OnReplySubmitListener replyListener;

    public ReplyDiscussPopup(final Context context){
        super(context);
        contentView= LayoutInflater.from(context).inflate(R.layout.layout_window_reply_discuss,null);
        replyEditText= (ReplyEditText)contentView.findViewById(R.id.et_content);
        replyEditText.setFocusable(true);
        replyEditText.setFocusableInTouchMode(true);
        // Focus is requested before showing, so the input is ready as soon as the window appears.
        replyEditText.requestFocus();
        submitView= (TextView)contentView.findViewById(R.id.tv_submit);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        /*空白处不可触摸，点击空白处弹窗也不会隐藏*/
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ADJUST_RESIZE lets the window resize for the keyboard, so the bottom bar stays visible
        // above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context.setTheme(R.style.ActionDialogStyle);

        //提交按钮
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Sends the current text, which may be empty, to replyListener. The listener
                  // must be set before the user taps submit, since there is no null check. The bar
                  // stays open after submitting.
                  replyListener.onReplySubmit(replyEditText.getText().toString());
            }
        });

        //返回键
        replyEditText.setOnCancelDialogImp(new ReplyEditText.OnCancelListener() {
            @Override
            public void onCancel() {
                // Dismisses only while the content is visible, then hides the keyboard using the
                // edit text's window token.
                if (contentView.getVisibility() == View.VISIBLE) {
                    // 消失布局
                    dismiss();
                    InputMethodManager imm= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(replyEditText.getWindowToken(),0);
                }
            }
        });

        // Because the popup is shown here, setReplyListener can only be called after it is already
        // on screen.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }

    public void setReplyListener(OnReplySubmitListener replyListener) {
        this.replyListener = replyListener;
    }

    public interface OnReplySubmitListener{
       void onReplySubmit(String content);
    }
}
