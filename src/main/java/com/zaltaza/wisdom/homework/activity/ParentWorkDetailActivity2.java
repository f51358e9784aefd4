/*
 * Shows a student's homework job to a parent and lets them attach photos, voice recordings or one
 * video, upload them to object storage and submit the attachment list. The presenter loads the job
 * detail into showJobDetail, which fills taskEntities. That shared list is regrouped by
 * refreshList and mirrored into the grid adapter. Adding an attachment runs from a button click
 * through a permission request (which records accessoryType) and a picker or recorder to a worker
 * thread. That thread puts the file with the BOS client and posts message code 1, 2 or 3 to
 * UploadHandler on the main thread. Code 1 hands the stored key to the presenter, and submitTask
 * later sends taskEntities as JSON.
 */
package com.zaltaza.wisdom.homework.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.orhanobut.logger.Logger;
import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.model.AbstractBceRequest;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.ParentWorkDetailAdapter;
import com.zaltaza.wisdom.homework.presenter.HomeWorkPresenter;
import com.zaltaza.wisdom.homework.model.HomeWorkLoading;
import com.zaltaza.wisdom.homework.model.ParentWorkMulti;
import com.zaltaza.wisdom.homework.model.StuJobDetail;
import com.zaltaza.wisdom.homework.model.TaskEntity;
import com.zaltaza.wisdom.homework.model.TransforEntity;
import com.zaltaza.wisdom.homework.model.VideoLink;
import com.zaltaza.wisdom.homework.view.ParentWorkDetailView;
import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.utils.audio.AudioPlayManager;
import com.zaltaza.wisdom.utils.audio.AudioRecordManager;
import com.zaltaza.wisdom.utils.audio.IAudioPlayListener;
import com.zaltaza.wisdom.utils.bos.UUIDUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.MessageDialog;
import com.zaltaza.wisdom.widget.AudioRecordPopup;
import com.zaltaza.wisdom.widget.VoiceManagerPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wbl.wisdom.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 去上传资源的
 */
public class ParentWorkDetailActivity2 extends BaseActivity<HomeWorkPresenter, ParentWorkDetailView> implements ParentWorkDetailView, PermissionRequest.PermissionCallback, AudioRecordPopup.OnVoiceFinishListener {
    /**
     * Intent extra keys read in initView; the caller puts the task, job, student and student task
     * ids and the close status under these names.
     */
    public final static String taskIdKey = "taskId";
    public final static String jobIdKey = "jobId";
    public final static String stuIdKey = "stuId";
    public final static String closeStatusKey = "closeStatus";
    public final static String stuTaskIdKey = "stuTaskId";
    /**
     * Accessory kinds. The same values serve as grid item types, because refreshList builds each
     * row with the entity's accessory type as its item type, and showTypeOptions matches them as
     * the strings "1" to "3".
     */
    public final static int TYPE_PHOTO = 1;
    public final static int TYPE_VOICE = 2;
    public final static int TYPE_VIDEO = 3;
    /**
     * Item type of the progress row put at position 0 during a video upload; checkCanSelect,
     * handleBack, onFileUploaded and UploadHandler look for it to tell that an upload is running.
     */
    public final static int ITEM_LOADING = 4;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_annex1)
    ImageView ivAnnex1;
    @BindView(R.id.iv_annex2)
    ImageView ivAnnex2;
    @BindView(R.id.iv_annex3)
    ImageView ivAnnex3;
    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_homework)
    RelativeLayout rlHomework;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    private String taskId;
    private String jobId;
    private String stuId;
    private String stuTaskId;
    private String userId;
    private String stuName, stuPhoto;
    private ParentWorkDetailAdapter adapter;
    /**
     * Column count of the grid: photos take one span and every other row takes all three, and it
     * also caps how many photos the picker allows.
     */
    private int spanCount = 3;
    /**
     * Kind being added, set by requestPermissions and read later by onActivityResult, both upload
     * tasks and the presenter callbacks; a newer pick overwrites it for any upload still running.
     */
    private int accessoryType;
    /**
     * Rows shown in the grid. The span-size lookup and checkCanSelect read it by adapter position,
     * so it is expected to be the same list the adapter was built with.
     */
    private List<ParentWorkMulti> items;
    private PermissionRequest permissionRequest;
    private static final int REQ_PHOTO = 1;
    private static final int REQ_VOICE = 2;
    private static final int REQ_VIDEO = 3;
    private VoiceManagerPopup pickerPopup;
    private String imgDir;
    private String voiceDir;
    private String videoDir;
    private AudioRecordPopup recordPopup;
    /**
     * totalCount and finishedCount track one upload batch. totalCount starts at the number of
     * picked files and drops for each missing or failed file, finishedCount rises per finished
     * upload, and the loading dialog closes when the two meet.
     */
    private int totalCount;
    private int finishedCount;
    /**
     * Attachments of this student's answer, from the server plus new uploads; refreshList replaces
     * it with a regrouped list, and row positions from the adapter index into it directly.
     */
    private List<TaskEntity> taskEntities;
    /**
     * A value of 1 lets the parent add and submit attachments; any other value leaves the type
     * buttons and commit button as the layout sets them.
     */
    private int closeStatus;
    /**
     * Built lazily by initBosClient on whichever upload thread runs first, then reused by later
     * uploads.
     */
    private BosClient bosClient;
    /**
     * URLs of the job's own attachments, in order, handed to the image preview from the annex
     * thumbnails.
     */
    private ArrayList<String> annexUrls;
    /**
     * Cleared on the main thread by the loading row's delete button and read on the video worker
     * thread, hence volatile; the video progress callback aborts the upload when it reads false.
     */
    private volatile boolean uploadActive = false;
    /**
     * Most recently started worker thread; each start overwrites it, and onStop interrupts it.
     */
    private Thread uploadThread;
    private VideoUploadTask uploadTask;
    /**
     * Created in initView on the main thread, so messages posted by worker threads are handled
     * there.
     */
    private UploadHandler uploadHandler;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_homework_parent_work_detail;
    }

    @NonNull
    @Override
    protected PresenterFactory<HomeWorkPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return newPresenter();
            }

            @NonNull
            public HomeWorkPresenter newPresenter() {
                return new HomeWorkPresenter();
            }
        };
    }

    /**
     * Reads the caller's ids, creates the handler before any upload can start, sets up the grid
     * and storage folders, then asks the presenter for the job detail. Listeners are bound last
     * because bindListeners attaches to the adapter built in setupRecyclerView.
     */
    @Override
    public void initView() {
        // The stored user id falls back to an empty string when none is saved; it and a fresh
        // token go with every presenter request.
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        taskId = intent.getStringExtra(taskIdKey);
        jobId = intent.getStringExtra(jobIdKey);
        stuId = intent.getStringExtra(stuIdKey);
        closeStatus = intent.getIntExtra(closeStatusKey, 0);
        stuTaskId = intent.getStringExtra(stuTaskIdKey);
        uploadHandler = new UploadHandler(this);
        setupRecyclerView();
        initStorageDirs();
        // The reply arrives in showJobDetail. Until then taskEntities stays null, which
        // refreshList treats as an empty list.
        mPresenter.getJobDetail(userId, TokenUtils.getToken(), stuId, taskId, jobId);
        bindListeners();
    }

    /**
     * Uses a three-column grid whose span per row comes from each ParentWorkMulti. A photo row
     * therefore takes one column, while voice, video and loading rows take the full width.
     */
    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        items = new ArrayList<>();
        adapter = new ParentWorkDetailAdapter(items);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return items.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Chooses the folders where the camera, video picker and recorder write new files, under a
     * root on external storage picked by the build type from ProduceUtil; a type not listed leaves
     * all three folders null.
     */
    private void initStorageDirs() {
        // 校色不一样，保存目录不一样
        switch (ProduceUtil.getType()) {
            case "huanshuo":
                voiceDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu"
                        + File.separator + "Voice";
                imgDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu"
                        + File.separator + "Img";
                videoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu"
                        + File.separator + "Video";
                break;
            case "wanbailin":
                voiceDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "WblEdu"
                        + File.separator + "Voice";
                imgDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "WblEdu"
                        + File.separator + "Img";
                videoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "WblEdu"
                        + File.separator + "Video";
                break;
            case "ycedu":
                voiceDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "YcEdu"
                        + File.separator + "Voice";
                imgDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "YcEdu"
                        + File.separator + "Img";
                videoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "YcEdu"
                        + File.separator + "Video";
                break;
        }
    }

    /**
     * Wires the title's back arrow to the same handleBack used by the hardware key, and routes
     * clicks inside grid rows by view id. Row positions are used as indexes into items and
     * taskEntities; these line up because refreshList adds one row per entity in list order.
     */
    private void bindListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                handleBack();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_homework:
                        TaskEntity taskEntity = items.get(position).getTaskEntity();
                        int transferStatus = taskEntity.getTransferStatus();
//                        1 上传中，2 上传成功，3 上传失败
                        if (2 == transferStatus) {
                            previewImage(taskEntity.getAccessoryUrl());
                        } else if (3 == transferStatus) {
                            File file = new File(taskEntity.getAccessoryUrl());
                            if (file.exists()) {
                                previewImage(taskEntity.getAccessoryUrl());
                            } else {
                                ToastUtils.show(R.string.file_exist_tips);
                            }
                        }
                        break;
                    case R.id.iv_videoDelete:
                    case R.id.iv_voiceDelete:
                    case R.id.iv_imgDelete:
                        // Playback stops first so that a voice clip being removed is not left
                        // playing; removing the entity and rebuilding the grid drops its row.
                        AudioPlayManager.getInstance().stopPlay();
                        taskEntities.remove(position);
                        refreshList();
                        break;
                    case R.id.rl_playVoice:
                        // The speaker icon inside the tapped row carries the playing animation
                        // that playVoice starts and stops.
                        ImageView iv_voice = view.findViewById(R.id.iv_voice);
                        // Stops any clip already playing before a new one starts, so only one
                        // plays at a time.
                        AudioPlayManager.getInstance().stopPlay();
                        TaskEntity taskEntity2 = items.get(position).getTaskEntity();
                        int transferStatus2 = taskEntity2.getTransferStatus();
                        if (2 == transferStatus2) {
                            playVoice(iv_voice, taskEntity2.getAccessoryUrl());
                        } else if (3 == transferStatus2) {
                            File file = new File(taskEntity2.getAccessoryUrl());
                            if (file.exists()) {
                                playVoice(iv_voice, taskEntity2.getAccessoryUrl());
                            } else {
                                ToastUtils.show(R.string.file_exist_tips);
                            }
                        }
                        break;
                    case R.id.rl_video:
                        TaskEntity taskEntity1 = items.get(position).getTaskEntity();
                        int transferStatus1 = taskEntity1.getTransferStatus();
                        if (2 == transferStatus1) {
                            playVideo(taskEntity1);
                        } else if (3 == transferStatus1) {
                            File file = new File(taskEntity1.getAccessoryUrl());
                            if (file.exists()) {
                                playVideo(taskEntity1);
                            } else {
                                ToastUtils.show(R.string.file_exist_tips);
                            }
                        } else {
                            // Any other status, such as 1 for an entry whose transfer has not
                            // finished, asks the presenter to transfer the stored address, passing
                            // the row position so the result can be matched back to this entry.
                            mPresenter.videoTransfer(userId, TokenUtils.getToken(), taskEntity1.getAccessoryUrl(), position, null);
                        }
                        break;
                    case R.id.iv_loadingDelete:
                        // Cancels the video upload. Clearing uploadActive makes the worker's next
                        // progress callback throw and stop. Pending success and progress messages
                        // are dropped so they cannot touch the grid, and the failure message
                        // removes the loading row and closes the batch in UploadHandler.
                        showLoadingDialog();
                        uploadActive = false;
                        uploadHandler.removeMessages(2);
                        uploadHandler.removeMessages(1);
                        Message message = Message.obtain();
                        message.what = 3;
                        uploadHandler.sendMessage(message);
                        break;
                }
            }
        });
    }

    /**
     * Shown instead of closing while a video upload row heads the grid; it asks the parent to
     * delete that item first and does not itself cancel the upload.
     */
    private void showCancelDialog() {
        MessageDialog messageDialog = new MessageDialog(mContext, "", "取消", "确认",
                "有正在上传的视频资源，如需关闭此页面，请删除该上传资源后再进行操作!", true);
        messageDialog.setBtn1Visible(false);
        messageDialog.setTitleShow(false);
        messageDialog.setAutoDismiss2(true);
        messageDialog.show();
    }

    /**
     * Plays resourcePath, parsed as a Uri, and drives the row's speaker icon. The icon's
     * background animation starts with playback and is stopped on stop or completion, so it rests
     * on its idle frame after the clip ends.
     */
    private void playVoice(ImageView imageView, String resourcePath) {
        AudioPlayManager.getInstance().startPlay(BaseApplication.getContext(),
                Uri.parse(resourcePath), new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri uri) {
                        if (imageView != null) {
                            if (imageView.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                                animationDrawable.start();
                            }
                        }
                    }

                    @Override
                    public void onStop(Uri uri) {
                        if (imageView != null) {
                            if (imageView.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                                animationDrawable.stop();
//                              切换到第一帧
                                animationDrawable.selectDrawable(0);
                            }
                        }
                    }

                    @Override
                    public void onComplete(Uri uri) {
                        if (imageView != null) {
                            if (imageView.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                                animationDrawable.stop();
//                              切换到第一帧
                                animationDrawable.selectDrawable(0);
                            }
                        }
                    }
                });
    }

    /**
     * Opens the full-screen player with the entity's address and display name as extras.
     */
    private void playVideo(TaskEntity taskEntity) {
        Intent intent = new Intent(mContext, AdvancedPlayActivity.class);
        intent.putExtra("videoUrl", taskEntity.getAccessoryUrl());
        intent.putExtra("videoName", taskEntity.getName());
        startActivity(intent);
    }

    /**
     * Previews a single image by passing a one-element list and start index 0 to the preview
     * screen.
     */
    private void previewImage(String imgStr) {
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(imgStr);
        intent.putExtra("KEY_POSITION", 0);
        intent.putExtra("KEY_IMAGES", list);
        mContext.startActivity(intent);
    }

    /**
     * Presenter callback with the job detail. A missing student list becomes an empty list, so
     * later adds and removes have something to work on; a null detail bean leaves the page
     * unfilled and taskEntities null.
     */
    @Override
    public void showJobDetail(StuJobDetail resultData) {
        StuJobDetail.StuJobDetailBean stuJobDetail = resultData.getStuJobDetail();
        if (stuJobDetail != null) {
            stuName = stuJobDetail.getStuName();
            stuPhoto = stuJobDetail.getStuPhoto();
            adapter.setStuName(stuName);
            adapter.setStuPhoto(stuPhoto);
            List<TaskEntity> jobAccessoryList = stuJobDetail.getJobAccessoryList();
            List<TaskEntity> stuAccessoryList = stuJobDetail.getStuAccessoryList();
            if (stuAccessoryList == null)
                taskEntities = new ArrayList<>();
            else
                taskEntities = stuAccessoryList;
            showJobContent(stuJobDetail);
            showTypeOptions(stuJobDetail.getType());
            refreshList();
        }
    }

    /**
     * Called for each uploaded file once the presenter has resolved its link. Each call removes
     * the video loading row if it heads the grid, puts the new entry at the front of taskEntities
     * marked as transferred (2) and counts it. The grid is rebuilt only when the last file of the
     * batch is done. For example, three photos picked with one missing give totalCount 2, so the
     * second call closes the dialog and refreshes.
     */
    @Override
    public void onFileUploaded(String filePath, String fileName, int type) {
        finishedCount++;
        if (adapter.getData().size() > 0 && ITEM_LOADING == adapter.getData().get(0).getItemType()) {
            adapter.remove(0);
        }
        TaskEntity taskEntity = new TaskEntity();
        taskEntity.setName(fileName);
        // The kind is taken from accessoryType as it was set when the pick started.
        taskEntity.setAccessoryType(accessoryType);
        taskEntity.setAccessoryUrl(filePath);
        taskEntity.setTransferStatus(2);
        // New entries go to the front; refreshList then regroups them by kind.
        taskEntities.add(0, taskEntity);
        if (finishedCount == totalCount) {
            dismissLoadingDialog();
            refreshList();
        }
    }

    /**
     * Failure for one file: lowering totalCount lets the batch still finish when the remaining
     * uploads arrive, and when no other file is outstanding the row at position is dropped from
     * items.
     */
    @Override
    public void onUploadFailed(String message, int position) {
        totalCount--;
        if (finishedCount == totalCount) {
            items.remove(position);
        }
    }

    /**
     * Closes the dialog, then adds a new entry at the front with the returned media source URL as
     * its address and rebuilds the grid.
     */
    @Override
    public void onVideoLinkReady(VideoLink link, String fileName) {
        dismissLoadingDialog();
        TaskEntity taskEntity = new TaskEntity();
        taskEntity.setName(fileName);
        taskEntity.setAccessoryType(accessoryType);
        taskEntity.setAccessoryUrl(link.getMediaSourceUrl());
        taskEntities.add(0, taskEntity);
        refreshList();
    }

    @Override
    public void onTransferFailed(String message) {
        dismissLoadingDialog();
    }

    /**
     * Reports RESULT_OK to the calling screen before closing, so the caller can tell the answer
     * was submitted.
     */
    @Override
    public void onCommitSuccess(String message) {
        dismissLoadingDialog();
        ToastUtils.show(message);
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onCommitError(String message) {
        dismissLoadingDialog();
        ToastUtils.show(message);
    }

    @Override
    public void onFileChosen(String filepath) {
    }

    /**
     * Result of a transfer started from a row tap. The entry at position is marked as transferred
     * and given its final address and cover, and the grid is rebuilt. The clip then plays at once:
     * a video in the player screen, a voice clip on the given image view. The entity reference is
     * taken before refreshList regroups taskEntities, so the later play uses that same entry.
     */
    @Override
    public void onTransferComplete(TransforEntity link, int position, ImageView imageView) {
        dismissLoadingDialog();
        TaskEntity taskEntity1 = taskEntities.get(position);
        taskEntity1.setTransferStatus(2);    //上传成功
        taskEntity1.setAccessoryUrl(link.getAccessoryUrl());
        taskEntity1.setCoverImg(link.getCoverImg());
        taskEntities.set(position, taskEntity1);
        refreshList();
        if (TYPE_VIDEO == taskEntity1.getAccessoryType()) {
            playVideo(taskEntity1);
        } else if (TYPE_VOICE == taskEntity1.getAccessoryType()) {
            playVoice(imageView, link.getAccessoryUrl());
        }
    }

    @Override
    public void onOperationError(String message) {
        dismissLoadingDialog();
        ToastUtils.show(message);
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
     * Shows the answer controls only when closeStatus is 1. type is a comma-separated list of
     * allowed kinds: an empty list or one containing "-1" shows nothing, "0" shows all three
     * buttons, and otherwise "1", "2" and "3" each show the photo, voice or video button. For
     * example "1,3" shows the hint, divider, commit button and the photo and video buttons, but
     * not voice.
     */
    private void showTypeOptions(String type) {
        if (1 == closeStatus) {
            List<String> typeList = CommonUtil.splitString(type, ",");
            if (typeList == null || typeList.size() <= 0 || typeList.contains("-1")) {

            } else {
                viewLine.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.VISIBLE);
                llType.setVisibility(View.VISIBLE);
                btnCommit.setVisibility(View.VISIBLE);
                if (typeList.contains("0")) {
                    ivPhoto.setVisibility(View.VISIBLE);
                    ivVoice.setVisibility(View.VISIBLE);
                    ivVideo.setVisibility(View.VISIBLE);
                } else {
                    if (typeList.contains("1")) {
                        ivPhoto.setVisibility(View.VISIBLE);
                    }
                    if (typeList.contains("2")) {
                        ivVoice.setVisibility(View.VISIBLE);
                    }
                    if (typeList.contains("3")) {
                        ivVideo.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Rebuilds the grid from taskEntities. The adapter is emptied first. With two or more entries
     * the list is regrouped as all voice clips, then videos, then photos, keeping order within
     * each group, and taskEntities is replaced by that list so row positions keep indexing it.
     * Photos get span 1 and the rest span 3, so photos sit three to a row below the full-width
     * voice and video rows. An entry of any other accessory type is left out by the regrouping.
     */
    private void refreshList() {
        adapter.replaceData(new ArrayList<>());
        if (taskEntities != null && taskEntities.size() > 0) {
            ArrayList<TaskEntity> taskEntities_tmp = new ArrayList<>();
            // A single entry needs no regrouping, so the existing list object is kept as is.
            if (taskEntities.size() == 1) {
                taskEntities_tmp = (ArrayList<TaskEntity>) taskEntities;
            } else {
                for (int i = 0; i < taskEntities.size(); i++) {
                    TaskEntity taskEntity = taskEntities.get(i);
                    if (TYPE_VOICE == taskEntity.getAccessoryType()) {
                        taskEntities_tmp.add(taskEntity);
                    }
                }
                for (int i = 0; i < taskEntities.size(); i++) {
                    TaskEntity taskEntity = taskEntities.get(i);
                    if (TYPE_VIDEO == taskEntity.getAccessoryType()) {
                        taskEntities_tmp.add(taskEntity);
                    }
                }
                for (int i = 0; i < taskEntities.size(); i++) {
                    TaskEntity taskEntity = taskEntities.get(i);
                    if (TYPE_PHOTO == taskEntity.getAccessoryType()) {
                        taskEntities_tmp.add(taskEntity);
                    }
                }
            }
            taskEntities = taskEntities_tmp;
            for (int i = 0; i < taskEntities.size(); i++) {
                TaskEntity taskEntity = taskEntities.get(i);
                int spanSize = taskEntity.getAccessoryType() == TYPE_PHOTO ? 1 : 3;
                adapter.addData(new ParentWorkMulti(taskEntity.getAccessoryType(), spanSize, taskEntity));
            }
        }
    }

    /**
     * Shows the job text as HTML and up to three of the job's own attachments as thumbnails,
     * hiding the annex strip when there are none. Every attachment URL is kept in annexUrls for
     * the preview. For one to three attachments, the thumbnail slots without an image are set to
     * GONE.
     */
    private void showJobContent(StuJobDetail.StuJobDetailBean stuJobDetail) {
        CommonUtil.setHtmlText(tvContent, stuJobDetail.getContent());
        List<TaskEntity> jobAccessoryList = stuJobDetail.getJobAccessoryList();
        if (jobAccessoryList != null && jobAccessoryList.size() > 0) {
            annexUrls = new ArrayList<>();
            for (int i = 0; i < jobAccessoryList.size(); i++) {
                annexUrls.add(jobAccessoryList.get(i).getAccessoryUrl());
            }
            llAnnex.setVisibility(View.VISIBLE);
            if (1 == jobAccessoryList.size()) {
                ivAnnex1.setVisibility(View.VISIBLE);
                ivAnnex2.setVisibility(View.GONE);
                ivAnnex3.setVisibility(View.GONE);
                GlideUtil.loadImg(mContext, jobAccessoryList.get(0).getAccessoryUrl(), ivAnnex1);
            } else if (2 == jobAccessoryList.size()) {
                ivAnnex1.setVisibility(View.VISIBLE);
                ivAnnex2.setVisibility(View.VISIBLE);
                ivAnnex3.setVisibility(View.GONE);
                GlideUtil.loadImg(mContext, jobAccessoryList.get(0).getAccessoryUrl(), ivAnnex1);
                GlideUtil.loadImg(mContext, jobAccessoryList.get(1).getAccessoryUrl(), ivAnnex2);
            } else if (3 == jobAccessoryList.size()) {
                ivAnnex1.setVisibility(View.VISIBLE);
                ivAnnex2.setVisibility(View.VISIBLE);
                ivAnnex3.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(mContext, jobAccessoryList.get(0).getAccessoryUrl(), ivAnnex1);
                GlideUtil.loadImg(mContext, jobAccessoryList.get(1).getAccessoryUrl(), ivAnnex2);
                GlideUtil.loadImg(mContext, jobAccessoryList.get(2).getAccessoryUrl(), ivAnnex3);
            }
        } else {
            llAnnex.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the permissions the chosen kind needs: camera and storage for photos, camera,
     * storage and microphone for video, storage and microphone for voice. A grant comes back in
     * onSuccessful under REQ_PHOTO, REQ_VIDEO or REQ_VOICE, and a denial in onFailure.
     * accessoryType is assigned after request() returns; the picker and recorder results that read
     * it arrive later.
     */
    private void requestPermissions(int type) {
        if (type == TYPE_PHOTO) {
            permissionRequest = new PermissionRequest(mContext,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQ_PHOTO, this);
            permissionRequest.request();
        } else if (type == TYPE_VIDEO) {
            permissionRequest = new PermissionRequest(mContext,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                    REQ_VIDEO, this);
            permissionRequest.request();
        } else if (type == TYPE_VOICE) {
            permissionRequest = new PermissionRequest(mContext,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                    REQ_VOICE, this);
            permissionRequest.request();
        }
        accessoryType = type;
    }

    /**
     * On a grant, opens the photo gallery with the camera allowed, the recorder popup for voice,
     * or the gallery for one video of 2 to 60 seconds with recording capped at 60 seconds.
     */
    @Override
    public void onSuccessful(int requestCode, List<String> grantPermissions) {
        switch (requestCode) {
            case REQ_PHOTO:
                // Allows only enough photos to reach spanCount, counting attachments of every
                // kind: with one attachment already listed, up to two can be picked.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(spanCount - taskEntities.size())
                        .setOutputCameraPath(imgDir)
                        .previewImage(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case REQ_VOICE:
                openRecorder();
                break;
            case REQ_VIDEO:
                PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                        .videoQuality(1)
                        .maxSelectNum(1)
                        .setOutputCameraPath(videoDir)
                        .imageSpanCount(4).previewVideo(true)
                        .isCamera(true)
                        .videoMaxSecond(60)
                        .videoMinSecond(2)
                        .recordVideoSecond(60)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    /**
     * Makes sure the voice folder exists, then shows the recording popup centered over the page
     * with the window dimmed. This activity is set as its listener, so the saved recording comes
     * back through onVoiceFinish.
     */
    private void openRecorder() {
        File file = new File(voiceDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        recordPopup = new AudioRecordPopup(mContext, voiceDir, 60);
        recordPopup.showAtLocation(rlContainer, Gravity.CENTER, 0, 0);
        WindowUtils.setWindowDark(mContext, recordPopup, 0.8f);
        recordPopup.setVoiceListener(this);
    }

    /**
     * On denial, PermissionRequest is asked to request the same permissions again under the same
     * request code.
     */
    @Override
    public void onFailure(int requestCode, List<String> grantPermissions) {
        permissionRequest.reRequestPermissions(requestCode, grantPermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo and video pickers share request code CHOOSE_REQUEST. accessoryType, set when permission was
        // requested, decides which path handles the result.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Starts a new batch: totalCount is the number of picked files and finishedCount
                // restarts at zero.
                finishedCount = 0;
                totalCount = selectList.size();
                if (TYPE_PHOTO == accessoryType) {
                    // Each photo still on disk gets its own upload thread and a fresh object key.
                    // A file that no longer exists is taken off the count, and if that leaves
                    // nothing pending the dialog closes at once. For example, if two photos are
                    // picked and both are missing, totalCount falls to 0, which equals
                    // finishedCount.
                    showLoadingDialog(true);
                    for (int i = 0; i < selectList.size(); i++) {
                        File file = new File(selectList.get(i).getPath());
                        if (file.exists()) {
                            startFileUpload(selectList.get(i).getPath(), UUIDUtil.getUUID());
                        } else {
                            totalCount--;
                            if (finishedCount == totalCount) {
                                dismissLoadingDialog();
                            }
                        }
                    }
                } else {   //只有视频
                    // Only the first pick is used. A progress placeholder at 0 of 100 is put at
                    // the top of the grid before the upload starts, so the user sees progress and
                    // handleBack and checkCanSelect can detect the running upload.
                    LocalMedia choseFile = selectList.get(0);
                    File videoFile = new File(choseFile.getPath());
                    if (videoFile.exists()) {
                        HomeWorkLoading homeWorkLoading = new HomeWorkLoading();
                        homeWorkLoading.setCurrentSize(0);
                        homeWorkLoading.setTotalSize(100);
                        adapter.setProgress(0);
                        adapter.setMax(100);
                        String uuid = UUIDUtil.getUUID();
                        homeWorkLoading.setUuId(uuid);
                        homeWorkLoading.setFilePath(choseFile.getPath());
                        // This branch runs only when accessoryType is not a photo, so the
                        // placeholder here always spans 3 columns.
                        int type = TYPE_PHOTO != accessoryType ? 3 : 1;
                        adapter.addData(0, new ParentWorkMulti(ITEM_LOADING, type, homeWorkLoading));
                        startVideoUpload(homeWorkLoading, 3);
                    } else {
                        totalCount--;
                        if (finishedCount == totalCount) {
                            dismissLoadingDialog();
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the upload active before the thread starts, so the worker's own check of uploadActive
     * passes unless a cancel came in between.
     */
    private void startVideoUpload(HomeWorkLoading homeWorkLoading, int spanSize) {
        uploadActive = true;
        uploadTask = new VideoUploadTask(homeWorkLoading, spanSize);
        uploadThread = new Thread(uploadTask);
        uploadThread.start();
    }

    /**
     * Each file runs on its own thread; the object key is the generated id, which the handler
     * later passes to the presenter to get the file's link.
     */
    private void startFileUpload(String filePath, String objKeyName) {
        FileUploadTask fileUploadTask = new FileUploadTask(filePath, objKeyName);
        uploadThread = new Thread(fileUploadTask);
        uploadThread.start();
    }

    /**
     * The kind buttons may add only while the grid has at most two rows and none is a loading row;
     * commit passes 3, so it is allowed with up to three rows. Each annex thumbnail opens the
     * preview at its own index within all of the job's attachment URLs.
     */
    @OnClick({R.id.iv_photo, R.id.iv_voice, R.id.iv_video, R.id.btn_commit, R.id.iv_annex1, R.id.iv_annex2, R.id.iv_annex3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                if (checkCanSelect(2)) {
                    requestPermissions(TYPE_PHOTO);
                }
                break;

            case R.id.iv_voice:
                if (checkCanSelect(2)) {
                    requestPermissions(TYPE_VOICE);
                }
                break;

            case R.id.iv_video:
                if (checkCanSelect(2)) {
                    requestPermissions(TYPE_VIDEO);
                }
                break;

            case R.id.iv_annex1:
                if (annexUrls != null && annexUrls.size() > 0) {

                    Intent intent = new Intent(mContext, ImgPreviewActivity.class);
                    intent.putExtra("KEY_POSITION", 0);
                    intent.putStringArrayListExtra("KEY_IMAGES", annexUrls);
                    startActivity(intent);
                }
                break;

            case R.id.iv_annex2:
                if (annexUrls != null && annexUrls.size() > 0) {

                    Intent intent1 = new Intent(mContext, ImgPreviewActivity.class);
                    intent1.putExtra("KEY_POSITION", 1);
                    intent1.putStringArrayListExtra("KEY_IMAGES", annexUrls);
                    startActivity(intent1);
                }
                break;

            case R.id.iv_annex3:
                if (annexUrls != null && annexUrls.size() > 0) {

                    Intent intent2 = new Intent(mContext, ImgPreviewActivity.class);
                    intent2.putExtra("KEY_POSITION", 2);
                    intent2.putStringArrayListExtra("KEY_IMAGES", annexUrls);
                    startActivity(intent2);
                }
                break;

            case R.id.btn_commit:
                if (checkCanSelect(3)) {
                    submitTask();
                }
                break;

        }
    }

    /**
     * Returns whether another action may start, based on the number of grid rows and whether any
     * is a loading row. With count 2, zero rows pass; one or two rows pass unless one is a loading
     * row, which shows the loading toast; three rows fail with the commit toast. With count 3 the
     * limit moves up to three rows.
     */
    private boolean checkCanSelect(int count) {
        boolean isCan = false;
        if (items == null || items.size() <= count) {
            if (items.size() > 0) {
                isCan = true;
                for (int i = 0; i < items.size(); i++) {
                    if (ITEM_LOADING == items.get(i).getItemType()) {
                        isCan = false;
                        break;
                    }
                }
                if (!isCan) {
                    ToastUtils.show(getString(R.string.parent_work_loading_msg));
                }
            } else {
                isCan = true;
            }
        } else {
            ToastUtils.show(getString(R.string.parent_work_commit_msg));
        }
        return isCan;
    }

    /**
     * Entries whose transfer failed are reset before sending: their address goes back to the
     * stored uuid, the cover is cleared and the status is set to 1, so the key is sent instead of
     * a local path. The whole list is then sent as JSON with the ids from the intent, and the
     * reply comes to onCommitSuccess or onCommitError. A null taskEntities is serialized by Gson
     * as the JSON null.
     */
    private void submitTask() {
        showLoadingDialog();
        if (taskEntities != null && taskEntities.size() > 0) {
            for (int i = 0; i < taskEntities.size(); i++) {
                TaskEntity taskEntity1 = taskEntities.get(i);
                if (3 == taskEntity1.getTransferStatus()) {   //上传失败
                    taskEntity1.setAccessoryUrl(taskEntity1.getUuid());
                    taskEntity1.setCoverImg("");
                    taskEntity1.setTransferStatus(1);
                    taskEntities.set(i, taskEntity1);
                }
            }
        }
        String accessoryJsonList = new Gson().toJson(taskEntities);
        mPresenter.commitTask(userId, TokenUtils.getToken(), stuTaskId, jobId, taskId, accessoryJsonList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Recorder callback. An existing file becomes a one-file batch uploaded under a fresh object
     * key; a missing file only lowers totalCount from whatever the previous batch left.
     */
    @Override
    public void onVoiceFinish(final Uri resultUri, int duration) {
        String filePath = resultUri.getPath();
        File file = new File(filePath);
        if (file.exists()) {
            showLoadingDialog(true);
            finishedCount = 0;
            totalCount = 1;
            showLoadingDialog(true);
            startFileUpload(resultUri.getPath(), UUIDUtil.getUUID());
        } else {
            totalCount--;
            if (finishedCount == totalCount) {
                dismissLoadingDialog();
            }
        }
    }

    /**
     * Lets the video player leave full screen first; the normal back handling runs only when the
     * player has nothing to close.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stops and releases any inline video players when the page leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Interrupts the latest upload thread and drops the references to it, then stops any recording
     * and any playback.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (uploadThread != null) {
            if (!uploadThread.isInterrupted()) {
                uploadThread.interrupt();
                uploadThread = null;
                uploadTask = null;
            }
        }
        AudioRecordManager.getInstance(BaseApplication.getContext()).stopRecord();
        AudioPlayManager.getInstance().stopPlay();
    }

    /**
     * Uploads one photo or voice file to the bucket under objectKey, choosing the content type
     * from accessoryType at run time. A non-empty ETag counts as success and posts message 1 with
     * the file name, kind and key. A missing file, an empty ETag or a BCE service or client
     * exception each post message 3.
     */
    class FileUploadTask implements Runnable {
        private String filePath;
        private String objectKey;

        public FileUploadTask(String filePath, String objectKey) {
            this.filePath = filePath;
            this.objectKey = objectKey;
        }

        @Override
        public void run() {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    initBosClient();
                    ObjectMetadata metadata = new ObjectMetadata();
                    // Any other kind leaves the content type unset in the metadata.
                    if (TYPE_VOICE == accessoryType) {
                        metadata.setContentType("audio/mpeg");
                    } else if (TYPE_PHOTO == accessoryType) {
                        metadata.setContentType("image/jpeg");
                    }
                    // The object key given here is what the handler later passes to the presenter
                    // to obtain the file's link.
                    PutObjectRequest putObjectRequest = new PutObjectRequest("wisdomedu", objectKey, file, metadata);
                    PutObjectResponse putObjectResponse = bosClient.putObject(putObjectRequest);
                    String eTag = putObjectResponse.getETag();
                    if (!TextUtils.isEmpty(eTag)) {  //上传成功
                        Logger.e("上传成功");
                        Message message = Message.obtain();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("fileName", file.getName());
                        bundle.putInt("type", accessoryType);
                        bundle.putString("uuid", objectKey);
                        message.setData(bundle);
                        uploadHandler.sendMessage(message);
                    } else {  //上传失败
                        Message message = Message.obtain();
                        message.what = 3;
                        Bundle bundle = new Bundle();
                        message.setData(bundle);
                        uploadHandler.sendMessage(message);
                    }
                } else {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    message.what = 3;
                    message.setData(bundle);
                    uploadHandler.sendMessage(message);
                }
            } catch (BceServiceException e) {   //上传失败
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            } catch (BceClientException e) {   //上传失败
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            }
        }
    }

    /**
     * Synchronized because several upload threads may call it at once: the first caller builds the
     * client with the endpoint ProduceUtil gives for this build, and later callers reuse it.
     */
    private synchronized void initBosClient() {
        if (bosClient == null) {
            BosClientConfiguration bosClientConfiguration = new BosClientConfiguration();
            DefaultBceCredentials defaultBceCredentials = new DefaultBceCredentials(
                    "YOUR_ACCESS_KEY_ID", "YOUR_SECRET_ACCESS_KEY");
            bosClientConfiguration.setEndpoint(ProduceUtil.getBosEndpoint());
            bosClientConfiguration.setCredentials(defaultBceCredentials);
            bosClient = new BosClient(bosClientConfiguration);
        }
    }

    /**
     * Uploads the picked video under the placeholder's uuid and reports progress. Each progress
     * callback posts message 2 with the placeholder, updated to current and total bytes narrowed
     * to int, plus the span size. A non-empty ETag posts message 1 like the file task, and an
     * empty one posts nothing. BCE exceptions, including the one thrown on cancel, post message 3.
     */
    class VideoUploadTask implements Runnable {
        private HomeWorkLoading loading;
        private int spanSize;

        public VideoUploadTask(HomeWorkLoading loading, int spanSize) {
            this.loading = loading;
            this.spanSize = spanSize;
        }

        @Override
        public void run() {
            try {
                File file = new File(loading.getFilePath());
                initBosClient();
                ObjectMetadata metadata = new ObjectMetadata();
                metadata.setContentType("video/mp4");
                String uuid = loading.getUuId();
                PutObjectRequest putObjectRequest = new PutObjectRequest("wisdomedu", uuid, file, metadata);
                putObjectRequest.setProgressCallback(new BosProgressCallback() {
                    @Override
                    public void onProgress(AbstractBceRequest abstractBceRequest, long currentSize, long totalSize) {
                        onUploadProgress((PutObjectRequest) abstractBceRequest, currentSize, totalSize);
                    }

                    // The check runs on every progress report, so a cancel stops the transfer at
                    // the next report; the thrown exception ends putObject and is caught below as
                    // a client exception.
                    public void onUploadProgress(PutObjectRequest putObjectRequest, long increment, long total) {
                        super.onProgress(putObjectRequest, increment, total);
                        // 人为抛出异常中断，而不是取消
                        if (!uploadActive) {
                            throw new BceClientException("终止");
                        }
                        Message message = Message.obtain();
                        message.what = 2;
                        Bundle bundle = new Bundle();
                        loading.setCurrentSize((int) increment);
                        loading.setTotalSize((int) total);
                        bundle.putParcelable("entity", loading);
                        bundle.putInt("spanSize", spanSize);
                        message.setData(bundle);
                        uploadHandler.sendMessage(message);
                    }
                });
                // Set before the thread starts. A cancel clears it again, and a cancel that
                // happened before this point ends the upload here.
                if (!uploadActive) {
                    throw new BceClientException("终止");
                }
                // Blocks this worker thread until the upload ends or a progress callback throws.
                PutObjectResponse putObjectResponse = bosClient.putObject(putObjectRequest);
                String eTag = putObjectResponse.getETag();
                if (!TextUtils.isEmpty(eTag)) {  //上传成功
                    Message message = Message.obtain();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("fileName", file.getName());
                    bundle.putInt("type", accessoryType);
                    bundle.putString("uuid", uuid);
                    message.setData(bundle);
                    uploadHandler.sendMessage(message);
                }
            } catch (BceServiceException e) {   //上传失败
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            } catch (BceClientException e) {   //上传失败
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            }
        }
    }

    /**
     * The back key is always consumed and sent to handleBack, so leaving the page goes through the
     * upload check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the page unless the first grid row is the video loading row, in which case the
     * cancel prompt appears and the page stays open.
     */
    private void handleBack() {
        if (adapter.getData().size() > 0) {
            if (ITEM_LOADING == adapter.getData().get(0).getItemType()) {
                showCancelDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Handles upload results on the main thread. It holds the activity weakly, so a message
     * arriving after the activity is gone is ignored. Message 1 asks the presenter to turn the
     * uploaded key into a link; message 2 updates the loading row's progress; message 3 counts a
     * failed or cancelled file, closes the batch when nothing is left pending, and removes a
     * loading row from the top.
     */
    private static class UploadHandler extends Handler {
        WeakReference<ParentWorkDetailActivity2> activityRef;

        public UploadHandler(ParentWorkDetailActivity2 activity) {
            activityRef = new WeakReference<ParentWorkDetailActivity2>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            ParentWorkDetailActivity2 activity = activityRef.get();
            if (activity != null) {
                if (message != null) {
                    Bundle data = message.getData();
                    int what = message.what;
                    if (1 == what) {
                        int type = data.getInt("type");
                        String fileName = data.getString("fileName");
                        String uuid = data.getString("uuid");
                        // Skipped when no presenter is attached; the key and file name are passed
                        // through so the reply can describe the new entry.
                        if (activity.mPresenter != null)
                            activity.mPresenter.imgUuidToLink(uuid, fileName, 0);
                    } else if (3 == what) {
                        // For example, with two photos in a batch where one fails after the other
                        // has already finished, finishedCount is 1 and totalCount drops from 2 to
                        // 1, so the counts meet here and the grid is rebuilt.
                        activity.totalCount--;
                        if (activity.totalCount == activity.finishedCount) {
                            activity.dismissLoadingDialog();
                            activity.refreshList();
                        }
                        // The loading row heading the grid is removed whether the failure came
                        // from the video task itself or from a cancel.
                        if (activity.adapter.getData().size() > 0 &&
                                ITEM_LOADING == activity.adapter.getData().get(0).getItemType()) {
                            activity.adapter.remove(0);
                        }
                    } else if (2 == what) {
                        if (activity.adapter.getData().size() > 0 &&
                                ITEM_LOADING == activity.adapter.getData().get(0).getItemType()) {
                            HomeWorkLoading loading = data.getParcelable("entity");
                            int currentSize = loading.getCurrentSize();
                            int totalSize = loading.getTotalSize();
                            // Progress is applied only while the current size does not exceed the
                            // total, and each update redraws the whole list.
                            if (currentSize <= totalSize) {
                                activity.adapter.setProgress(currentSize);
                                activity.adapter.setMax(totalSize);
                                activity.adapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }
        }
    }
}
