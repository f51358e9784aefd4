/*
 * Confirmation screen opened from BindChildActivity. initView reads the student entity and the
 * parent phone list from the intent extras and fills in the name, grade, school, class and phone
 * texts. Close and cancel only finish the screen; confirm calls submitBinding, which creates
 * BindApi on first use and posts bindStudent with the stored user id, the token and the student's
 * id. A reply shows a success toast, finishes this screen and asks ActivityCollector to remove
 * BindChildActivity as well. onStop cancels a pending request.
 */
package com.zaltaza.wisdom.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.login.api.BindApi;
import com.zaltaza.wisdom.login.model.CheckStudentEntity;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class CheckStudentInfoActivity extends BaseCommonActivity {
    /**
     * Keys for the extras that BindChildActivity writes and initView reads.
     */
    public static final String EXTRA_STUDENT_INFO = "studentInfo";

    public static final String EXTRA_PARENT_LIST = "parentList";
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;


    /**
     * Set once in initView; submitBinding sends its id, so it must be non-null by the time confirm
     * is tapped.
     */
    private CheckStudentEntity studentInfo;

    //订阅
    private Subscription subscription;
    //用户Id
    private String userId;
    private BindApi bindApi;
    /**
     * May be null when the extra is absent; initView checks this before joining the numbers.
     */
    private List<CheckStudentEntity.ParentPhonesBean> parentList;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_check_student_info;
    }

    @Override
    public void initView(Bundle bundle) {
        userId = (String) SPUtils.get(mContext, "userId", "");
        //获取传递过来的数据
        Intent intent = getIntent();
        if (intent != null) {
            // studentInfo is used right away, so this extra is required; only the parent list may
            // be missing.
            studentInfo = intent.getParcelableExtra(EXTRA_STUDENT_INFO);
            parentList = intent.getParcelableArrayListExtra(EXTRA_PARENT_LIST);
            CommonUtil.setTextViewData(tvName, studentInfo.getName());
            CommonUtil.setTextViewData(tvGrade, studentInfo.getGradename());
            CommonUtil.setTextViewData(tvSchool, studentInfo.getSchoolname());
            CommonUtil.setTextViewData(tvClass, studentInfo.getClassname());
            // A null or empty list clears the phone text rather than leaving the layout's default
            // text.
            if (parentList == null || parentList.size() == 0) {
                tvPhone.setText("");
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                // Numbers are joined with "|" and no trailing separator: for example ["111",
                // "222", "333"] becomes "111|222|333", and a single entry gives just that number.
                for (int i = 0; i < parentList.size(); i++) {
                    if (i == parentList.size() - 1) {
                        stringBuffer.append(parentList.get(i).getPhoneNumber());
                    } else {
                        stringBuffer.append(parentList.get(i).getPhoneNumber() + "|");
                    }
                }
                tvPhone.setText(stringBuffer.toString());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the custom transition applies each time the screen comes to
        // the front.
        overridePendingTransition(R.anim.activity_open_from_right, R.anim.activity_close_from_top);
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                submitBinding();
                break;
        }
    }

    /**
     * 确定绑定
     */
    private void submitBinding() {
        // The service is created lazily on the first confirm, and later taps reuse it.
        if (bindApi == null) {
            bindApi = NetworkClient.getInstance().createInterceptedService(BindApi.class);
        }
        // Each confirm replaces subscription, so onStop cancels only the latest bind request.
        subscription = bindApi.bindStudent(userId, TokenUtils.getToken(), studentInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed bind only shows the message; the screen stays open, so the user
                        // can tap confirm again.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        handleBindResult(response);
                    }

                    // The response body is not inspected, so any reply that reaches onNext is
                    // treated as a successful bind.
                    public void handleBindResult(BaseResponse<String> response) {
                        ToastUtils.show("绑定成功！");
                        finish();
                        // Removes the input screen too, so that going back does not return to the
                        // bind-code form.
                        ActivityCollector.removeActivity(BindChildActivity.class);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unsubscribing keeps a late reply from calling finish or showing a toast after this
        // screen has stopped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
