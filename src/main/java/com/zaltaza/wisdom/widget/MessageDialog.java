package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wbl.wisdom.R;

/**
 * 消息框
 *
 * @see {@link android.app.AlertDialog}
 * - 可以设置0-2个按钮，只提供文案，不绑定监听。需要绑定监听，请使用BaseDialog
 * - 参数 cancelable 默认 false
 */
public class MessageDialog extends BaseDialog {
    //为true时拦截返回键和搜索键   默认为false
    private boolean cancelable = false;
    private View contentView; //Dialog 展示的View
    private TextView messageView;

    /**
     * 默认带 确认按钮
     *
     * @param context 上下文
     * @param message 提示内容
     */
    public MessageDialog(Context context, String message) {
        // This overload labels the button "确认", while the title overload below uses "Confirm".
        this(context, null, "确认", null, message, false);
    }

    /**
     * 默认 带确认按钮
     *
     * @param context 上下文
     * @param title   提示标题
     * @param message 提示内容
     */
    public MessageDialog(Context context, String title, String message) {
        this(context, title, "Confirm", null, message, false);
    }

    /**
     * 支持弹出1个按钮、2个按钮
     *
     * @param context  上下文
     * @param title    标题
     * @param btn1Text 按钮1文案
     * @param btn2Text 按钮2文案
     * @param message  提示内容
     */
    public MessageDialog(Context context, String title, String btn1Text, String btn2Text, String message) {
        this(context, title, btn1Text, btn2Text, message, false);
    }

    /**
     * 支持弹出1个按钮、2个按钮
     *
     * @param context    上下文
     * @param title      标题
     * @param btn1Text   按钮1文案
     * @param btn2Text   按钮2文案
     * @param message    提示内容
     * @param cancelable 为true时拦截返回键和搜索键   默认为false
     */
    public MessageDialog(Context context, String title, String btn1Text, String btn2Text,
                         String message, boolean cancelable) {
        super(context);
        this.cancelable = cancelable;
        getContext().setTheme(R.style.ActionDialogStyle);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_message, null);
        messageView = (TextView) contentView.findViewById(R.id.tv_message);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(btn1Text)) {
            setBtn1Text(btn1Text);
        }
        // Empty or null btn2Text hides the second button, giving a one-button dialog.
        if (TextUtils.isEmpty(btn2Text)) {
            setBtn2Visible(false);
        } else {
            setBtn2Visible(true);
            setBtn2Text(btn2Text);
        }
        // An empty message leaves the text view as inflated.
        if (!TextUtils.isEmpty(message)) {
            setMessage(message);
        }
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    /* cancelable 为true时 Dialog 点击返回键不取消  */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Here cancelable=true blocks back and search, so keys cannot dismiss the dialog; false
        // passes them to the default handling. CheckBoxDialog uses the opposite sense.
        if ((keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_SEARCH) && cancelable) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setMessage(String message) {
        setMessageHtml(message, false);
    }

    private void setMessageHtml(String message, boolean hasUrl) {
        // With hasUrl the text is parsed as HTML, only on API 24 (N) and above; setMessage always
        // passes false, so the text is set as is.
        if (hasUrl) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            }
        } else {
            messageView.setText(message);
        }
    }
}
