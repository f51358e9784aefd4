package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 自定义 EditText
 */

public class ReplyEditText extends android.support.v7.widget.AppCompatEditText {
    /**
     * Receives a callback for the back key that reaches this view before the input method.
     */
    private OnCancelListener cancelListener ;

    public interface OnCancelListener{
        void onCancel();
    }

    //重写组件的构造方法
    public ReplyEditText(Context context) {
        super(context);
    }
    public ReplyEditText(Context context,AttributeSet attrs) {
        super(context,attrs);
    }
    public ReplyEditText(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }
    //复写 dispatchKeyEventPreIme 返回键事件，交给外部处理并拦截；其他按键照常输入
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEventPreIme(event);
        }
        if(cancelListener != null){
            cancelListener.onCancel();
        }
        return true;
    }

    /**
     * 获取 取消按钮 取消事件，由外部接收事件处理
     */
    public void setOnCancelDialogImp(OnCancelListener cancelListener){
        this.cancelListener = cancelListener;
    }
}
