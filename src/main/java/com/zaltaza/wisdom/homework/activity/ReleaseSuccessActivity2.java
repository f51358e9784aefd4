/*
 * Shows a result screen from which the user can share a link or pass a task on to
 * ChooseCourseByReleaseOthersActivity. initView reads the link, title, task and optional course
 * from the intent, merges the course into the task through populateSaveTaskInfo, and then wires
 * the views in setListeners. The whole relative_releaseOtherClass row serves as the release-other
 * trigger and forwards the merged task. The share icon sends redirectUrl and shareTitle through
 * the share SDK, whose outcome returns to shareListener and, via onActivityResult, to the SDK
 * itself.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ReleaseSuccessActivity2 extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.relative_releaseOtherClass)
    RelativeLayout relativeReleaseOtherClass;
    @BindView(R.id.shareWX)
    ImageView shareWX;
    private String redirectUrl;
    private String shareTitle;
    /**
     * Never null after initView; it is either the intent's task or a new empty one.
     */
    private SaveTaskInfo saveTaskInfo;
    private HomeWorkHomePageListInfo.RowsBean rowsBean;
    private List<SaveTaskInfo.JobListBean> jobList;
    /**
     * Replaced for every job during the merge, so each job ends up with its own accessory list.
     */
    private List<SaveTaskInfo.JobListBean.JobAccessoryListBean> jobAccessoryList;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_releasesuccess;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        redirectUrl = intent.getStringExtra("redirectUrl");
        shareTitle = intent.getStringExtra("shareTitle");
        // The extra is read once to test it and again to cast it; without it an empty task is
        // used, so later code never sees null here.
        if (intent.getSerializableExtra("saveTaskInfo") != null) {
            saveTaskInfo = (SaveTaskInfo) intent.getSerializableExtra("saveTaskInfo");
        } else {
            saveTaskInfo = new SaveTaskInfo();
        }
        // Without a course extra rowsBean stays null and populateSaveTaskInfo leaves the task
        // exactly as the intent gave it.
        if (intent.getSerializableExtra("rowsBean") != null) {
            rowsBean = (HomeWorkHomePageListInfo.RowsBean) intent.getSerializableExtra("rowsBean");
        }
        // Must exist before populateSaveTaskInfo, which only appends to it.
        jobList = new ArrayList<>();
        populateSaveTaskInfo();
        setListeners();
    }

    /**
     * 用课程数据填充 saveTaskInfo
     */
    private void populateSaveTaskInfo() {
        // When a course is present, its recovery time, name, user id and stringified code and id
        // go into the task, the release status becomes "2", and the task's job list is replaced by
        // jobList.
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
                // Jobs are copied in course order with content, type and order number. Two course
                // jobs holding three and zero accessories give two beans with accessory lists of
                // sizes three and zero.
                jobListBean.setContent(rowsBean.getJobList().get(i).getContent());
                jobListBean.setType(rowsBean.getJobList().get(i).getType());
                jobListBean.setOrderNum(rowsBean.getJobList().get(i).getOrderNum());

                // A course job with a null or empty accessory list still yields an empty list,
                // never null.
                jobAccessoryList = new ArrayList<>();
                if (rowsBean.getJobList().get(i).getJobAccessoryList() != null && rowsBean.getJobList().get(i).getJobAccessoryList().size() > 0) {
                    //遍历附件
                    for (int j = 0; j < rowsBean.getJobList().get(i).getJobAccessoryList().size(); j++) {
                        if (rowsBean.getJobList().get(i).getJobAccessoryList()!=null&& rowsBean.getJobList().get(i).getJobAccessoryList().size()>0){
                            //添加附件解析
                            SaveTaskInfo.JobListBean.JobAccessoryListBean jobAccessoryListBean = new SaveTaskInfo.JobListBean.JobAccessoryListBean();
                            // Each copied accessory takes transfer status 2 with the source's
                            // name, type and URL.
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
        relativeReleaseOtherClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the task, merged with course data if a course was passed, and finishes
                // this screen so back navigation does not return here.
                Intent intent = new Intent(mContext, ChooseCourseByReleaseOthersActivity.class);
                intent.putExtra("saveTaskInfo", saveTaskInfo);
                startActivity(intent);
                finish();
            }
        });
        shareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared item is a web link built from redirectUrl, titled with shareTitle and
                // given a fixed description, sent to SHARE_MEDIA.WEIXIN with shareListener as
                // callback.
                UMWeb image = new UMWeb(redirectUrl);

                image.setTitle(shareTitle);
                image.setDescription("赶快去看看吧。");
                new ShareAction(ReleaseSuccessActivity2.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(shareListener).share();

            }
        });
    }


    /**
     * Shows a long toast for success, cancel and error, and does nothing on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(ReleaseSuccessActivity2.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error text is the throwable's message after a fixed prefix.
            Toast.makeText(ReleaseSuccessActivity2.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ReleaseSuccessActivity2.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first, then the share SDK receives the same result.
        super.onActivityResult(requestCode, resultCode, data);
        //把结果交给分享 SDK 处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
