/*
 * Shows a result screen from which the user can share a link or pass a task on to
 * ChooseCourseByReleaseOthersActivity. initView reads the link, title, task and course from the
 * launching intent. It then calls populateSaveTaskInfo, which copies the course and its jobs into
 * the task, and only afterwards calls setListeners to wire the title, the release-other button and
 * the share icon. The task built here is what the release-other button forwards. Share outcomes
 * arrive in shareListener, and onActivityResult forwards activity results to the share SDK.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSuccessActivity extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.relative_releaseOtherClass)
    RelativeLayout relativeReleaseOtherClass;
    @BindView(R.id.shareWX)
    ImageView shareWX;
    private String redirectUrl;
    private String shareTitle;
    /**
     * The task forwarded on release-other; never null after initView, because an empty one is made
     * when the intent has none.
     */
    private SaveTaskInfo saveTaskInfo;
    private HomeWorkHomePageListInfo.RowsBean rowsBean;
    private List<SaveTaskInfo.JobListBean> jobList;
    /**
     * Reassigned for every job in populateSaveTaskInfo, so no two jobs share one accessory list.
     */
    private List<SaveTaskInfo.JobListBean.JobAccessoryListBean> jobAccessoryList;
    @BindView(R.id.btn_releaseOtherClass)
    TextView btnReleaseOtherClass;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_releasesuccess;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        redirectUrl = intent.getStringExtra("redirectUrl");
        shareTitle = intent.getStringExtra("shareTitle");
        //习题
        saveTaskInfo = (SaveTaskInfo) intent.getSerializableExtra("saveTaskInfo");
        //课程
        rowsBean=(HomeWorkHomePageListInfo.RowsBean) getIntent().getSerializableExtra("rowsBean");
        // With no task in the intent an empty one is created, so course data still has a target
        // and the forwarded extra is never null.
        if (saveTaskInfo == null) {
            saveTaskInfo = new SaveTaskInfo();
        }
        // populateSaveTaskInfo appends to this list, so it has to exist before that call.
        jobList = new ArrayList<>();
        populateSaveTaskInfo();
        setListeners();
    }

    /**
     * 用课程数据填充 saveTaskInfo
     */
    private void populateSaveTaskInfo() {
        // Runs only when a course was passed; otherwise the task stays as the intent gave it. When
        // it runs, course code and id are turned into strings, the release status is set to "2",
        // and the task's job list is replaced by jobList.
        if (saveTaskInfo != null && rowsBean != null) {
            saveTaskInfo.setRecoveryTime(rowsBean.getRecoveryTime());
            saveTaskInfo.setCourseName(rowsBean.getCourseName());
            saveTaskInfo.setCourseCode(rowsBean.getCourseCode() + "");
            saveTaskInfo.setReleaseStatus("2");
            saveTaskInfo.setUserId(rowsBean.getUserId());
            saveTaskInfo.setCourseId(rowsBean.getCourseId() + "");
            //遍历主任务
            for (int i = 0; i < rowsBean.getJobList().size(); i++) {
                //主任务
                SaveTaskInfo.JobListBean jobListBean = new SaveTaskInfo.JobListBean();
                // Each course job becomes a new JobListBean with the same content, type and order
                // number, kept in the same order. For example, a course with two jobs, the first
                // with three accessories and the second with none, yields two beans whose
                // accessory lists hold three and zero entries.
                jobListBean.setContent(rowsBean.getJobList().get(i).getContent());
                jobListBean.setType(rowsBean.getJobList().get(i).getType());
                jobListBean.setOrderNum(rowsBean.getJobList().get(i).getOrderNum());

                // A missing or empty accessory list on the course job still leaves the new job
                // with an empty, non-null list.
                jobAccessoryList = new ArrayList<>();
                if (rowsBean.getJobList().get(i).getJobAccessoryList() != null && rowsBean.getJobList().get(i).getJobAccessoryList().size() > 0) {
                    //遍历附件
                    for (int j = 0; j < rowsBean.getJobList().get(i).getJobAccessoryList().size(); j++) {
                        if (rowsBean.getJobList().get(i).getJobAccessoryList()!=null&& rowsBean.getJobList().get(i).getJobAccessoryList().size()>0){
                            //添加附件解析
                            SaveTaskInfo.JobListBean.JobAccessoryListBean jobAccessoryListBean = new SaveTaskInfo.JobListBean.JobAccessoryListBean();
                            // Every copied accessory gets transfer status 2 plus the name, type
                            // and URL of its source accessory.
                            jobAccessoryListBean.setTransferStatus(2);
                            jobAccessoryListBean.setName(rowsBean.getJobList().get(i).getJobAccessoryList().get(j).getName());
                            jobAccessoryListBean.setAccessoryType(rowsBean.getJobList().get(i).getJobAccessoryList().get(j).getAccessoryType());
                            jobAccessoryListBean.setAccessoryUrl(rowsBean.getJobList().get(i).getJobAccessoryList().get(j).getAccessoryUrl());
                            jobAccessoryList.add(jobAccessoryListBean);
                        }

                    }
                }

                jobListBean.setJobAccessoryList(jobAccessoryList);
                jobList.add(jobListBean);
            }


            saveTaskInfo.setJobList(jobList);
        }
    }

    private void setListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        btnReleaseOtherClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the task, filled with course data when a course was given, to the course
                // chooser, and finishes this screen so going back skips it.
                Intent intent = new Intent(mContext, ChooseCourseByReleaseOthersActivity.class);
                intent.putExtra("saveTaskInfo", saveTaskInfo);
                startActivity(intent);
                finish();
            }
        });
        shareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a web share from redirectUrl with shareTitle and a fixed description and
                // sends it to SHARE_MEDIA.WEIXIN; the outcome reaches shareListener.
                UMWeb image = new UMWeb(redirectUrl);
                image.setTitle(shareTitle);
                image.setDescription("赶快去看看吧。");
                new ShareAction(ReleaseSuccessActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(shareListener).share();

            }
        });
    }


    /**
     * Reports share outcomes as long toasts: a fixed text on success and on cancel, the
     * throwable's message on error, and nothing on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(ReleaseSuccessActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ReleaseSuccessActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ReleaseSuccessActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs the base handling first, then gives the share SDK the results of any screen it
        // started.
        super.onActivityResult(requestCode, resultCode, data);
        //把结果交给分享 SDK 处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
