/*
 * Feedback screen where the user types a description and a phone number. A live counter tracks the
 * description length, and the title bar's right button submits both through SuggestPresenter with
 * the stored user id and the current token. Submission goes ahead only for 10 to 200 characters
 * and a phone number accepted by CommonUtil.isMobileNum. The SuggestView callbacks open a loading
 * dialog and later close it with an error or success toast; success also closes the screen.
 */
package com.zaltaza.wisdom.mine.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.presenter.SuggestPresenter;
import com.zaltaza.wisdom.mine.view.SuggestView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

public class SuggestActivity extends BaseActivity<SuggestPresenter, SuggestView> implements TextWatcher, SuggestView {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.tv_numCount)
    TextView tvNumCount;
    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;

    private int maxLength = 200;
    private int minLength = 10;

    /**
     * Latest text of etSuggest, updated on every change. It starts empty, so a submit before any
     * typing is rejected as too short.
     */
    private CharSequence inputText = "";

    private LoadingDialog loadingDialog;

    private String userId;

    @NonNull
    @Override
    protected PresenterFactory<SuggestPresenter> getPresenterFactory() {
        // Each call to create builds a fresh SuggestPresenter.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createSuggestPresenter();
            }

            @NonNull
            public SuggestPresenter createSuggestPresenter() {
                return new SuggestPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initView() {
        // Empty string when no userId is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        initListeners();
    }

    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        etSuggest.addTextChangedListener(this);
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                if (inputText.length() < minLength) {
                    ToastUtils.show("请填写10字以上的问题描述");
                } else if (inputText.length() > maxLength) {
                    ToastUtils.show("您输入的字符超过限制");
                }else {
                    String phoneNum = etPhoneNum.getText().toString();
                    if (CommonUtil.isMobileNum(phoneNum)) {
                        // A missing token is sent as an empty string.
                        mPresenter.publishSuggest(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),
                                inputText.toString(), phoneNum);
                    } else {
                        ToastUtils.show("请输入正确的手机号！");
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Captured here because both afterTextChanged and the submit check read inputText rather
        // than the editor.
        this.inputText = s;

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Below 10 characters the counter turns red, otherwise grey. The text is length/200, so 7
        // characters show 7/200 in red.
        if (inputText.length() < minLength) {
            tvNumCount.setTextColor(Color.parseColor("#ff0000"));
        } else {
            tvNumCount.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.text_color_grey));
        }
        tvNumCount.setText(inputText.length() + "/" + maxLength);
    }

    @Override
    public void showProgressDialog() {
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.closeSuccessAnim().closeFailedAnim().show();
    }

    /**
     * Relies on showProgressDialog having run first, since loadingDialog is only assigned there.
     */
    @Override
    public void showError(String msg) {
        loadingDialog.close();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess(String msg) {
        loadingDialog.close();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }
}
