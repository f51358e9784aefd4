/*
 * Runs the login screen. initView sets branding from the package name, and it jumps straight to
 * MainActivity when a saved "is_load" flag is true. The login button trims and checks both fields,
 * then hands them to the presenter's onNetLogin together with a device UUID. The presenter answers
 * through the LoginView callbacks. In onLoginSuccess, an incomplete profile goes either to child
 * binding or to a notice dialog. A complete profile is stored with SPUtils, gets a JPush alias,
 * fills GlobalToken and opens MainActivity.
 */
package com.zaltaza.wisdom.login.activity;

import butterknife.ButterKnife;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.login.LoginPresenter;
import com.zaltaza.wisdom.login.LoginView;
import com.zaltaza.wisdom.login.model.User;
import com.zaltaza.wisdom.utils.BindUtils;
import com.zaltaza.wisdom.utils.DeviceUuidFactory;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.MessageDialog;
import com.wbl.wisdom.R;

import java.util.List;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginView> implements LoginView {

    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.rv_parentRegister)
    TextView tvRegister;
    @BindView(R.id.tv_web)
    TextView tvWeb;

    /**
     * Set from the trimmed text fields on each login tap. On the complete-profile path,
     * onLoginSuccess stores these typed values rather than the server's account and password.
     */
    private String account;
    private String password;
    /**
     * Computed once in initView and sent with every login request.
     */
    private String deviceUuid;
    /**
     * Compared with the wbl and yc package-name strings to pick branding here and dialog text in
     * showImproveInfoDialog. Any other package falls back to the hs texts.
     */
    private String packageName;

    @Override
    public void initView() {
        // Must run before the bound views below are touched, or tvWeb, ivLogin and tvRegister
        // would still be null.
        ButterKnife.bind(this);
        // Pans the window so the focused field stays visible above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        deviceUuid = new DeviceUuidFactory(mContext).getDeviceUuid().toString();
        packageName = getPackageName();
        if (getString(R.string.wbl_package_name).equals(packageName)) {
            tvWeb.setText(getString(R.string.wbl_login_bottom_text));
            ivLogin.setImageResource(R.mipmap.wbl_login);
        } else if (getString(R.string.yc_package_name).equals(packageName)) {
            tvWeb.setText(getString(R.string.yc_login_bottom_text));
            ivLogin.setImageResource(R.mipmap.yc_login);
        } else {
            tvWeb.setText(getString(R.string.hs_login_bottom_text));
            ivLogin.setImageResource(R.mipmap.yc_login);
        }
        tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // saveUserInfo sets is_load to true. After one complete login, this screen forwards to
        // MainActivity and finishes, so it does not stay on the back stack. The false default
        // shows the form on a first launch.
        if ((Boolean) SPUtils.get(mContext, "is_load", false)) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login_mine;
    }


    @NonNull
    @Override
    protected PresenterFactory<LoginPresenter> getPresenterFactory() {
        // Each create call builds a fresh LoginPresenter. When create is called is up to
        // BaseActivity.
        return new PresenterFactory<LoginPresenter>() {
            @NonNull
            @Override
            public LoginPresenter create() {
                return createPresenter();
            }

            @NonNull
            private LoginPresenter createPresenter() {
                return new LoginPresenter();
            }
        };
    }

    /**
     * Left empty. Login results arrive through onLoginSuccess and showError instead.
     */
    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    /**
     * Also closes the loading dialog opened by showProgressDialog, so a failed request does not
     * leave it showing.
     */
    @Override
    public void showError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        dismissLoadingDialog();
    }


    @Override
    public void onLoginSuccess(User data) {
        dismissLoadingDialog();
        // Incomplete profile. contains is a substring test, so a roleId of "2" or "12" both take
        // the binding branch. This path writes only userId to SPUtils and never sets is_load, so
        // the next launch shows the login form again. The activity is not finished, so back
        // returns here.
        if ("0".equals(data.getPerfect())) {
            if (data.getRoleId().contains("2")) {
                SPUtils.put(mContext, "userId", data.getUserId());
                GlobalToken.updateToken(data.getToken());
                GlobalToken.updateAccount(data.getAccount());
                GlobalToken.updatePassword(data.getPassword());
                startActivity(new Intent(mContext, BindChildActivity.class));
            } else {
                showImproveInfoDialog();
            }
            return;
        }
        // Persists the user first, then resumes push and binds the alias. GlobalToken gets the
        // typed account and password, not the server copies.
        saveUserInfo(data);
        JPushInterface.resumePush(this);
        bindJPushAlias(data.getUserId());
        GlobalToken.updateToken(data.getToken());
        GlobalToken.updateAccount(account);
        GlobalToken.updatePassword(password);
        ToastUtils.show("登录成功！");
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    /**
     * Chooses the message with the same package check as initView and shows it with the dialog
     * title hidden.
     */
    private void showImproveInfoDialog() {
        String contentText;
        if (getString(R.string.wbl_package_name).equals(packageName)) {
            contentText = getString(R.string.wbl_login_improve_information);
        } else if (getString(R.string.yc_package_name).equals(packageName)) {
            contentText = getString(R.string.yc_login_improve_information);
        } else {
            contentText = getString(R.string.hs_login_improve_information);
        }

        MessageDialog messageDialog = new MessageDialog(mContext, "", "知道了", "", contentText, false);
        messageDialog.setTitleShow(false);
        messageDialog.show();
    }

    /**
     * Builds the alias as userId, underscore, tenant id; for example, user "15" with tenant "3"
     * gives "15_3". 1000 is the sequence number JPush echoes back in its alias callback.
     */
    private void bindJPushAlias(String userId) {
        //设置别名 userId_tenantId
        String alias = userId + "_" + ProduceUtil.getTenantId();
        Logger.d(alias, new Object[0]);
        JPushInterface.setAlias(mContext, 1000, alias);
    }

    /**
     * Writes each user field under its own SPUtils key. Grade, class and course come from the
     * first course-list entry only. A null list, entry or map skips its keys, so any values stored
     * by an earlier login stay in place.
     */
    private void saveUserInfo(User data) {
        SPUtils.put(mContext, "is_load", true);
        SPUtils.put(mContext, "account", account);
        SPUtils.put(mContext, "password", password);
        SPUtils.put(mContext, "USER_ACCOUNT", data.getAccount());
        SPUtils.put(mContext, "accountID", data.getAccountID());
        SPUtils.put(mContext, "NAME", data.getName());
        SPUtils.put(mContext, "GENDER", data.getSex());
        SPUtils.put(mContext, "userId", data.getUserId());
        SPUtils.put(mContext, "PORTRAIT", data.getPhoto());
        SPUtils.put(mContext, "ROLE", data.getRoleName());
        SPUtils.put(mContext, "ROLE_ID", data.getRoleId());
        SPUtils.put(mContext, "DOCUMENT_TYPE", data.getDocumentType());
        SPUtils.put(mContext, "DOCUMENT_NUMBER", data.getDocumentNumber());
        SPUtils.put(mContext, "BIRTHDAY", data.getBirthday());
        SPUtils.put(mContext, "NATIVE_PLACE", data.getNativePlace());
        SPUtils.put(mContext, "PHONE", data.getPhoneNumber());
        SPUtils.put(mContext, "EMAIL", data.getEmail());
        SPUtils.put(mContext, "token", data.getToken());
        SPUtils.put(mContext, "STUDENT_NAME", data.getStudentName());
        SPUtils.put(mContext, "DUTY_NAME", data.getDutyName());
        SPUtils.put(mContext, "dutyId", data.getDutyId());

        SPUtils.put(mContext, "organizationId", data.getOrganizationId());

        //班级 年级参数
        List<User.CourseListBean> courseList = data.getCourseList();
        if (courseList != null && courseList.size() > 0) {
            User.CourseListBean courseListBean = courseList.get(0);
            if (courseListBean != null) {
                User.CourseListBean.GradeMapBean grade = courseListBean.getGradeMap();
                User.CourseListBean.ClassMapBean clazz = courseListBean.getClassMap();
                User.CourseListBean.CourseMapBean course = courseListBean.getCourseMap();
                if (grade != null) {
                    // The key is gradeId, but it is filled from the grade level.
                    SPUtils.put(mContext, "gradeId", toSafeString(grade.getGradeLevel()));
                    SPUtils.put(mContext, "gradeName", toSafeString(grade.getName()));
                }
                if (clazz != null) {
                    SPUtils.put(mContext, "classId", toSafeString(clazz.getId()));
                    SPUtils.put(mContext, "className", toSafeString(clazz.getName()));
                }
                if (course != null) {
                    SPUtils.put(mContext, "courseId", toSafeString(course.getId()));
                    SPUtils.put(mContext, "courseName", toSafeString(course.getName()));
                }
            }
        }

    }

    /**
     * Sends no request when a field is empty. After onNetLogin, the result comes back later
     * through the LoginView callbacks.
     */
    private void attemptLogin() {
        // Store values at the time of the login attempt.
        account = etAccount.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(mContext, "请输入账号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.onNetLogin(account, password, deviceUuid);
        }

    }

    @OnClick({R.id.iv_login, R.id.bt_login, R.id.rv_parentRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login:
                break;
            case R.id.bt_login:
                attemptLogin();
                break;
            // The register URL from BindUtils travels under the "url" extra, which
            // ParentRegistActivity.getUrl reads back.
            case R.id.rv_parentRegister:
                //家长注册
                Intent intent = new Intent(mContext, ParentRegistActivity.class);
                intent.putExtra("url", BindUtils.getRegisterUrl(mContext));
                startActivity(intent);
                break;
        }
    }

    /**
     * Object --> String
     */
    private String toSafeString(Object value) {
        // String.valueOf(null) yields the text "null", so a null value and an empty string both
        // become "". Integer 3 becomes "3".
        String newValue = String.valueOf(value);
        return (TextUtils.isEmpty(newValue) || "null".equals(newValue)) ? "" : newValue;
    }

}
