/*
 * Confirmation dialog built on BaseDialog, with a checkbox below the message area. The constructor
 * sets the title and button texts, the initial check state and whether the dialog can be
 * cancelled. The caller reads isChecked when handling a button. The second button appears only
 * when its text is non-empty.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wbl.wisdom.R;

public class CheckBoxDialog extends BaseDialog {
    //是否可以点击空白按钮取消   默认为true
    private boolean cancelable = true;
    private CheckBox checkBox;
    private View contentView; //Dialog 展示的View
    private TextView tipView;
    /**
     * A free-form string the caller can store and read back; nothing in this class sets it.
     */
    private String resultText = "";

    public CheckBoxDialog(Context context, String title, String btn1Text,
                          String btn2Text, boolean isSelect, boolean cancelable) {
        super(context);
        this.cancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        // The theme is applied before inflating so that the content view picks up the dialog
        // style.
        getContext().setTheme(R.style.ActionDialogStyle);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_with_checkbox, null);
        checkBox = (CheckBox) contentView.findViewById(R.id.ck_dialog);
        checkBox.setChecked(isSelect);
        tipView= (TextView) contentView.findViewById(R.id.tv_ck_dialog);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(btn1Text)) {
            setBtn1Text(btn1Text);
        }
        if (TextUtils.isEmpty(btn2Text)) {
            setBtn2Visible(false);
        } else {
            setBtn2Visible(true);
            setBtn2Text(btn2Text);
        }
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    /**
     * Gives BaseDialog the view inflated in the constructor instead of inflating a new one.
     */
    @Override
    public View createContentView() {
        return contentView;
    }

    /* 不可取消时 Dialog 点击返回键不取消  */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the dialog is not cancelable, back and search are swallowed by returning true. All
        // other keys, and every key on a cancelable dialog, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_SEARCH) && !cancelable) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


   public boolean isChecked(){
        return checkBox.isChecked();
   }

}
