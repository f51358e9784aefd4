/*
 * Lets the user review, add, edit and delete the homework jobs of one saved task before moving on
 * to choose a time. initView reads a serialized SaveTaskInfo from the launching intent, builds a
 * banner naming the classes and course, and gives jobList to the RecyclerView adapter. Add, edit,
 * delete, next and back all read jobList, and most of them renumber it. New and edited jobs come
 * back from EditHomeWorkForNewJobActivity through onActivityResult. The title's right button
 * forwards the task to ChooseTimeForNewJobActivity, and leaving with jobs present opens a dialog
 * that can save them through DraftPresenter.
 */
package com.zaltaza.wisdom.homework.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.DraftForNewJobAdapter;
import com.zaltaza.wisdom.homework.model.HomeWorkShareEntity;
import com.zaltaza.wisdom.homework.model.HomeWorkUpdateEvent;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.homework.presenter.DraftPresenter;
import com.zaltaza.wisdom.homework.view.DraftView;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>类描述：保存任务（草稿箱编辑）</p>
 *
 */


public class DraftForNewJobActivity extends BaseActivity<DraftPresenter, DraftView> implements DraftView {


    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.homeWork_draft_recyclerView)
    RecyclerView homeWorkDraftRecyclerView;
    @BindView(R.id.homeWork_newHomeWork)
    TextView homeWorkNewHomeWork;
    @BindView(R.id.homeWork_draft_noData)
    RelativeLayout homeWorkDraftNoData;
    @BindView(R.id.txt)
    TextView txt;
    /**
     * Classes the task is for. Their grade and class names fill classNames for the banner, and the
     * list is sent as JSON when saving.
     */
    private List<SaveTaskInfo.ClassListBean> classList;
    private DraftForNewJobAdapter adapter;
    private SaveTaskInfo.JobListBean selectedJob;
    /**
     * Set only in initView; while it is null the next button only shows a toast.
     */
    private SaveTaskInfo taskInfo;//草稿数据的bean
    /**
     * Filled by onBackPressed in yyyy-MM-dd HH:mm:ss form just before the save dialog opens, then
     * sent with the save.
     */
    private String currentTime; //当前时间
    /**
     * Jobs shown in the list. initView replaces a null or empty list with a new ArrayList. Add,
     * delete, next and back keep each job's orderNum equal to its 1-based position.
     */
    private List<SaveTaskInfo.JobListBean> jobList;
    private String userId;  //登录人的id
    private Dialog dialog;  //对话框
    private String courseId;
    private String courseCode;
    private String courseName;
    /**
     * The same code is used for adding and editing; onActivityResult tells the two apart by
     * resultCode alone.
     */
    private int requestCode = 1;
    /**
     * Holds grade plus class name and a comma for each class, so any non-empty value ends with a
     * comma that the banner drops.
     */
    private StringBuffer classNames;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_draft;
    }

    /**
     * Returns a raw PresenterFactory whose create delegates to createPresenter, so each call
     * yields a new DraftPresenter.
     */
    @NonNull
    @Override
    protected PresenterFactory<DraftPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @Override
            @NonNull
            public BasePresenter create() {
                return createPresenter();
            }

            @NonNull
            public DraftPresenter createPresenter() {
                return new DraftPresenter();
            }

        };
    }

    @Override
    public void loadSuccess() {
    }

    @Override
    public void loadFail() {
    }


    @Override
    public void initView() {
        // The stored login id defaults to an empty string when none has been saved; it is sent
        // with the draft save.
        userId = (String) SPUtils.get(mContext, "userId", "");
        classNames = new StringBuffer();
        Intent intent = getIntent();
        if (intent != null) {
            taskInfo = (SaveTaskInfo) intent.getSerializableExtra("saveTaskInfo");
            courseName = taskInfo.getCourseName();
            courseId = taskInfo.getCourseId();
            courseCode = taskInfo.getCourseCode();
            classList = taskInfo.getClassList();
            jobList = taskInfo.getJobList();
            // A "flag" of "0" shows the empty-draft placeholder and any other value hides it.
            String flag = intent.getStringExtra("flag");
            if (flag.equals("0")) {
                //草稿箱为空
                homeWorkDraftNoData.setVisibility(View.VISIBLE);
            } else {
                //草稿箱不为空
                homeWorkDraftNoData.setVisibility(View.GONE);
            }
            // Null or empty lists become new ArrayLists, so the adapter and the later add and size
            // checks have a list to work on.
            if (jobList == null || jobList.size() == 0) {
                jobList = new ArrayList<>();
            }
            if (classList == null || classList.size() == 0) {
                classList = new ArrayList<>();
            } else {
                // Each class adds grade name, class name and a comma; for example, grade "G1" with
                // class "C2" gives "G1C2,".
                for (int i = 0; i < classList.size(); i++) {
                    classNames.append(classList.get(i).getGradeName() + classList.get(i).getClassName() + ",");
                }
            }
        }
        // Drops the trailing comma and wraps the names in fixed text. The prefix "您正在给" is four
        // characters long, which is why the span below starts at 4.
        txt.setText("您正在给" + classNames.substring(0, classNames.length() - 1) + "布置" + courseName + "作业");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.title_text_color_blue));
        SpannableStringBuilder builder = new SpannableStringBuilder(txt.getText().toString());
        // The colored span covers only the class names and ends at 4 + (classNames.length() - 1).
        // For example, classNames "G1C2," (length 5) colors [4, 8), which is exactly "G1C2".
        builder.setSpan(span, 4, classNames.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setText(builder);

        // setupRecycler must run first, because setListeners registers the row-click listener on
        // the adapter it creates.
        setupRecycler();
        setListeners();
    }

    /**
     * Creates the adapter over jobList and colors the title's right text by whether any job
     * exists: window_res_sort_checked when there are jobs, homeWork_next when the list is empty.
     */
    private void setupRecycler() {
        homeWorkDraftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DraftForNewJobAdapter(jobList);
        if (jobList != null) {
            homeWorkDraftRecyclerView.setAdapter(adapter);
        }
        if (jobList != null && jobList.size() > 0) {
            customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
        } else if (jobList == null || jobList.size() == 0) {
            customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        }
    }

    private void setListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow goes through onBackPressed, so it gets the same save prompt as
                // the system back key.
                onBackPressed();
            }
        });
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Next proceeds only with a task and at least one job; a missing task and an empty
                // list show the same prompt to add content first.
                if (taskInfo != null) {
                    if (jobList != null && jobList.size() > 0) {
                        // Rewrites orderNum to 1..n before handing the task on; three jobs get 1,
                        // 2 and 3, whatever gaps earlier edits left.
                        for (int i = 0; i < jobList.size(); i++) {
                            jobList.get(i).setOrderNum(i + 1);
                        }
                        taskInfo.setJobList(jobList);
                        Intent intent = new Intent(mContext, ChooseTimeForNewJobActivity.class);
                        for (int i = 0; i < taskInfo.getJobList().size(); i++) {
                            // A null or empty attachment list becomes a new empty list, so every
                            // job in the forwarded task carries a list.
                            if (taskInfo.getJobList().get(i).getJobAccessoryList() == null || taskInfo.getJobList().get(i).getJobAccessoryList().size() == 0) {
                                taskInfo.getJobList().get(i).setJobAccessoryList(new ArrayList<>());
                            }
                        }
                        // The whole task, with its renumbered jobs, goes to the time-selection
                        // screen as the "saveTaskInfo" extra.
                        intent.putExtra("saveTaskInfo", taskInfo);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("请添加作业内容后再点击下一步");
                    }
                } else {
                    ToastUtils.show("请添加作业内容后再点击下一步");
                }
            }
        });
        homeWorkNewHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the list at 10 jobs. The editor gets "blank" 2 and the next 1-based item
                // number as "itemCount", for example 4 when 3 rows exist.
                if (adapter.getItemCount() < 10) {
                    Intent intent = new Intent(mContext, EditHomeWorkForNewJobActivity.class);
                    intent.putExtra("blank", 2);
                    intent.putExtra("itemCount", adapter.getItemCount() + 1);
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.show("最多添加10条任务");
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.homwWork_draft_edit:
                        // Edit sends "blank" 3 with the job and its position; onActivityResult
                        // reads "position" back from the result to choose the row to update.
                        Intent intent = new Intent(mContext, EditHomeWorkForNewJobActivity.class);
                        intent.putExtra("blank", 3);
                        intent.putExtra("jobList", (Serializable) jobList.get(position));
                        intent.putExtra("position", position);
                        startActivityForResult(intent, requestCode);
                        break;
                    case R.id.homwWork_draft_delete:
                        // Removes the row from the adapter's data, then renumbers jobList 1..n and
                        // refreshes the whole list. The next-button color and the empty
                        // placeholder follow jobList's size.
                        DraftForNewJobActivity.this.adapter.getData().remove(position);
                        for (int i = 0; i < jobList.size(); i++) {
                            jobList.get(i).setOrderNum(i + 1);
                        }
                        DraftForNewJobActivity.this.adapter.notifyDataSetChanged();
                        if (jobList != null && jobList.size() > 0) {
                            customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                            homeWorkDraftNoData.setVisibility(View.GONE);
                        } else if (jobList == null || jobList.size() == 0) {
                            customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                            homeWorkDraftNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_UPDATE replaces the content, type and attachments of the job at "position"
        // (default 0) in place.
        if (resultCode == EditHomeWorkForNewJobActivity.RESULT_CODE_UPDATE) {
            String editString = data.getStringExtra("editString");
            int position = data.getIntExtra("position", 0);
            String type = data.getStringExtra("type");
            // The unchecked cast relies on the editor putting a List of JobAccessoryListBean under
            // "jobAccessoryList".
            List<SaveTaskInfo.JobListBean.JobAccessoryListBean> jobAccessoryList = (List<SaveTaskInfo.JobListBean.JobAccessoryListBean>) data.getSerializableExtra("jobAccessoryList");
            jobList.get(position).setContent(editString);
            jobList.get(position).setType(type);
            jobList.get(position).setJobAccessoryList(jobAccessoryList);
            // A full refresh is used because the adapter is not told which row changed.
            adapter.notifyDataSetChanged();
            if (jobList != null) {
                customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                homeWorkDraftNoData.setVisibility(View.GONE);
            } else if (jobList == null || jobList.size() > 0) {
                customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                homeWorkDraftNoData.setVisibility(View.VISIBLE);
            }
        }
        // RESULT_CODE_CREATE appends a new job numbered size + 1, e.g. 4 when 3 already exist.
        if (resultCode == EditHomeWorkForNewJobActivity.RESULT_CODE_CREATE) {
            String editString = data.getStringExtra("editString");
            SaveTaskInfo.JobListBean jobBean = new SaveTaskInfo.JobListBean();
            String type = data.getStringExtra("type");
            List<SaveTaskInfo.JobListBean.JobAccessoryListBean> jobAccessoryList = (List<SaveTaskInfo.JobListBean.JobAccessoryListBean>) data.getSerializableExtra("jobAccessoryList");
            jobBean.setContent(editString);
            jobBean.setType(type);
            jobBean.setJobAccessoryList(jobAccessoryList);
            jobBean.setOrderNum(jobList.size() + 1);
            // The new job goes to the end of jobList, and the adapter's data is replaced with that
            // list before the full refresh.
            jobList.add(jobBean);
            adapter.replaceData(jobList);
            adapter.notifyDataSetChanged();
            if (jobList != null) {
                customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                homeWorkDraftNoData.setVisibility(View.GONE);
            } else if (jobList == null || jobList.size() > 0) {
                customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                homeWorkDraftNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDraftLoaded(HomeWorkShareEntity homeWorkShareEntity) {
        // Closes the related homework screens and this one, then posts HomeWorkUpdateEvent on the
        // default EventBus so its subscribers hear of the change.
        closeAllActivities();
        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeWorkUpdateEvent());
    }

    @Override
    public void onDraftFailed(String message) {
    }

    @Override
    public void onDraftDeleted(String message) {
        // Shows the message as a toast; the failure callbacks in this class do nothing.
        ToastUtils.show(message);
    }


    @Override
    public void onShareLoaded(HomeWorkShareEntity homeWorkShareEntity) {
    }

    @Override
    public void onShareFailed(String message) {
    }

    @Override
    public void onDraftSaved(String message) {
    }


    //退出确认
    @Override
    public void onBackPressed() {
        // With no jobs, back closes the related screens without asking. Otherwise the jobs are
        // renumbered, and the class JSON, job JSON and current time are captured at this moment,
        // so a later confirm sends the state as it was when back was pressed.
        if (jobList == null || jobList.size() == 0) {
            closeAllActivities();
        } else if (jobList != null && jobList.size() > 0) {
            for (int i = 0; i < jobList.size(); i++) {
                jobList.get(i).setOrderNum(i + 1);
            }
            final String classJson = new Gson().toJson(classList);
            final String jobJson = new Gson().toJson(jobList);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            currentTime = sdf.format(new Date());
            final View layout = LayoutInflater.from(this).inflate(R.layout.layout_dialog_whethertosend, null);
            dialog = new AlertDialog.Builder(this).create();
            // The dialog is shown only while the activity is not finishing; its content,
            // cancelability and size are set after that call.
            if (!DraftForNewJobActivity.this.isFinishing()) {
                //执行的操作需要判断Activity的状态的
                dialog.show();
            }
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            //获取屏幕高和宽
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Sizes the dialog to 30% of the display height and 90% of its width; a 1080×1920
            // display gives 972×576, with fractions truncated by the int cast.
            params.height = (int) (display.getHeight() * 0.30);
            params.width = (int) (display.getWidth() * 0.9);
            dialog.getWindow().setAttributes(params);
            TextView confirm = layout.findViewById(R.id.homeWork_dialog_confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm dismisses the dialog and saves with status "1" and the captured
                    // values; this screen is not finished here.
                    dialog.dismiss();
                    mPresenter.saveHomeWork(userId, TokenUtils.getToken(), classJson, courseId, courseCode, courseName, currentTime, "1", jobJson);
                }
            });
            TextView cancel = layout.findViewById(R.id.homeWork_dialog_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel discards the unsaved edits and finishes only this activity, unlike
                    // closeAllActivities.
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    //关闭相关的activity
    private void closeAllActivities() {
        // Removes five related homework screens through ActivityCollector, then finishes this one;
        // back with no jobs and onDraftLoaded both end here.
        ActivityCollector.removeActivity(ChooseCourseActivity.class);
        ActivityCollector.removeActivity(ChooseTimeForNewJobActivity.class);
        ActivityCollector.removeActivity(ChooseCourseByReleaseOthersActivity.class);
        ActivityCollector.removeActivity(ReleaseTaskActivity.class);
        ActivityCollector.removeActivity(HomeWorkDetailActivity.class);
        finish();
    }
}
