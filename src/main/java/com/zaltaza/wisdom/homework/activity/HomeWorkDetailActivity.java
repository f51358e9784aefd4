/*
 * initView finds the views, reads the user id from preferences and the task id from the extras,
 * builds the three adapters over empty lists, then starts loadDetail. loadDetail calls TaskApi on
 * the IO scheduler, and on the main thread showDetail fills the header and all three lists. The
 * two tabs call showPupils, which swaps the pupil adapter on the single student RecyclerView. The
 * subscription is kept so that onDestroy can cancel a request that is still running.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.adapter.HomeWorkDetailAdapter;
import com.zaltaza.wisdom.homework.adapter.HomeWorkDetailNotReadAdapter;
import com.zaltaza.wisdom.homework.adapter.HomeWorkDetailTaskAdapter;
import com.zaltaza.wisdom.homework.api.TaskApi;
import com.zaltaza.wisdom.homework.model.HomeWorkDetailInfo;
import com.zaltaza.wisdom.homework.model.ReadStatusEvent;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作业详情 (teacher): one released homework task, by the "taskId" extra (from the homework home
 * page, the released tasks list, the message list and the teacher's homework push). It shows the
 * task's jobs, the pupils whose parents have read it with their submit state ("查看" opens a
 * pupil's answers) and those who have not, and releases the task to other classes.
 */
public class HomeWorkDetailActivity extends BaseCommonActivity {
    /**
     * The task id arrives as a string or a number, depending on the caller.
     */
    public static final String EXTRA_TASK_ID = "taskId";
    /**
     * Sent by the message list: a readStatus of 0 marks the notice at clickPosition as read.
     */
    public static final String EXTRA_CLICK_POSITION = "clickPosition";
    /**
     * Read with a default of 1, so only a caller that sends 0 explicitly posts the read event.
     */
    public static final String EXTRA_READ_STATUS = "readStatus";

    private CustomPageTitleView customTitle;
    private TextView tvTaskInfo;
    private TextView tvDeadline;
    private RecyclerView rvTask;
    private TextView tvRead;
    private TextView tvNotRead;
    private RecyclerView rvStudent;
    private Button btnReleaseOther;

    /**
     * Falls back to an empty string when no id is stored, and is still sent with the request.
     */
    private String userId;
    private String taskId;
    private TaskApi taskApi;
    /**
     * Held so that onDestroy can cancel the detail request if the screen closes before it answers.
     */
    private Subscription subscription;

    /**
     * Stays null until the detail has loaded; the release button does nothing before that.
     */
    private HomeWorkDetailInfo.TaskBean task;
    private List<HomeWorkDetailInfo.TaskBean.JobListBean> jobList;
    /**
     * The row click listener looks up rows in this field by position, so it has to hold the same
     * rows in the same order as readAdapter; showDetail sets both from one list.
     */
    private List<HomeWorkDetailInfo.ReadListBean> readList;
    private List<HomeWorkDetailInfo.NotReadListBean> notReadList;
    private HomeWorkDetailTaskAdapter taskAdapter;
    private HomeWorkDetailAdapter readAdapter;
    private HomeWorkDetailNotReadAdapter notReadAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_homework_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        customTitle = (CustomPageTitleView) findViewById(R.id.customTitle);
        tvTaskInfo = (TextView) findViewById(R.id.tv_taskInfo);
        tvDeadline = (TextView) findViewById(R.id.tv_deadline);
        rvTask = (RecyclerView) findViewById(R.id.rv_task);
        tvRead = (TextView) findViewById(R.id.tv_read);
        tvNotRead = (TextView) findViewById(R.id.tv_notRead);
        rvStudent = (RecyclerView) findViewById(R.id.rv_student);
        btnReleaseOther = (Button) findViewById(R.id.btn_releaseOther);

        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        // get() is used instead of getStringExtra so that a numeric extra is read too: an int 42
        // becomes "42". When the extra is missing, taskId stays null.
        Object id = intent.getExtras() == null ? null : intent.getExtras().get(EXTRA_TASK_ID);
        taskId = id == null ? null : String.valueOf(id);
        if (intent.getIntExtra(EXTRA_READ_STATUS, 1) == 0) {
            // Posts the clicked notice's position, or 0 if none was sent, together with the value
            // 1.
            EventBus.getDefault().post(new ReadStatusEvent(intent.getIntExtra(EXTRA_CLICK_POSITION, 0), 1));
        }

        // The lists exist before setupLists so that the adapters have something to hold until the
        // data arrives.
        jobList = new ArrayList<>();
        readList = new ArrayList<>();
        notReadList = new ArrayList<>();
        // setupLists must run first, because setListeners attaches a listener to the readAdapter
        // that setupLists creates.
        setupLists();
        setListeners();

        taskApi = NetworkClient.getInstance().createService(TaskApi.class);
        // The dialog is closed in both onError and onNext.
        showLoadingDialog();
        loadDetail();
    }

    private void setupLists() {
        rvTask.setNestedScrollingEnabled(false);
        rvTask.setLayoutManager(new LinearLayoutManager(mContext));
        taskAdapter = new HomeWorkDetailTaskAdapter(jobList);
        rvTask.setAdapter(taskAdapter);

        rvStudent.setNestedScrollingEnabled(false);
        rvStudent.setLayoutManager(new LinearLayoutManager(mContext));
        readAdapter = new HomeWorkDetailAdapter(readList);
        notReadAdapter = new HomeWorkDetailNotReadAdapter(notReadList);
        // The read list shows first; showPupils later swaps adapters on this same RecyclerView
        // instead of using a second list view.
        rvStudent.setAdapter(readAdapter);
    }

    private void setListeners() {
        customTitle.setOnLeftClickListener(() -> finish());
        // "查看" on a submitted pupil's row opens that pupil's answers.
        readAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.homeWork_detail_check) {
                // The position indexes readList, the list shown by readAdapter, which is the only
                // adapter with this listener.
                HomeWorkDetailInfo.ReadListBean bean = readList.get(position);
                Intent intent = new Intent(mContext, HomeWorkFeedBackActivity.class);
                intent.putExtra(HomeWorkFeedBackActivity.KEY_STU_ID, bean.getStuId());
                // This screen's task id goes together with the pupil's own stuTaskId and stuId.
                intent.putExtra(HomeWorkFeedBackActivity.KEY_TASK_ID, taskId);
                intent.putExtra(HomeWorkFeedBackActivity.KEY_STU_TASK_ID, bean.getStuTaskId());
                startActivity(intent);
            }
        });
        tvRead.setOnClickListener(v -> showPupils(true));
        tvNotRead.setOnClickListener(v -> showPupils(false));
        btnReleaseOther.setOnClickListener(v -> {
            // Ignored until the detail has loaded; TaskBean is Serializable, so the whole task
            // travels under the "releaseOtherCLass" key.
            if (task != null) {
                Intent intent = new Intent(mContext, ChooseCourseByReleaseOthersActivity.class);
                intent.putExtra("releaseOtherCLass", task);
                startActivity(intent);
            }
        });
    }

    private void loadDetail() {
        // The request runs on the IO scheduler and its results are delivered on the main thread,
        // so showDetail may touch views.
        subscription = taskApi.teacherCheckTaskDetail(userId, TokenUtils.getToken(), taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<HomeWorkDetailInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // The dialog is closed first, then the exception's message is shown as a
                        // toast.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<HomeWorkDetailInfo> response) {
                        dismissLoadingDialog();
                        showDetail(response.getData());
                    }
                });
    }

    /**
     * Shows the task's class, course and deadline, its jobs, and the read list with both counts.
     */
    private void showDetail(HomeWorkDetailInfo info) {
        // Null data stops here, so the screen keeps its empty lists and zero labels, and the
        // dialog is already closed.
        if (info == null) {
            return;
        }
        task = info.getTask();
        if (task != null) {
            // The grade and class names are joined with no space between them: grade "G3", class
            // "C2" and course "Math" give "G3C2 | Math".
            tvTaskInfo.setText(task.getGradeName() + task.getClassName() + " | " + task.getCourseName());
            tvDeadline.setText("截止时间:" + task.getRecoveryTime());
            // A missing job list becomes an empty one, so the adapter always receives a list.
            taskAdapter.replaceData(task.getJobList() == null ? new ArrayList<>() : task.getJobList());
        }
        // Missing lists count as zero pupils, so the labels read, for example, 已读(12) and 未读(0).
        readList = info.getReadList() == null ? new ArrayList<>() : info.getReadList();
        notReadList = info.getNotReadList() == null ? new ArrayList<>() : info.getNotReadList();
        tvRead.setText("已读(" + readList.size() + ")");
        tvNotRead.setText("未读(" + notReadList.size() + ")");
        readAdapter.replaceData(readList);
        notReadAdapter.replaceData(notReadList);
        // Always returns to the read tab, even if the unread tab was chosen before the data came.
        showPupils(true);
    }

    /**
     * Switches the pupil list between those who have read the task and those who have not.
     */
    private void showPupils(boolean read) {
        int selected = ContextCompat.getColor(mContext, R.color.home_work_detail_blue);
        int normal = ContextCompat.getColor(mContext, R.color.zone_index_selected_n);
        tvRead.setTextColor(read ? selected : normal);
        tvNotRead.setTextColor(read ? normal : selected);
        // Only the adapter is swapped; nothing is reloaded, and both adapters keep their data.
        rvStudent.setAdapter(read ? readAdapter : notReadAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight so that its callbacks do not update the views of a
        // destroyed screen.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
