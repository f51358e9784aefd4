/*
 * Editor for an activity's content text. The text arrives in the "content" extra and is shown with
 * a live character count. The title's right button returns it under "contentString" with
 * BasicSettingActivity.RESULT_CONTENT_EDIT. The title's right-text colour shows whether there is
 * text to save.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class TeacherEditActivity extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.edit_newActivity_avtivityContent)
    EditText editNewActivityAvtivityContent;
    @BindView(R.id.contentNumber)
    TextView contentNumber;
    /**
     * Latest text, updated on every change and returned by the right button.
     */
    private String content;

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // The "content" extra must be present, because a null value fails on the length calls
        // below.
        content = intent.getStringExtra("content");

        editNewActivityAvtivityContent.setText(content);
        // Places the cursor at the end of the given text.
        editNewActivityAvtivityContent.setSelection(content.length());
        contentNumber.setText(content.length()+"");

        editNewActivityAvtivityContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before the edit is applied, so it reflects the old text; afterTextChanged
                // sets the colour again for the new text.
                if (editNewActivityAvtivityContent.getText().toString().equals("") || editNewActivityAvtivityContent.getText().toString().length() <= 0) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                } else {
                    customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                content = editable.toString();
                int length = editable.toString().length();
                contentNumber.setText(length+"");
                // This only warns: while the length is 1000 or more, every change shows the toast,
                // and nothing here shortens the text.
                if (length >= 1000) {
                    // 活动的内容字数监听
                    ToastUtils.show("活动内容最多可输入1000字");
                }

                // Empty text gets the homeWork_next colour and any text gets
                // window_res_sort_checked, matching the check the right button makes.
                if (editNewActivityAvtivityContent.getText().toString().equals("") || editNewActivityAvtivityContent.getText().toString().length() <= 0) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                } else {
                    customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                }
            }
        });

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Empty text is refused with a toast, and the screen stays open.
                if (editNewActivityAvtivityContent.getText().toString().equals("") || editNewActivityAvtivityContent.getText().toString().length() <= 0) {
                    ToastUtils.show("请输入活动内容!");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("contentString",content);
                    // Callers must check for RESULT_CONTENT_EDIT. The left button finishes without
                    // setting a result.
                    setResult(BasicSettingActivity.RESULT_CONTENT_EDIT, intent);
                    finish();
                }
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_clock_edit;
    }

}
