/*
 * Shows a form for binding a phone number to the stored user. Clicks on the get-code text and the
 * commit button go through onViewClicked to the presenter. The presenter answers through the
 * BindPhoneView callbacks. A successful code request starts a 60-second countdown: a Timer thread
 * posts a message each second, and CountdownHandler updates the get-code label on the handler's
 * thread. A successful bind broadcasts the number through EventBus and closes the page.
 */
package com.zaltaza.wisdom.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.login.model.User;
import com.zaltaza.wisdom.mine.presenter.BindPhonePresenter;
import com.zaltaza.wisdom.mine.model.PhoneEvent;
import com.zaltaza.wisdom.mine.view.BindPhoneView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/** 绑定手机号页面 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter, BindPhoneView>
    implements BindPhoneView {

  @BindView(R.id.customTitle)
  CustomPageTitleView customTitle;

  @BindView(R.id.et_phoneNum)
  EditText etPhoneNum;

  @BindView(R.id.et_code)
  EditText etCode;

  @BindView(R.id.tv_getCode)
  TextView tvGetCode;

  @BindView(R.id.btn_commit)
  Button btnCommit;
  /**
   * Kept in a field rather than a local because onBindSuccess later posts it; it holds the value
   * read at the most recent click.
   */
  private String phoneNum = "";
  private String code = "";
  private String userId;
  /**
   * Counts down from 60 and goes negative by one on the final tick, which is the signal to stop
   * the timer.
   */
  private long countdownSeconds;
  /**
   * Created lazily by startCountdown and set back to null when cancelled, so a later countdown
   * builds a fresh Timer.
   */
  private Timer timer;
  private CountdownHandler handler;

  @NonNull
  @Override
  protected PresenterFactory<BindPhonePresenter> getPresenterFactory() {
    return new PresenterFactory() {
      @NonNull
      @Override
      public BasePresenter create() {
        return createPresenter();
      }

      @NonNull
      public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
      }
    };
  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_bind_phone;
  }

  @Override
  public void initView() {
    // Falls back to an empty string when no user id has been saved, and that empty id is then sent
    // to the presenter as is.
    userId = (String) SPUtils.get(mContext, "userId", "");
    // Created in initView because onDestroy calls removeCallbacksAndMessages on it
    // unconditionally.
    handler = new CountdownHandler(this);
    customTitle
        .setOnLeftClickListener(
            new CustomPageTitleView.OnLeftClickListener() {
              @Override
              public void onLeftClick() {
                //返回
                finish();
              }
            });
  }

  @OnClick({R.id.tv_getCode, R.id.btn_commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      //获取验证码
      case R.id.tv_getCode:
        // A code is requested only when the trimmed input is non-empty and passes
        // CommonUtil.isPhone; otherwise only a toast is shown.
        phoneNum = etPhoneNum.getText().toString().trim();
        if (!CommonUtil.isEmpty(phoneNum) && CommonUtil.isPhone(phoneNum)) {
          // A null or empty token is sent as an empty string.
          String token = TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
          mPresenter.getVertiCode(userId, token, phoneNum);
        } else {
          ToastUtils.show("请输入正确的手机号码");
        }
        break;
      //绑定手机号
      case R.id.btn_commit:
        phoneNum = etPhoneNum.getText().toString().trim();
        code = etCode.getText().toString().trim();
        // Unlike the code request, this checks only that both fields are non-empty, and does
        // nothing, with no message, when either is blank.
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(code)) {
          String token = TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
          mPresenter.bindPhone(userId, token, phoneNum, code);
        }
        break;
      default:
        break;
    }
  }

  /** 倒计时 */
  private void startCountdown() {
    // Each start resets to 60, so the label reads 60s, 59s and so on down to 0s, and the next tick
    // restores it, about 61 seconds in all.
    countdownSeconds = 60;
    if (timer == null) {
      timer = new Timer();
    }
    // The first run is immediate and the rest follow every 1000 ms on the Timer's own thread, so
    // the task only sends a message and leaves all view changes to the handler.
    timer.schedule(
        new TimerTask() {
          @Override
          public void run() {
            handler.sendEmptyMessage(0);
          }
        },
        0,
        1000);
  }

  @Override
  public void onGetCodeSuccess(String msg) {
    // Disabling the label stops repeat requests until the countdown's last tick enables it again.
    tvGetCode.setEnabled(false);
    startCountdown();
  }

  @Override
  public void showError(String msg) {

  }

  @Override
  public void loadSuccess() {
  }

  @Override
  public void loadFail() {
  }

  @Override
  public void showToastMessage(String msg) {
    ToastUtils.show(msg);
  }

  @Override
  public void onBindSuccess(User msg) {
    // Sends the number taken at the last commit click, not a value returned by the server.
    EventBus.getDefault().post(new PhoneEvent(phoneNum));
    finish();
  }

  @Override
  public void showErrorToast(String msg) {
    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showProgressDialog() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling first and then clearing queued messages stops any tick from reaching the views
    // after destruction.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Holds the activity only weakly, so messages still queued do not keep a finished activity
   * reachable.
   */
  private static class CountdownHandler extends Handler {

    private WeakReference<BindPhoneActivity> activityRef;

    public CountdownHandler(BindPhoneActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      BindPhoneActivity activity = activityRef.get();
      // Ticks that arrive after the activity has been collected are dropped.
      if (activity != null && msg != null) {
        if (msg.what == 0) {
          onCountdownFinish(activity);
        }
      }
    }

    private void onCountdownFinish(BindPhoneActivity activity) {
      // Post-decrement: the label shows the value before decrementing, so 60 shows "60s" and the
      // field becomes 59; the tick that reads -1 takes the else branch.
      long countdown = activity.countdownSeconds--;
      if (countdown >= 0) {
        activity.tvGetCode.setTextColor(
            ContextCompat.getColor(activity.mContext, R.color.text_color_grey));
        activity.tvGetCode.setClickable(false);
        activity.tvGetCode.setText(String.valueOf(countdown) + "s");
      } else {
        // Cancelling here ends the repeating task and lets a later code request create a new
        // Timer.
        if (activity.timer != null) {
          activity.timer.cancel();
          activity.timer = null;
        }
        activity.tvGetCode.setTextColor(
            ContextCompat.getColor(activity.mContext, (R.color.colorBlue)));
        activity.tvGetCode.setClickable(true);
        // Undoes the setEnabled(false) from onGetCodeSuccess so the user can request another code.
        activity.tvGetCode.setEnabled(true);
        activity.tvGetCode.setText(String.valueOf("获取验证码"));
      }
    }
  }
}
