/*
 * Lets a teacher choose which classes receive homework taken from another teacher's course or from
 * a saved draft, then passes the assembled SaveTaskInfo on to DraftForNewJobActivity. initView
 * reads the course from the intent extras, sets up the list, asks ChooseClassPresenter for classes
 * by courseId and attaches the listeners. The presenter answers through showClassList, which puts
 * a select-all header row first. Each checkbox click rebuilds the job list and class list of the
 * shared saveTaskInfo. The same click sets the title's right text color, which the next-step
 * handler later reads as the sign that at least one class is selected.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.ChooseClassAdapter;
import com.zaltaza.wisdom.homework.model.ChooseClassInfo;
import com.zaltaza.wisdom.homework.model.HomeWorkDetailInfo;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.homework.presenter.ChooseClassPresenter;
import com.zaltaza.wisdom.homework.view.ChooseClassView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChooseClassView so that the presenter's results come back to this activity's
 * callbacks, above all showClassList.
 */
public class ChooseCourseByReleaseOthersActivity extends BaseActivity<ChooseClassPresenter, ChooseClassView> implements ChooseClassView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.chooseClass_courseName)
    TextView chooseClassCourseName;
    @BindView(R.id.homeWork_chooseClass_recyclerView)
    RecyclerView homeWorkChooseClassRecyclerView;
    private String userId;
    private int courseId;//其他老师课程id
    /**
     * Payload for the next screen: taken from the draft extra or built from taskBean, after which
     * every checkbox click replaces its job list and class list.
     */
    private SaveTaskInfo saveTaskInfo;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set only when the screen is opened with the releaseOtherCLass extra; on the draft path it
     * stays null and no jobs are copied on click.
     */
    private HomeWorkDetailInfo.TaskBean taskBean;
    /**
     * Empty list given to the adapter at creation; the real data later arrives through replaceData
     * in showClassList.
     */
    private List<ChooseClassInfo> classInfoList;
    private ChooseClassAdapter adapter;
    private List<SaveTaskInfo.ClassListBean> classList;
    private List<SaveTaskInfo.JobListBean> jobList;
    /**
     * This field and usersList are scratch lists, given a new instance for each job or each
     * selected class while a click rebuilds the payload.
     */
    private List<SaveTaskInfo.JobListBean.JobAccessoryListBean> jobAccessoryList;
    private List<SaveTaskInfo.ClassListBean.UsersBean> usersList;


    @NonNull
    @Override
    protected PresenterFactory<ChooseClassPresenter> getPresenterFactory() {
        // Each call to create builds a fresh ChooseClassPresenter through createPresenter.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createPresenter();
            }

            @NonNull
            public ChooseClassPresenter createPresenter() {
                return new ChooseClassPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_chooseclassbyreleaseothers;
    }

    /**
     * These view callbacks are empty, so load state, progress and error messages from the
     * presenter change nothing on this screen.
     */
    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void initView() {
        // The starting color marks the next step as unavailable, because onRightClick only
        // proceeds when the color equals window_res_sort_checked.
        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        userId = (String) SPUtils.get(mContext, "userId", "");

        //获取其他老师课程详情备课
        taskBean = (HomeWorkDetailInfo.TaskBean) getIntent().getSerializableExtra("releaseOtherCLass");
        if (taskBean != null) {
            courseId = taskBean.getCourseId();
            chooseClassCourseName.setText(taskBean.getCourseName());
        }
        //草稿箱备课
        if (getIntent().getSerializableExtra("saveTaskInfo") != null) {
            saveTaskInfo = (SaveTaskInfo) getIntent().getSerializableExtra("saveTaskInfo");
            Log.d("ivy", "----------->" + saveTaskInfo.toString());
            courseId = Integer.parseInt(saveTaskInfo.getCourseId());
            chooseClassCourseName.setText(saveTaskInfo.getCourseName());
        } else {
            // Builds a new payload from taskBean, turning the numeric course code and id into
            // strings by concatenation.
            saveTaskInfo = new SaveTaskInfo();
            saveTaskInfo.setRecoveryTime(taskBean.getRecoveryTime());
            saveTaskInfo.setCourseName(taskBean.getCourseName());
            saveTaskInfo.setCourseCode(taskBean.getCourseCode() + "");
            saveTaskInfo.setUserId(taskBean.getUserId());
            saveTaskInfo.setCourseId(taskBean.getCourseId() + "");
        }

        // The order matters: the adapter must exist before initListeners attaches to it, and
        // courseId must be set before loadClassList sends it.
        initRecyclerView();
        loadClassList();
        initListeners();
    }

    private void loadClassList() {
        mPresenter.getClassList(userId, TokenUtils.getToken(), courseId);
    }

    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The title color doubles as the selected-classes flag. For example, after the
                // last checked class is cleared, the color reverts to homeWork_next and this
                // branch shows the toast instead.
                if (customTitle.getRightTextColor() == getResources().getColor(R.color.window_res_sort_checked)) {
                    Intent intent = new Intent(mContext, DraftForNewJobActivity.class);
                    intent.putExtra("saveTaskInfo", saveTaskInfo);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                } else {
                    ToastUtils.show("请选择班级后再点击下一步");
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is the select-all header, and its checkbox state is copied to every class
                // row.
                if (position == 0) {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.chooseClass_CheckBox);
                    ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(0).setChecked(checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        for (int i = 1; i < ChooseCourseByReleaseOthersActivity.this.adapter.getData().size(); i++) {
                            ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).setChecked(true);
                        }
                    } else {
                        for (int i = 1; i < ChooseCourseByReleaseOthersActivity.this.adapter.getData().size(); i++) {
                            ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).setChecked(false);
                        }
                    }
                } else {
                    // Clearing any single class also clears the header, since not all classes are
                    // selected any more.
                    CheckBox itemBox = (CheckBox) view.findViewById(R.id.chooseClass_CheckBox);
                    ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(position).setChecked(itemBox.isChecked());
                    if (!itemBox.isChecked()) {
                        ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(0).setChecked(false);
                    }
                }
                // Records one flag per class row, 0 for checked and 1 for unchecked. With three
                // classes all checked, the list is [0,0,0], holds no 1, and the header gets
                // checked. With only the header present, the list is empty and the header is
                // checked as well.
                List<Integer> list = new ArrayList<>();
                for (int i = 1; i < ChooseCourseByReleaseOthersActivity.this.adapter.getData().size(); i++) {
                    if (ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).isChecked()) {
                        list.add(0);
                    } else {
                        list.add(1);
                    }
                }
                if (!list.contains(1)) {
                    ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(0).setChecked(true);
                }
                // The adapter is refreshed once, after every checked flag for this click has been
                // settled.
                ChooseCourseByReleaseOthersActivity.this.adapter.notifyDataSetChanged();

                // 避免模块重复添加，每次点击之前都要new新的集合
                classList = new ArrayList<>();
                jobList = new ArrayList<>();
                // The jobs are deep-copied field by field from taskBean. On the draft path jobList
                // stays empty, so setJobList is skipped and the draft keeps its own jobs.
                if (taskBean != null) {
                    for (int z = 0; z < taskBean.getJobList().size(); z++) {
                        SaveTaskInfo.JobListBean jobListBean = new SaveTaskInfo.JobListBean();
                        jobListBean.setOrderNum(taskBean.getJobList().get(z).getOrderNum());
                        jobListBean.setType(taskBean.getJobList().get(z).getType());
                        jobListBean.setContent(taskBean.getJobList().get(z).getContent());
                        jobAccessoryList = new ArrayList<>();
                        if (taskBean.getJobList().get(z).getJobAccessoryList() != null) {
                            if (taskBean.getJobList().get(z).getJobAccessoryList().size() > 0) {
                                for (int x = 0; x < taskBean.getJobList().get(z).getJobAccessoryList().size(); x++) {
                                    SaveTaskInfo.JobListBean.JobAccessoryListBean listBean = new SaveTaskInfo.JobListBean.JobAccessoryListBean();
                                    listBean.setAccessoryType(taskBean.getJobList().get(z).getJobAccessoryList().get(x).getAccessoryType());
                                    listBean.setAccessoryUrl(taskBean.getJobList().get(z).getJobAccessoryList().get(x).getAccessoryUrl());
                                    listBean.setName(taskBean.getJobList().get(z).getJobAccessoryList().get(x).getName());
                                    listBean.setTransferStatus(2);//表示该文件是网络上获取的，不需要重新上传了
                                    jobAccessoryList.add(listBean);
                                }
                            }
                        }
                        jobListBean.setJobAccessoryList(jobAccessoryList);
                        jobList.add(jobListBean);
                    }
                }
                if (jobList != null) {
                    if (jobList.size() > 0) {
                        saveTaskInfo.setJobList(jobList);
                    }
                }

                // 避免班级重复添加，每次点击之前都要new新的集合
                for (int i = 1; i < ChooseCourseByReleaseOthersActivity.this.adapter.getData().size(); i++) {
                    if (ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).isChecked()) {
                        SaveTaskInfo.ClassListBean classListBean = new SaveTaskInfo.ClassListBean();
                        classListBean.setGradeName(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getGradeName());
                        classListBean.setGradeId(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getGradeId());
                        classListBean.setGradeLevel(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getGradeLevel());
                        classListBean.setClassId(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getClassId());
                        classListBean.setClassName(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getClassName());
                        classListBean.setCourseId(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getCourseId());
                        usersList = new ArrayList<>();
                        for (int k = 0; k < ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getUsers().size(); k++) {
                            SaveTaskInfo.ClassListBean.UsersBean usersBean = new SaveTaskInfo.ClassListBean.UsersBean();
                            usersBean.setGender(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getUsers().get(k).getGender());
                            usersBean.setName(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getUsers().get(k).getName());
                            usersBean.setPhoto(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getUsers().get(k).getPhoto());
                            usersBean.setId(ChooseCourseByReleaseOthersActivity.this.adapter.getData().get(i).getUsers().get(k).getId());
                            usersList.add(usersBean);
                        }
                        classListBean.setUsers(usersList);
                        classList.add(classListBean);
                    }
                }
                // The class list is set even when it is empty, so clearing every box also clears
                // the payload's classes.
                saveTaskInfo.setClassList(classList);

                // 有选中的班级时才允许点击下一步
                if (classList != null) {
                    if (classList.size() > 0) {
                        customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                    }
                }

                if (classList == null || classList.size() == 0) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                }
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        homeWorkChooseClassRecyclerView.setLayoutManager(layoutManager);
        // Adds spacing between rows through SpaceItemDecoration with a value of 20.
        homeWorkChooseClassRecyclerView.addItemDecoration(new SpaceItemDecoration(20));

        classInfoList = new ArrayList<>();
        adapter = new ChooseClassAdapter(classInfoList);
        homeWorkChooseClassRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showClassList(List<ChooseClassInfo> classInfoList) {
        // This changes the list the presenter passed in by inserting a header row at index 0. The
        // header carries only a grade name and a class name, and the click handler treats it as
        // select-all, never as a class.
        ChooseClassInfo testInfo = new ChooseClassInfo();
        testInfo.setGradeName("全");
        testInfo.setClassName("部");
        classInfoList.add(0, testInfo);
        adapter.replaceData(classInfoList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
