/*
 * Shows one parent class and lets the user sign up. initView reads the passed row, student id and
 * train id from the intent, then requests fresh details from the presenter. showClassDetail, or
 * onDataFailed if the request fails, renders the fresh entity or falls back to the passed row.
 * updateState then turns a status number into one panel look and records it in state, and a click
 * on that panel acts on the recorded state. A sign-up result of 0 opens the result page and closes
 * this one. Any other result is shown as a new status.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.model.ParentClassEntity;
import com.zaltaza.wisdom.application.presenter.ParentClassPresenter;
import com.zaltaza.wisdom.application.view.ParentClassView;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * <p> Description: 班级详细信息页面 </p>
 */

public class ParentClassDetailActivity extends BaseActivity<ParentClassPresenter, ParentClassView> implements ParentClassView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.tv_className)
    TextView tvClassName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_signUp)
    LinearLayout llSignUp;
    @BindView(R.id.tv_quota)
    TextView tvQuota;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.rl_state_bottom)
    RelativeLayout rlStateBottom;
    @BindView(R.id.countDownView)
    CountdownView countDownView;
    @BindView(R.id.iv_time)
    ImageView ivTime;

    /**
     * These are the intent keys ParentClassActivity uses to pass the row bean, the train id and
     * the student id.
     */
    public static final String EXTRA_ENTITY = "entity";
    public static final String EXTRA_TRAIN_ID = "trainId";
    public static final String EXTRA_STUDENT_ID = "studentId";

    private String userId;
    private String studentId;
    private String trainId;
    private ParentClassEntity.RowsBean rowsBean;
    @BindView(R.id.ll_dataView)
    LinearLayout llDataView;
    @BindView(R.id.emptyView)
    View emptyView;


    /**
     * The status updateState last acted on; showSignUpState sets it to 2. Clicks only act when it
     * is 2 or 4.
     */
    private int state;
    /**
     * The row passed in the intent is the fallback when the server returns nothing or fails.
     * trainStatus is copied from it in initView.
     */
    private ParentClassEntity.RowsBean intentBean;
    private int trainStatus;

    @NonNull
    @Override
    protected PresenterFactory<ParentClassPresenter> getPresenterFactory() {
        return new PresenterFactory<ParentClassPresenter>() {
            @NonNull
            @Override
            public ParentClassPresenter create() {
                return new ParentClassPresenter();
            }
        };
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        customTitle.setOnLeftClickListener(this::closeActivity);
        // The status panel stays unclickable until the sign-up or signed-up UI enables it.
        llState.setEnabled(false);
        Intent data = getIntent();
        if (null != data) {
            intentBean = data.getParcelableExtra(EXTRA_ENTITY);
            if (null != intentBean) {
                trainStatus = intentBean.getTrainStatus();
            }
            studentId = data.getStringExtra(EXTRA_STUDENT_ID);
            trainId = data.getStringExtra(EXTRA_TRAIN_ID);
            // The loading dialog is dismissed in showClassDetail or in onDataFailed.
            showLoadingDialog();
            mPresenter.getParentClassDetail(userId, TokenUtils.getToken(), studentId, trainId);
        }
        llState.setOnClickListener(this::onSignUpClick);
    }

    private void closeActivity() {
        finish();
    }

    /**
     * State 4 opens the sign-up result page with the current rowsBean. State 2 sends a sign-up
     * request. Any other state does nothing.
     */
    private void onSignUpClick(View view) {
        if (4 == state) {
            Intent intent = new Intent(mContext, ParentClassSignResultActivity.class);
            intent.putExtra("entity", rowsBean);
            startActivity(intent);
        } else if (2 == state) {
            mPresenter.signUpClass(userId, TokenUtils.getToken(), studentId, trainId);
        }
    }

    private void showClassInfo(ParentClassEntity.RowsBean entity) {
        CommonUtil.setTextViewData(tvClassName, entity.getClassName());
        long attendClassBeginTime = entity.getAttendClassBeginTime();
        long attendClassEndTime = entity.getAttendClassEndTime();
        String attendClassWeek = entity.getAttendClassWeek();
        // The class date and the start and end times all come from the two epoch-millisecond
        // fields, formatted by long2date.
        String date = CommonUtil.long2date("MM月dd日", attendClassBeginTime);
        String time1 = CommonUtil.long2date("HH:mm", attendClassBeginTime);
        String time2 = CommonUtil.long2date("HH:mm", attendClassEndTime);
        tvTime.setText(date + "(" + attendClassWeek + ")" + "  " + time1 + "～" + time2);
        StringBuffer gradeNames = new StringBuffer();
        List<String> gradeName = entity.getGradeNames();
        // The grade names are joined with "、". For example, a list of three names gives "A、B、C",
        // while a null or empty list gives empty text.
        if (null != gradeName && gradeName.size() > 0) {
            for (int i = 0; i < gradeName.size(); i++) {
                if (i == gradeName.size() - 1) {
                    gradeNames.append(gradeName.get(i));
                } else {
                    gradeNames.append(gradeName.get(i) + "、");
                }
            }
        }
        tvGrade.setText(gradeNames.toString());
        CommonUtil.setTextViewData(tvAdd, entity.getAddress());
        CommonUtil.setTextViewData(tvIntro, entity.getIntroduction());
        String teacherName = entity.getTeacherName();
        CommonUtil.setTextViewData(tvTeacher, "授课教师：" + teacherName);

        long signBeginDate = entity.getSignBeginDate();
        long signEndTime = entity.getSignEndTime();
        String beginTimeString = CommonUtil.long2date("MM月dd日 HH:mm", signBeginDate);
        String endTimeString = CommonUtil.long2date("MM月dd日 HH:mm", signEndTime);
        // Each sign-up time is wrapped in a coloured font span, and Html.fromHtml renders it
        // before the plain " 报名" suffix.
        tvStartTime.setText(Html.fromHtml("<font color='#1C9CFF'>"+beginTimeString+"</font>"+" 报名"));
        tvEndTime.setText(Html.fromHtml("<font color='#1C9CFF'>"+endTimeString+"</font>"+" 报名"));
    }

    /**
     * state is recorded before branching. A status outside 1 to 7 changes only state and leaves
     * the panel as it was.
     */
    private void updateState(ParentClassEntity.RowsBean rowsBean, int status) {
        state = status;
        long signBeginDate = rowsBean.getSignBeginDate();
        switch (status) {
            case 1: // 未开始（未到报名时间）
                // Status 1 with the sign-up start still ahead counts down the remaining
                // milliseconds. For example, a start at 10:00:00 and a current time of 09:58:30
                // give 90000. If the start has already passed, the sign-up UI is shown and state
                // becomes 2.
                long now = System.currentTimeMillis();
                if (now < signBeginDate) {
                    showCountdown(rowsBean, signBeginDate - now);
                } else {
                    showSignUpState(rowsBean);
                }
                break;
            case 2: // 立即报名
                showSignUpState(rowsBean);
                break;
            case 3: // 名额已满
                showStateTip("名额已满");
                break;
            case 4: // 已报名
                showSignedUpState(rowsBean);
                break;
            case 5: // 报名结束
                showStateTip("报名结束");

                break;
            case 6: // 已开始（已开课）
                showStateTip("课程培训中");
                break;
            case 7: // 已结束
                showStateTip("已结束");
                break;
        }
    }

    // 已报名的UI
    private void showSignedUpState(ParentClassEntity.RowsBean entity) {
        // Enabling the panel lets a click reach the state 4 branch of onSignUpClick, which opens
        // the result page.
        llState.setEnabled(true);
        llSignUp.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.GONE);
        llState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.parent_class_already_sign_up));
        tvState.setText("已报名");
        int personSurplusNum = entity.getPersonSurplusNum();

        tvProgress.setTextColor(ContextCompat.getColor(mContext, R.color.parent_class_already_progress));
        tvQuota.setTextColor(ContextCompat.getColor(mContext, R.color.parent_class_already_progress));
        // Only tvQuota's colour changes here. Its label text is left as it was.
        tvProgress.setText("" + personSurplusNum);
    }

    // 显示提示状态
    private void showStateTip(String tip) {
        // This changes neither state nor the panel's enabled flag, so clicks stay inert for
        // statuses 3, 5, 6 and 7.
        llSignUp.setVisibility(View.GONE);
        countDownView.setVisibility(View.GONE);
        llState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.parent_class_tips));
        tvState.setText(tip);
    }

    // 报名的UI
    private void showSignUpState(ParentClassEntity.RowsBean entity) {
        // state is set here as well as in updateState, because this method is also reached from
        // status 1 and from the countdown's end.
        state = 2;
        llState.setEnabled(true);
        llSignUp.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.GONE);
        llState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.parent_class_sign_up));
        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        tvState.setText("立即报名");
        int personSurplusNum = entity.getPersonSurplusNum();
        int distributeMode = entity.getDistributeMode();

        tvProgress.setTextColor(ContextCompat.getColor(mContext, R.color.parent_class_sign_progress));
        tvQuota.setTextColor(ContextCompat.getColor(mContext, R.color.parent_class_sign_quota));
        // A distributeMode of 1 labels the quota as per grade. Any other value labels it as per
        // class.
        tvQuota.setText(1 == distributeMode ? "年级剩余名额:" : "班级剩余名额:");
        tvProgress.setText("" + personSurplusNum);
    }

    // 显示倒计时
    private void showCountdown(ParentClassEntity.RowsBean entity, long timer) {
        llSignUp.setVisibility(View.GONE);
        countDownView.setVisibility(View.VISIBLE);
        llState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.parent_class_about_to_start));
        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        tvState.setText("即将开始");
        // The countdown runs for timer milliseconds. When it ends, the listener switches to the
        // sign-up UI, which sets state to 2 and makes the panel clickable.
        countDownView.start(timer);
        countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                showSignUpState(entity);
            }
        });
    }

    @Override
    public void showCount(int quantity) {

    }

    @Override
    public void showParentClassList(ParentClassEntity entity) {

    }

    @Override
    public void showClassDetail(ParentClassEntity.RowsBean entity) {
        // The server entity is preferred and brings its own trainStatus. On null, the intent row
        // is used with the status read in initView. With neither, only the empty view shows.
        dismissLoadingDialog();
        if (null != entity) {
            llDataView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // rowsBean is kept so that the click handler and onSignUpResult can pass it to the
            // result page.
            rowsBean = entity;
            showClassInfo(entity);
            updateState(entity, entity.getTrainStatus());
        } else {
            if (null != intentBean) {
                llDataView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                rowsBean = intentBean;
                showClassInfo(intentBean);
                updateState(intentBean, trainStatus);
            } else {
                llDataView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void onDataFailed(String errorMsg) {
        // A failed request uses the same fallback as a null detail: the intent row if there is
        // one, otherwise the empty view.
        dismissLoadingDialog();
        if (null != intentBean) {
            llDataView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            rowsBean = intentBean;
            showClassInfo(intentBean);
            updateState(intentBean, trainStatus);
        } else {
            llDataView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSignUpResult(int result) {
        // The panel is disabled before branching. A non-zero result is treated as a status code:
        // for example, 3 sets state 3, shows "名额已满" and leaves the panel disabled. Only results 2
        // and 4 re-enable it.
        llState.setEnabled(false);
        if (result == 0) {
            ToastUtils.show("报名成功");
            Intent intent = new Intent(mContext, ParentClassSignResultActivity.class);
            intent.putExtra("entity", rowsBean);
            startActivity(intent);
            finish();
        } else {
            // 刷新状态
            updateState(rowsBean, result);
        }
    }

    @Override
    public void showToast(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_parent_class_detail;
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showProgressDialog() {

    }
}
