/*
 * Lets the user pick a deadline day for an existing homework record, then releases that record.
 * initView reads a HomeWorkHomePageListInfo.RowsBean from the intent, lists its jobs and builds a
 * day picker limited to the coming year. Picking a day stores releaseTime as that day at 23:59:59
 * and recolours the title's right action. Tapping that action needs releaseTime; it then sends the
 * job list as JSON through DraftPresenter.commitUpdateHomeWork and shows a non-cancelable animated
 * dialog. onDraftLoaded is the success path (event, share data, success screen, finish),
 * onDraftSaved is the failure path, and the other DraftView callbacks are empty.
 */
package com.zaltaza.wisdom.homework.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.ChooseTimeAdapter;
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;
import com.zaltaza.wisdom.homework.model.HomeWorkShareEntity;
import com.zaltaza.wisdom.homework.model.HomeWorkUpdateEvent;
import com.zaltaza.wisdom.homework.presenter.DraftPresenter;
import com.zaltaza.wisdom.homework.view.DraftView;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择时间
 * 布置作业时
 */

public class ChooseTimeActivity extends BaseActivity<DraftPresenter,DraftView> implements DraftView{
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.homeWork_chooseTime_textView)
    TextView homeWorkChooseTimeTextView;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.chooseTime)
    RelativeLayout chooseTime;
    @BindView(R.id.chooseTime_ll)
    LinearLayout chooseTimeLl;
    @BindView(R.id.chooseTime_datePicker)
    TextView chooseTimeDatePicker;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TimePickerView timePicker;
    /**
     * Deadline sent with the release, in the form yyyy-MM-dd 23:59:59. It stays null until the
     * picker's submit callback sets it, and the right title action refuses to release while it is
     * empty.
     */
    private String releaseTime;
    /**
     * Homework record passed in under the "classBean" extra. It supplies the id, course, grade,
     * class and job list, and it is forwarded to the success screen.
     */
    private HomeWorkHomePageListInfo.RowsBean rowsBean;
    private AnimationDrawable releaseAnimation;
    private ChooseTimeAdapter adapter;
    private int homeWorkId;
    private List<HomeWorkHomePageListInfo.RowsBean.JobListBean> jobList;
    private String courseName;
    private String userId;
    private String redirectUrl,shareTitle;
    /**
     * Progress dialog created anew on each release attempt and dismissed by the success or failure
     * callback.
     */
    private Dialog releaseDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosetime;
    }

    @Override
    public void initView() {
        // The right title action starts in the homeWork_next colour; the picker callback switches
        // it to window_res_sort_checked once a deadline exists.
        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        // User id stored in SPUtils under "userId", defaulting to an empty string; it is sent with
        // the release request.
        userId = (String) SPUtils.get(mContext, "userId", "");
        rowsBean = (HomeWorkHomePageListInfo.RowsBean)getIntent().getSerializableExtra("classBean");
        jobList=new ArrayList<>();
        // The adapter is attached only when the intent carried a record, and it shows that
        // record's own job list.
        if (rowsBean!=null){
            homeWorkId=rowsBean.getId();
            courseName = rowsBean.getCourseName();
            jobList= rowsBean.getJobList();
            adapter = new ChooseTimeAdapter(jobList);
            recyclerView.setAdapter(adapter);
        }
        // Header text is grade and class joined, then " | ", the course name and four trailing
        // spaces.
        homeWorkChooseTimeTextView.setText(rowsBean.getGradeName()+rowsBean.getClassName()+" | "+courseName+"    ");

        setupRecyclerView();
        initDatePicker();
        setupListeners();

    }

    private void setupRecyclerView() {
        // Nested scrolling is turned off so the list takes no scroll events of its own; items
        // stack vertically with a SpaceItemDecoration built with 30.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
    }

    private void setupListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Releasing needs a deadline; without one, a toast only asks the user to choose
                // the homework due time.
                if (!TextUtils.isEmpty(releaseTime)) {
                    showReleaseDialog();
                } else {
                    ToastUtils.show("请选择作业截止时间");
                }
            }
        });

        // The picker is built in initDatePicker, which initView runs before any click can arrive.
        chooseTime.setOnClickListener(v -> timePicker.show());
    }


    private void showReleaseDialog() {
        // The request goes out before the dialog is built. The job list is re-read from rowsBean
        // and serialized with Gson, then sent with the user id, token, record id and deadline.
        String jsonClass = new Gson().toJson(rowsBean.getJobList());
        mPresenter.commitUpdateHomeWork(userId, TokenUtils.getToken(),homeWorkId,releaseTime,2,jsonClass);

        View dialogView = LayoutInflater.from(ChooseTimeActivity.this).inflate(R.layout.layout_dialog_release, null);
        releaseDialog = new AlertDialog.Builder(ChooseTimeActivity.this).create();
        // show() is skipped while the activity is finishing; the content view and size are applied
        // after show(), once the dialog window exists.
        if (!isFinishing()) {
            releaseDialog.show();
        }
        releaseDialog.setContentView(dialogView);
        // Not cancelable, so the dialog stays up until onDraftLoaded or onDraftSaved dismisses it.
        releaseDialog.setCancelable(false);
        WindowManager.LayoutParams attributes = releaseDialog.getWindow().getAttributes();
        // LayoutParams sizes are raw pixels, 258 high and 300 wide, over a transparent window
        // background so only the inflated layout shows.
        attributes.height = 258;
        attributes.width = 300;
        releaseDialog.getWindow().setAttributes(attributes);
        releaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView loadingImageView = (ImageView) dialogView.findViewById(R.id.img);
        loadingImageView.setImageResource(R.drawable.homework_release_animation);
        // The image resource must be an animation list or this cast throws ClassCastException;
        // start() plays it while the request runs.
        releaseAnimation = (AnimationDrawable) loadingImageView.getDrawable();
        releaseAnimation.start();
    }

    //日历选择器
    private void initDatePicker() {
        // 获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // Each pattern has a trailing space that Double.parseDouble trims. For example, a month
        // formatting to "03 " parses to 3.0 and becomes 3, and month - 1 then gives Calendar's
        // zero-based value 2.
        int year =(int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date)) ;
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date)) ;
        int days = (int)Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        //注意：月份下标从0开始，所以取值需要减1
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//起始时间
        // The selectable range runs from today to the same month and day one year later, and the
        // wheel opens on the current time.
        startDate.set(year, month - 1, days);
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.set(year + 1, month - 1, days);
        // On submit, the chosen day is shown and stored with 23:59:59 appended, so the deadline
        // covers the whole day, and the title action is recoloured. Only the year, month and day
        // wheels are enabled.
        timePicker = new TimePickerView.Builder(this, (date1, v) -> {
            chooseTimeDatePicker.setText(formatDate(date1) + " 23:59:59");
            chooseTimeDatePicker.setTextColor(getResources().getColor(R.color.home_work_content_grey));
            releaseTime = formatDate(date1) + " 23:59:59";
            customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")

                .isCenterLabel(false)
                .setDividerColor(0xFF888888)
                .setTextColorCenter(0xFF000000)
                .setTextColorOut(0xFF888888)
                .setSubmitColor(getResources().getColor(R.color.home_work_detail_blue))
                .setCancelColor(getResources().getColor(R.color.home_work_detail_blue))
                .setContentSize(21)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(null)

                .build();

    }

    /**
     * Date part shared by the label and releaseTime, formatted in the default locale and time
     * zone.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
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

    /**
     * Success path. The dialog is closed, EventBus subscribers get a HomeWorkUpdateEvent, and the
     * share link and title go with rowsBean to ReleaseSuccessActivity2.
     */
    @Override
    public void onDraftLoaded(HomeWorkShareEntity shareEntity) {
        if (releaseDialog.isShowing()) {
            releaseDialog.dismiss();
        }
        //发布作业后发布一个更新作业列表的event
        EventBus.getDefault().post(new HomeWorkUpdateEvent());
        //获取分享链接
        redirectUrl = shareEntity.getShare().getRedirectUrl();
        shareTitle = shareEntity.getShare().getShareTitle();
        Intent intent = new Intent(mContext, ReleaseSuccessActivity2.class);
        intent.putExtra("rowsBean", rowsBean);
        intent.putExtra("redirectUrl",redirectUrl);
        intent.putExtra("shareTitle",shareTitle);
        startActivity(intent);
        // DraftActivity is passed to ActivityCollector.removeActivity before this screen finishes.
        ActivityCollector.removeActivity(DraftActivity.class);
        finish();
    }



    @Override
    public void onDraftFailed(String errorMsg) {

    }

    /**
     * Failure path. The dialog is closed, the message is shown and logged, and ReleaseFailActivity
     * is opened; this screen is not finished, so it stays beneath the failure screen.
     */
    @Override
    public void onDraftSaved(String errorMsg) {
        if (releaseDialog.isShowing()) {
            releaseDialog.dismiss();
        }
        ToastUtils.show(errorMsg);
        startActivity(new Intent(mContext, ReleaseFailActivity.class));
        ToastUtils.show(errorMsg);
        Logger.e(errorMsg);
    }

    @Override
    public void onShareLoaded(HomeWorkShareEntity shareEntity) {

    }

    @Override
    public void onShareFailed(String errorMsg) {

    }

    @Override
    public void onDraftDeleted(String errorMsg) {

    }

    /**
     * Supplies BaseActivity with a factory whose create() builds a new DraftPresenter on each
     * call.
     */
    @NonNull
    @Override
    protected PresenterFactory<DraftPresenter> getPresenterFactory() {
        return new PresenterFactory<DraftPresenter>() {
            @NonNull
            @Override
            public DraftPresenter create() {
                return new DraftPresenter();
            }
        };
    }
}
