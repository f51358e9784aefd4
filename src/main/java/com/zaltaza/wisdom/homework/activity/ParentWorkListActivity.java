/*
 * Shows one student's homework notice: a header with the class name and deadline, the list of
 * jobs, a submit action and a tips banner the user can dismiss. initView reads the notice and
 * student ids from the intent, prepares the header, adapter and listeners, then asks the presenter
 * for the task detail. Results come back through the ParentWorkListView callbacks. showTaskDetail
 * stores stuTaskId and closeStatus, and these later drive submitting, closing the tips and the
 * extras passed when a job row opens ParentWorkDetailActivity2. A successful submit, or a
 * RESULT_OK return from that screen, reloads the detail.
 */
package com.zaltaza.wisdom.homework.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.ParentWorkListAdapter;
import com.zaltaza.wisdom.homework.presenter.ParentWorkListPresenter;
import com.zaltaza.wisdom.homework.model.JobListBean;
import com.zaltaza.wisdom.homework.model.ReadStatusEvent;
import com.zaltaza.wisdom.homework.model.StudentTask;
import com.zaltaza.wisdom.homework.view.ParentWorkListView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作业列表
 */
public class ParentWorkListActivity extends BaseActivity<ParentWorkListPresenter, ParentWorkListView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, ParentWorkListView {
    /**
     * Intent keys callers use to pass the notice id, student id, read status and list position;
     * onItemClick passes the ids onward under literal keys with the same values.
     */
    public static final String EXTRA_TASK_ID = "taskId";//通知ID
    public static final String EXTRA_STU_ID = "stuId";//学生ID
    public static final String EXTRA_READ_STATUS = "readStatus";//阅读状态
    public static final String EXTRA_CLICK_POSITION = "clickPosition";//点击位置
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.iv_tipsClose)
    ImageView ivTipsClose;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the intent in initView and sent with every presenter request.
     */
    private String taskId, stuId;//通知ID、学生ID
    /**
     * Stays null until showTaskDetail receives a non-empty job list; onViewClicked skips the hint
     * update while it is still empty.
     */
    private String stuTaskId;//当前学生的作业ID
    private String userId;
    /**
     * readStatus defaults to 1 when the extra is missing, so only an explicit 0 triggers the read
     * event.
     */
    private int clickPosition, readStatus;
    private List<JobListBean> jobList;
    private ParentWorkListAdapter adapter;
    private int closeStatus;//2为关闭
    private View headerView;
    TextView nameView, endDateView;

    @NonNull
    @Override
    protected PresenterFactory<ParentWorkListPresenter> getPresenterFactory() {
        return new PresenterFactory<ParentWorkListPresenter>() {
            @NonNull
            @Override
            public ParentWorkListPresenter create() {
                return new ParentWorkListPresenter();
            }
        };
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_homework_parent_work_list;
    }

    @Override
    public void initView() {
        // Falls back to an empty string when no user id is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        //1.获取参数
        Intent intent = getIntent();
        if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            stuId = intent.getStringExtra(EXTRA_STU_ID);
            clickPosition = intent.getIntExtra(EXTRA_CLICK_POSITION, 0);
            readStatus = intent.getIntExtra(EXTRA_READ_STATUS, 1);
        }

        // Example: opened from list position 3 with readStatus 0, the event ReadStatusEvent(3, 1)
        // is posted so subscribers can mark that notice read; the local readStatus itself is not
        // changed.
        if (readStatus == 0) {
            //readStatus为0时，把点击位置的通知置为已读
            EventBus.getDefault().post(new ReadStatusEvent(clickPosition, 1));
        }

        //2.提交按钮设置
        customTitle.setRightTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        customTitle.setRightTextDrawable(R.drawable.shape_title_right);
        // The submit button starts hidden; bindTaskHeader shows it only for an open task whose
        // submitStatus is 1.
        customTitle.setRightVisibility(View.GONE);

        //3.下拉刷新控件设置
        initRefresh();
        //4.HeaderView
        initHeaderView();
        //5.RecyclerView设置适配器
        initRecyclerView();
        //6.初始化空布局
        initEmptyView(recyclerView);
        //7.设置相关监听
        setListeners();
        //8.加载任务详情数据
        loadTaskDetail();
    }

    /**
     * Must run before initRecyclerView, which attaches headerView to the adapter; nameView and
     * endDateView are filled later by bindTaskHeader.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_parent_work_list, null);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        endDateView = (TextView) headerView.findViewById(R.id.tv_endDate);
    }

    /**
     * Calls adapter.setOnItemClickListener, so initView must call this after initRecyclerView has
     * created the adapter.
     */
    private void setListeners() {
        //设置标题栏左侧点击事件
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        //设置标题栏右侧点击事件
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            // Submits using the stuTaskId from the last loaded detail; the button is visible only
            // once such a detail has been shown.
            @Override
            public void onRightClick() {
                //作业提交操作
                mPresenter.submitTask(userId, TokenUtils.getToken(), taskId, stuTaskId);
            }
        });

        //设置点击监听
        adapter.setOnItemClickListener(this);
    }

    /**
     * 下拉刷新控件设置
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // The listener and colour are set, but swiping is disabled, so a user swipe cannot start
        // onRefresh.
        refreshLayout.setEnabled(false);//禁用下拉刷新控件
    }

    /**
     * RecyclerView设置适配器
     */
    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        jobList = new ArrayList<>();
        // The adapter is built on jobList, the same list onItemClick reads positions from.
        adapter = new ParentWorkListAdapter(jobList);
        recyclerView.setAdapter(adapter);
        // The header with the notice name and deadline sits above the job rows.
        adapter.addHeaderView(headerView);
    }

    /**
     * 加载任务详情数据
     */
    private void loadTaskDetail() {
        mPresenter.getTaskNoticeDetail(userId, TokenUtils.getToken(), taskId, stuId);
    }

    /**
     * 显示任务详情Task作业头信息
     *
     * @param task
     */
    @Override
    public void showTaskDetail(StudentTask task) {
        // A missing task, a missing inner task, a null job list or an empty one all clear the rows
        // and show the empty view; the header text, closeStatus and stuTaskId keep their previous
        // values.
        if (task == null || task.getStudentTask() == null || task.getStudentTask().getJobList() == null || task.getStudentTask().getJobList().size() <= 0) {
            adapter.replaceData(new ArrayList<JobListBean>());
            adapter.setEmptyView(notDataView);//显示空布局
            return;
        }

        StudentTask.StudentTaskBean studentTask = task.getStudentTask();
        bindTaskHeader(studentTask);

        closeStatus = studentTask.getCloseStatus();
        stuTaskId = studentTask.getStuTaskId();
        // Mode and submit state are passed before replaceData, so the refreshed rows are drawn
        // with the current values; closeStatus 2 marks a closed list.
        adapter.setListMode(closeStatus);//设置列表显示布局
        adapter.setSubmitState(studentTask.getSubmitStatus());//设置提交状态
        adapter.replaceData(studentTask.getJobList());
    }

    /**
     * 加载数据失败
     */
    @Override
    public void onTaskLoadError(String msg) {
        ToastUtils.show(msg);
        // A load failure is handled like an empty result, after a toast with the message.
        adapter.replaceData(new ArrayList<JobListBean>());
        adapter.setEmptyView(notDataView);//显示空布局
    }

    @Override
    public void onSubmitSuccess(String msg) {
        // After the toast, the same request as loadTaskDetail is repeated so the header and
        // buttons reflect the new submit state.
        ToastUtils.show(msg);
        //重新加载通知详情信息
        mPresenter.getTaskNoticeDetail(userId, TokenUtils.getToken(), taskId, stuId);
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 作业提醒信息消失
     */
    @Override
    public void hideTips(String msg) {
        //平移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        //透明动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        // Example: over 500 ms the banner slides right by its own full width (X goes from 0 to 1.0
        // of its width, Y does not move) while alpha fades from 1 to 0.
        alphaAnimation.setDuration(500);
        translateAnimation.setDuration(500);
        //动画集合
        AnimationSet animationSet = new AnimationSet(true);
        // Passing true to AnimationSet makes both parts share the set's interpolator.
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        rlTips.startAnimation(animationSet);//开始动画
        rlTips.setVisibility(View.GONE);
    }

    /**
     * 绑定头部作业信息
     */
    private void bindTaskHeader(StudentTask.StudentTaskBean studentTask) {
        // Example: grade "Grade 1", class "Class 2" and course "Math" give "Grade 1Class 2(Math)"
        // followed by the fixed suffix; an empty course adds nothing rather than "()".
        StringBuffer sb = new StringBuffer();
        String gradeName = studentTask.getGradeName();
        gradeName = TextUtils.isEmpty(gradeName) ? "" : gradeName;

        String className = studentTask.getClassName();
        className = TextUtils.isEmpty(className) ? "" : className;

        String courseName = studentTask.getCourseName();
        courseName = TextUtils.isEmpty(courseName) ? "" : ("(" + courseName + ")");

        sb.append(gradeName).append(className).append(courseName).append("作业通知");
        nameView.setText(sb.toString());

        // The recovery time is shown as returned, with no formatting.
        endDateView.setText("作业截止日期:" + studentTask.getRecoveryTime());

        int submitStatus = studentTask.getSubmitStatus();
        // Precedence: a closed list (closeStatus 2) hides both banner and submit. Otherwise
        // submitStatus 1 shows submit, and also shows the banner unless hintStatus is 2. Any other
        // submitStatus hides both.
        if (2 == studentTask.getCloseStatus()) {//列表关闭，不论提交状态、提醒状态 ，提交按钮、提醒信息全部隐藏
            customTitle.setRightVisibility(View.GONE);
            rlTips.setVisibility(View.GONE);
        } else if (1 == submitStatus) {//可以提交状态
            if (2 == studentTask.getHintStatus()) {//提醒信息被关闭
                rlTips.setVisibility(View.GONE);
            } else {//提醒信息展开
                rlTips.setVisibility(View.VISIBLE);
            }
            customTitle.setRightVisibility(View.VISIBLE);
        } else {//不可提交状态
            rlTips.setVisibility(View.GONE);
            customTitle.setRightVisibility(View.GONE);
        }
    }

    /**
     * item点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //1.获取点击的实体
        JobListBean bean = jobList.get(position);

        //2.进入到作业详情
        Intent intent = new Intent(mContext, ParentWorkDetailActivity2.class);
        // The detail screen receives the close state, the student task, student and notice ids,
        // and the id of the clicked job.
        intent.putExtra("closeStatus", closeStatus);
        intent.putExtra("stuTaskId", stuTaskId);
        intent.putExtra("stuId", stuId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("jobId", bean.getId());
        // Request code 0 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @OnClick({R.id.iv_tipsClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tipsClose://关闭提醒信息
                // Nothing is sent until a detail with a stuTaskId has loaded; the request carries
                // the current notice and student task ids.
                if (!TextUtils.isEmpty(stuTaskId)) {
                    mPresenter.updateHintStatus(userId, TokenUtils.getToken(), taskId, stuTaskId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the list as it is.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode) {
            //重新加载通知详情信息
            loadTaskDetail();
        }
    }
}
