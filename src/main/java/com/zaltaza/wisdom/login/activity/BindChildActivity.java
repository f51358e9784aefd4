/*
 * Screen where the user types a student's name and bind code. On confirm it trims both values and,
 * only if neither is empty, calls BindApi.checkStudent on an IO thread and handles the reply on
 * the main thread. A reply opens CheckStudentInfoActivity with the student entity and its parent
 * phone list as extras. initView must run before any click because it sets userId and bindApi.
 * onStop cancels a pending request so its callbacks no longer arrive.
 */
package com.zaltaza.wisdom.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.login.api.BindApi;
import com.zaltaza.wisdom.login.model.CheckStudentEntity;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class BindChildActivity extends BaseCommonActivity {
  @BindView(R.id.iv_close) ImageView ivClose;
  @BindView(R.id.et_name) EditText etName;
  @BindView(R.id.et_code) EditText etCode;
  @BindView(R.id.btn_confirm) Button btnConfirm;

  //用户Id
  private String userId;
  //订阅
  private Subscription subscription;
  private BindApi bindApi;
  private String userName;
  private String bindCode;

  @Override public void initView(Bundle bundle) {
    userId = (String) SPUtils.get(mContext, "userId", "");
    bindApi = NetworkClient.getInstance().createInterceptedService(BindApi.class);
  }

  @Override public int getLayoutRes() {
    return R.layout.activity_bind_child;
  }

  /**
   * ButterKnife binding routes both the close icon and the confirm button here, and the view id
   * tells them apart.
   */
  @OnClick({ R.id.btn_confirm, R.id.iv_close }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_confirm:
        userName = etName.getText().toString().trim();
        bindCode = etCode.getText().toString().trim();
        // Text that is blank after trimming counts as empty, so a name of only spaces shows the
        // toast and sends no request.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(bindCode)) {
          // The raw Subscriber makes onNext receive Object, which is then cast. Each confirm
          // replaces subscription, so onStop can only cancel the most recent request.
          subscription = bindApi.checkStudent(userId, TokenUtils.getToken(), userName, bindCode)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber() {
                @Override public void onCompleted() {
                }

                // Network and conversion errors only show the exception message; the screen stays
                // as it is.
                @Override public void onError(Throwable e) {
                  ToastUtils.show(e.getMessage());
                }

                @Override public void onNext(Object o) {
                  handleResponse((BaseResponse<CheckStudentEntity>) o);
                }

                // The response status is not checked; the data object becomes the student-info
                // extra, and its phone list is cast to ArrayList, which requires the runtime list
                // to be an ArrayList.
                public void handleResponse(BaseResponse<CheckStudentEntity> response) {
                  Intent intent = new Intent(mContext, CheckStudentInfoActivity.class);
                  intent.putExtra(CheckStudentInfoActivity.EXTRA_STUDENT_INFO,
                      response.getData());
                  intent.putParcelableArrayListExtra(CheckStudentInfoActivity.EXTRA_PARENT_LIST,
                      (ArrayList) response.getData().getParentPhones());
                  startActivity(intent);
                }
              });
        } else {
          ToastUtils.show("请输入学生的姓名和绑定码！");
        }
        break;
      case R.id.iv_close:
        // Closing behaves like the back key.
        onBackPressed();
        break;
    }
  }

  @Override protected void onStop() {
    // Unsubscribing stops the callbacks, which would otherwise toast or start an activity after
    // this screen has stopped.
    super.onStop();
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
