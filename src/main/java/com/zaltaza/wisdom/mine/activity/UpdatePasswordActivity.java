/*
 * Password change screen. The commit button checks the new password locally, then sends the old,
 * new and confirmed values with the stored user id and token through PasswordService. The request
 * runs on the io scheduler and reports back on the main thread. A response stores the new password
 * in preferences and closes the screen, while an error shows its message. The subscription is kept
 * so onDestroy can cancel a request still in flight.
 */
package com.zaltaza.wisdom.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.api.PasswordService;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class UpdatePasswordActivity extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.et_password_before)
    EditText etPasswordBefore;
    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private String tag = UpdatePasswordActivity.class.getSimpleName();

    private NetworkClient apiClient;
    private PasswordService passwordService;

    private Subscription subscription;

    private String userId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initView( Bundle savedInstanceState) {
        apiClient = NetworkClient.getInstance();
        // The intercepted PasswordService used by updatePassword is set up here, before any commit
        // click can reach it.
        passwordService = apiClient.createInterceptedService(PasswordService.class);

        userId = (String) SPUtils.get(mContext, "userId", "");

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        Log.e(tag, "commit password change");
        // Checks run in order. Both new entries must match, must contain no space, and must be 6
        // to 16 characters long inclusive; the first failure shows its toast and stops. For
        // example abc12 fails on length, abc 123 fails on the space, and abcdef passes.
        if (!etPasswordNew.getText().toString().equals(etPasswordConfirm.getText().toString())) {
            ToastUtils.show("请保证新输入的两次密码保持一致");
        } else if (etPasswordNew.getText().toString().equals(etPasswordConfirm.getText().toString())) {
            String password = etPasswordNew.getText().toString();
            if (password.contains(" ")) {
                ToastUtils.show("密码中不要包含空格");
            } else {
                if (password.length() < 6 | password.length() > 16) {
                    ToastUtils.show("请保证密码长度控制在6-16字符之间");
                } else {
                    updatePassword();
                }
            }
        }
    }

    private void updatePassword() {
        showLoadingDialog();
        // The old password is not checked locally; it is sent as typed.
        subscription = passwordService.changePassword(userId,
                TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),
                etPasswordBefore.getText().toString(), etPasswordNew.getText().toString(), etPasswordConfirm.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is closed on error too, so the user can retry.
                        ToastUtils.show(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is cast and passed to handleResponse, which reports
                        // success without reading any response field.
                        handleResponse((BaseResponse<String>) o);
                    }

                    public void handleResponse(BaseResponse<String> response) {
                        ToastUtils.show("密码修改成功");
                        // Stores the confirmation field's text, which matched the new password
                        // when commit was pressed.
                        SPUtils.put(mContext, "password", etPasswordConfirm.getText().toString());
                        dismissLoadingDialog();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops callbacks from reaching a finished activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
