/*
 * Lets the user pick a deadline day for newly composed homework held in a SaveTaskInfo, then
 * releases it to the classes it lists. initView wires the list, picker and listeners, then reads
 * the SaveTaskInfo extra, forces its release status to "2" and builds a header with one segment
 * per class. Picking a day sets releaseTime to that day at 23:59:59. The right title action then
 * sends the class and job lists as JSON through DraftPresenter.saveHomeWork behind a
 * non-cancelable animated dialog. onShareLoaded handles success by opening ReleaseSuccessActivity
 * and finishing; onDraftDeleted handles failure.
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
import android.util.Log;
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
import com.zaltaza.wisdom.homework.adapter.ChooseTimeForNewJobAdapter;
import com.zaltaza.wisdom.homework.model.HomeWorkShareEntity;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.homework.presenter.DraftPresenter;
import com.zaltaza.wisdom.homework.view.DraftView;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择时间
 *新的交作业方式的选择时间界面
 */

public class ChooseTimeForNewJobActivity extends BaseActivity<DraftPresenter,DraftView> implements DraftView {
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
     * Deadline string in the form yyyy-MM-dd 23:59:59, set only by the picker's submit callback;
     * the release action stays blocked while it is null or empty.
     */
    private String releaseTime;
    /**
     * Homework being released, read from the "saveTaskInfo" extra. Its class list, job list and
     * course fields feed the request, and it is passed on to the success screen.
     */
    private SaveTaskInfo saveTaskInfo;
    private AnimationDrawable releaseAnimation;
    private ChooseTimeForNewJobAdapter adapter;
    private List<SaveTaskInfo.JobListBean> jobList;
    /**
     * Course fields and release status are copied out of saveTaskInfo in initView and sent
     * unchanged with saveHomeWork.
     */
    private String courseName,releaseStatus,courseId,courseCode;
    private String userId;
    private String redirectUrl,shareTitle;
    private Dialog releaseDialog;
    /**
     * Accumulates the header text, one segment per class.
     */
    private StringBuffer classNames;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosetime;
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");

        classNames=new StringBuffer();
        jobList=new ArrayList<>();
        Intent intent = getIntent();
        // View setup runs before the extra is read, so the picker and listeners exist before any
        // adapter is attached.
        setupRecyclerView();
        initEmptyView(recyclerView);
        initDatePicker();
        setupListeners();
        if (intent != null){
            saveTaskInfo = (SaveTaskInfo)intent.getSerializableExtra("saveTaskInfo");
            // Release status is overwritten with "2" before it is cached, so the request always
            // carries that value whatever the extra held.
            saveTaskInfo.setReleaseStatus("2");
            releaseStatus=saveTaskInfo.getReleaseStatus();
            courseName = saveTaskInfo.getCourseName();
            courseId = saveTaskInfo.getCourseId();
            courseCode = saveTaskInfo.getCourseCode();
            jobList = saveTaskInfo.getJobList();
            adapter = new ChooseTimeForNewJobAdapter(jobList);
            recyclerView.setAdapter(adapter);
            Log.d("ChooseTimeForNewJob", saveTaskInfo.toString());
        }
        // Each class adds grade plus class name, " | ", the shared course name and four spaces,
        // all on one line; two classes give two such segments back to back.
        for (int i = 0; i <saveTaskInfo.getClassList().size() ; i++) {
            classNames.append(saveTaskInfo.getClassList().get(i).getGradeName()+saveTaskInfo.getClassList().get(i).getClassName()+" | "+courseName+"    ");
        }
        // The StringBuffer is passed to setText as a CharSequence.
        homeWorkChooseTimeTextView.setText(classNames);
        // The right title action starts in the homeWork_next colour and switches to
        // window_res_sort_checked once a day is picked.
        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
    }

    private void setupRecyclerView() {
        // Vertical list without nested scrolling of its own, with items spaced by a
        // SpaceItemDecoration built with 30.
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
                // Without a deadline the release is refused, and a toast asks the user to choose
                // the homework due time.
                if (!TextUtils.isEmpty(releaseTime)) {
                    showReleaseDialog();
                } else {
                    ToastUtils.show("请选择作业截止时间");
                }
            }
        });

        // timePicker is built by initDatePicker before this listener is installed.
        chooseTime.setOnClickListener(v -> timePicker.show());
    }

    private void showReleaseDialog() {
        // The class list and job list are serialized separately with Gson and sent with the course
        // fields, deadline and release status; the request starts before the dialog is built.
        String jsonClass = new Gson().toJson(saveTaskInfo.getClassList());
        String jsonJob = new Gson().toJson(saveTaskInfo.getJobList());
        mPresenter.saveHomeWork(userId,TokenUtils.getToken(),jsonClass,courseId,courseCode,courseName,releaseTime,releaseStatus,jsonJob);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_release, null);
        releaseDialog = new AlertDialog.Builder(this).create();
        // show() runs only while the activity is not finishing; the custom view and size are
        // applied after it, once the dialog window exists.
        if (!isFinishing()) {
            releaseDialog.show();
        }
        releaseDialog.setContentView(dialogView);
        // Not cancelable, so only onShareLoaded or onDraftDeleted dismisses it.
        releaseDialog.setCancelable(false);
        WindowManager.LayoutParams attributes = releaseDialog.getWindow().getAttributes();
        // Sizes are raw pixels, 258 high by 300 wide, over a transparent window background.
        attributes.height = 258;
        attributes.width = 300;
        releaseDialog.getWindow().setAttributes(attributes);
        releaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView loadingImageView = (ImageView) dialogView.findViewById(R.id.img);
        loadingImageView.setImageResource(R.drawable.homework_release_animation);
        // This cast needs the drawable to be an AnimationDrawable; the animation plays until the
        // dialog goes away.
        releaseAnimation = (AnimationDrawable) loadingImageView.getDrawable();
        releaseAnimation.start();
    }

    //日历选择器
    private void initDatePicker() {
        // 获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // Double.parseDouble trims the trailing space in each pattern. A day formatting to "07 "
        // becomes 7, and month - 1 turns a month of 12 into Calendar's 11.
        int year =(int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date)) ;
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date)) ;
        int days = (int)Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        //注意：月份下标从0开始，所以取值需要减1
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//起始时间
        // The wheel allows today through the same month and day next year, and it opens on the
        // current time.
        startDate.set(year, month - 1, days);
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.set(year + 1, month - 1, days);
        // Submitting shows and stores the day with 23:59:59 appended, making the deadline the end
        // of that day, and recolours the title action; only the year, month and day wheels are
        // enabled.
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
     * Yields the date part, a four-digit year and two-digit month and day joined by hyphens, in
     * the default time zone.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * This callback and the others with empty bodies ignore their results; this screen reacts only
     * to onShareLoaded and onDraftDeleted.
     */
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

    @Override
    public void onDraftLoaded(HomeWorkShareEntity shareEntity) {

    }

    @Override
    public void onDraftFailed(String errorMsg) {

    }

    @Override
    public void onDraftSaved(String errorMsg) {

    }

    /**
     * Success path. The dialog is closed, and the share link and title are read and passed with
     * saveTaskInfo to ReleaseSuccessActivity; no update event is posted here.
     */
    @Override
    public void onShareLoaded(HomeWorkShareEntity shareEntity) {
        if (releaseDialog.isShowing()) {
            releaseDialog.dismiss();
        }
        //获取分享链接
        redirectUrl = shareEntity.getShare().getRedirectUrl();
        shareTitle = shareEntity.getShare().getShareTitle();
        Intent intent = new Intent(mContext, ReleaseSuccessActivity.class);
        intent.putExtra("saveTaskInfo", saveTaskInfo);
        intent.putExtra("redirectUrl",redirectUrl);
        intent.putExtra("shareTitle",shareTitle);
        startActivity(intent);
        // Five activities of the composing flow are passed to ActivityCollector.removeActivity
        // before this screen finishes.
        ActivityCollector.removeActivity(DraftForNewJobActivity.class);
        ActivityCollector.removeActivity(ChooseCourseActivity.class);
        ActivityCollector.removeActivity(ChooseCourseByReleaseOthersActivity.class);
        ActivityCollector.removeActivity(HomeWorkDetailActivity.class);
        ActivityCollector.removeActivity(ReleaseTaskActivity.class);
        finish();
    }

    @Override
    public void onShareFailed(String errorMsg) {

    }

    /**
     * Failure path. It dismisses the dialog, shows and logs the message, and opens
     * ReleaseFailActivity while this screen stays open beneath it.
     */
    @Override
    public void onDraftDeleted(String errorMsg) {
        if (releaseDialog.isShowing()) {
            releaseDialog.dismiss();
        }
        ToastUtils.show(errorMsg);
        startActivity(new Intent(mContext, ReleaseFailActivity.class));
        Logger.e(errorMsg);
    }

    /**
     * Gives BaseActivity a factory that creates a fresh DraftPresenter on each create() call.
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
