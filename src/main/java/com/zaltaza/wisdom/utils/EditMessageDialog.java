/*
 * A BaseDialog holding one text field: the constructor inflates the layout, applies optional
 * title, button labels and hint through BaseDialog setters, and wires the second button to
 * OnConfirmClickListener. createContentView attaches a watcher that copies each non-empty edit
 * into name, which callers read with getName, and returns the inflated view. When canCancel is
 * false, outside touches and the back and search keys do not close the dialog.
 */
package com.zaltaza.wisdom.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zaltaza.wisdom.widget.BaseDialog;
import com.wbl.wisdom.R;

public class EditMessageDialog extends BaseDialog {
    private boolean canCancel = true;

    private EditText et_message;
    private OnConfirmClickListener onConfirmClickListener;
    private OnDocumentAddListener onDocumentAddListener;
    private String name = "";
    private View contentView;

    /**
     * This and the next constructor pass no second-button label and canCancel false, so the second
     * button stays hidden and the dialog cannot be cancelled.
     */
    public EditMessageDialog(Context context, String title, String hint) {
        this(context, title, "Confirm", null, hint, false);
    }

    public EditMessageDialog(Context context, String hint) {
        this(context, null, "确认", null, hint, false);
    }


    /**
     * et_message and contentView are set here, before createContentView uses them. A null or empty
     * title, mustBtnStr or hint leaves BaseDialog's defaults, and an empty moreBtnStr hides the
     * second button.
     */
    public EditMessageDialog(Context context, String title, String mustBtnStr, String moreBtnStr, String hint, boolean canCancel) {
        super(context);
        this.canCancel = canCancel;
        setCanceledOnTouchOutside(canCancel);
        getContext().setTheme(R.style.ActionDialogStyle);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_edit_message, null);
        et_message = (EditText) contentView.findViewById(R.id.et_message);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(mustBtnStr)) {
            setBtn1Text(mustBtnStr);
        }
        if (TextUtils.isEmpty(moreBtnStr)) {
            setBtn2Visible(false);
        } else {
            setBtn2Visible(true);
            setBtn2Text(moreBtnStr);
        }
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
        // The second button calls onConfirmClickListener without a null check, so
        // setOnConfirmClickListener must be called before that button can be clicked.
        setBtn2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onConfirmClick();
            }
        });
    }

    /**
     * Same as the main constructor with canCancel fixed to false.
     */
    public EditMessageDialog(Context context, String title, String mustBtnStr, String moreBtnStr, String hint) {
        this(context, title, mustBtnStr, moreBtnStr, hint, false);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public View createContentView() {
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so clearing the field keeps the last non-empty value in
                // name, which starts as "".
                if (!TextUtils.isEmpty(s)) {
                    setName(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return contentView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back and search when canCancel is false keeps the dialog open; otherwise the
        // key goes to the base handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) && !canCancel) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setHint(String hint) {
        et_message.setHint(hint);
    }

    public interface OnDocumentAddListener {
        void setFolderName(String title);
    }

    public void setOnDocumentAddListener(OnDocumentAddListener onDocumentAddListener) {
        this.onDocumentAddListener = onDocumentAddListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
