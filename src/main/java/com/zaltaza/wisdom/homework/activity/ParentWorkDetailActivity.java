/*
 * Shows a homework job and a student's submitted attachments to a parent, lets the parent add
 * photos, voice recordings and videos, and submits the list. initView reads the intent extras,
 * builds the cloud clients, the grid and the storage folders, then asks the presenter for the job
 * detail. showJobDetail fills taskList, and refreshTaskList rebuilds the grid rows from it. To add
 * media, a button calls requestPermissions, which records accessoryType; onSuccessful then opens a
 * picker or the voice popup. onActivityResult and onVoiceFinish upload each file to BOS through
 * UploadCallable, then pass its uuid to the presenter, whose callbacks add TaskEntity rows.
 * commitHomework sends taskList as JSON.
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
import com.baidubce.BceClientConfiguration;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.vod.VodClient;
import com.baidubce.services.vod.model.GenerateMediaIdResponse;
import com.baidubce.services.vod.model.ProcessMediaRequest;
import com.baidubce.services.vod.model.ProcessMediaResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.application.activity.VideoPreviewActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.ParentWorkDetailAdapter;
import com.zaltaza.wisdom.homework.presenter.HomeWorkPresenter;
import com.zaltaza.wisdom.homework.model.ParentWorkMulti;
import com.zaltaza.wisdom.homework.model.StuJobDetail;
import com.zaltaza.wisdom.homework.model.TaskEntity;
import com.zaltaza.wisdom.homework.model.TransforEntity;
import com.zaltaza.wisdom.homework.model.VideoLink;
import com.zaltaza.wisdom.homework.view.ParentWorkDetailView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.utils.audio.AudioPlayManager;
import com.zaltaza.wisdom.utils.audio.IAudioPlayListener;
import com.zaltaza.wisdom.utils.bos.Bos;
import com.zaltaza.wisdom.utils.bos.FileUploadSession;
import com.zaltaza.wisdom.utils.bos.UUIDUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.AudioRecordPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wbl.wisdom.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Acts as the presenter's view, as the callback for runtime permission results and as the listener
 * for finished voice recordings, so most of its public methods are called by those three parties
 * rather than by this class.
 */
public class ParentWorkDetailActivity extends BaseActivity<HomeWorkPresenter, ParentWorkDetailView>
        implements ParentWorkDetailView, PermissionRequest.PermissionCallback, AudioRecordPopup.OnVoiceFinishListener {
    /**
     * Intent extra keys read once in initView; a missing close status defaults to 0, which keeps
     * the add-media controls hidden in showTypeViews.
     */
    public static final String EXTRA_JOB_ID = "jobId";
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_STU_ID = "stuId";
    public static final String EXTRA_CLOSE_STATUS = "closeStatus";
    public static final String EXTRA_STU_TASK_ID = "stuTaskId";

    /**
     * One future per picked file that was submitted, in the same order as the uuids built
     * alongside it in onActivityResult.
     */
    private List<Future<Boolean>> futures;
    /**
     * Built once in initCloudClients from a shared credential and endpoint; only uploadVideo uses
     * the two clients.
     */
    VodClient vodClient;
    BosClient bosClient;
    /**
     * Created in initView, before any upload can start, so that uploadVideo's worker thread always
     * has a handler to post to.
     */
    private UploadHandler uploadHandler;
    /**
     * Written from uploadVideo's worker thread with the id returned by processMedia, then copied
     * into the message bundle.
     */
    private String mediaId;
    /**
     * Replaced with a new pool on every pick in onActivityResult, and recreated in onVoiceFinish
     * when it is null or already shut down.
     */
    private ExecutorService executor;
    /**
     * Created lazily on the first call to uploadToBos and reused for every later upload.
     */
    private Bos bos;

    /**
     * Each request code equals the accessory type number passed to requestPermissions, so the
     * switch in onSuccessful maps a grant back to its media type; for example
     * requestPermissions(3) asks with PERMISSION_REQUEST_VIDEO, which is 3.
     */
    private static final int PERMISSION_REQUEST_VIDEO = 3;
    private static final int PERMISSION_REQUEST_VOICE = 2;
    private static final int PERMISSION_REQUEST_PHOTO = 1;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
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
    @BindView(R.id.rl_homework)
    RelativeLayout rlHomework;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    /**
     * Read from shared preferences with "" as the default, and sent with each presenter call
     * together with the token.
     */
    private String userId;
    private String taskId;
    private String jobId;
    private PermissionRequest permissionRequest;
    /**
     * Last type passed to requestPermissions (1 photo, 2 voice, 3 video), stamped on the entities
     * built in onFileUploaded and onVideoLinkReady; a request for another type made before an
     * upload finishes changes the type those entities get.
     */
    private int accessoryType;


    private ParentWorkDetailAdapter adapter;
    /**
     * 每行显示个数
     */
    private int maxCount = 3;
    private AudioRecordPopup mediaPopup;
    private String stuId;
    private String stuPhoto;
    private String stuName;
    private int closeStatus;
    /**
     * All teacher attachment URLs, in list order, handed to the image preview so that tapping a
     * thumbnail opens at its index.
     */
    private ArrayList<String> annexUrls;
    /**
     * Set by initStoragePaths; all three stay null for a product type that none of its cases
     * match.
     */
    private String imgDir;
    private String videoDir;
    private String voiceDir;
    private String stuTaskId;
    /**
     * Backing list given to the adapter; the span lookup and the child click handler index it by
     * adapter position.
     */
    private List<ParentWorkMulti> multiItems;
    /**
     * The student's attachments and the single source for both the grid and the commit payload;
     * refreshTaskList regroups it and reassigns it, so its indexes always match the row positions.
     */
    private List<TaskEntity> taskList;

    @NonNull
    @Override
    protected PresenterFactory<HomeWorkPresenter> getPresenterFactory() {
        return new PresenterFactory<HomeWorkPresenter>() {
            @NonNull
            @Override
            public HomeWorkPresenter create() {
                return new HomeWorkPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_homework_parent_work_detail;
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        taskId = intent.getStringExtra(EXTRA_TASK_ID);
        jobId = intent.getStringExtra(EXTRA_JOB_ID);
        stuId = intent.getStringExtra(EXTRA_STU_ID);
        closeStatus = intent.getIntExtra(EXTRA_CLOSE_STATUS, 0);
        stuTaskId = intent.getStringExtra(EXTRA_STU_TASK_ID);
        uploadHandler = new UploadHandler(this);
        initCloudClients();
        initRecyclerView();
        initStoragePaths();
        mPresenter.getJobDetail(userId, TokenUtils.getToken(), stuId, taskId, jobId);
        initListeners();
    }

    /**
     * Uses a grid with maxCount columns and lets each row's ParentWorkMulti choose its span;
     * refreshTaskList gives photos span 1 and other types span 3, so photos sit three to a row and
     * voice or video rows fill a whole line.
     */
    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, maxCount));
        multiItems = new ArrayList<>();
        adapter = new ParentWorkDetailAdapter(multiItems);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return multiItems.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Chooses a product-specific folder under external storage and derives its Voice, Img and
     * video subfolders; the default case leaves all three paths unset.
     */
    private void initStoragePaths() {
        switch (ProduceUtil.getType()) {
            case "huanshuo":
                voiceDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu"
                        + File.separator + "Voice";
                imgDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu" +
                        File.separator + "Img";
                videoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu"
                        + File.separator + "video";
                break;
            case "wanbailin":
                voiceDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "WblEdu"
                        + File.separator + "Voice";
                imgDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "WblEdu" +
                        File.separator + "Img";
                videoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "WblEdu"
                        + File.separator + "video";
                break;
            case "ycedu":
                voiceDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "YcEdu"
                        + File.separator + "Voice";
                imgDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "YcEdu" +
                        File.separator + "Img";
                videoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "YcEdu"
                        + File.separator + "video";
                break;
            default:
                break;
        }
    }

    /**
     * The title's left button closes the screen, and child clicks inside the grid are dispatched
     * by view id.
     */
    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_video:
                        // Transfer status 2 previews at once; status 3 treats accessoryUrl as a
                        // local path and previews only if that file exists; any other status asks
                        // the presenter to transfer it, and onTransferSuccess later previews the
                        // result at that same position.
                        TaskEntity entity2 = multiItems.get(position).getTaskEntity();
                        int status2 = entity2.getTransferStatus();
                        if (2 == status2) {
                            previewVideo(entity2);
                        } else if (3 == status2) {
                            File file2 = new File(entity2.getAccessoryUrl());
                            if (file2.exists()) {
                                previewVideo(entity2);
                            } else {
                                ToastUtils.show(R.string.file_exist_tips);
                            }
                        } else {
                            mPresenter.videoTransfer(userId, TokenUtils.getToken(), entity2.getAccessoryUrl(), position, null);
                        }
                        break;
                    // Same status checks as the video row, but an image with any other status is
                    // not transferred and the tap does nothing.
                    case R.id.iv_homework:
                        TaskEntity entity3 = multiItems.get(position).getTaskEntity();
                        int status3 = entity3.getTransferStatus();
                        if (2 == status3) {
                            previewImage(entity3.getAccessoryUrl());
                        } else if (3 == status3) {
                            File file3 = new File(entity3.getAccessoryUrl());
                            if (file3.exists()) {
                                previewImage(entity3.getAccessoryUrl());
                            } else {
                                ToastUtils.show(R.string.file_exist_tips);
                            }
                        }
                        break;
                    case R.id.iv_imgDelete:
                    case R.id.iv_voiceDelete:
                    case R.id.iv_videoDelete:
                        // Stops playback first so a clip from the removed row cannot keep playing;
                        // removing by position is correct because refreshTaskList adds the rows in
                        // the same order as taskList.
                        AudioPlayManager.getInstance().stopPlay();
                        taskList.remove(position);
                        refreshTaskList();
                        break;
                    case R.id.rl_playVoice:
                        // Finds the animated speaker icon inside the tapped row so playVoice can
                        // animate that row alone, and stops any clip already playing before it
                        // starts a new one.
                        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_voice);
                        AudioPlayManager.getInstance().stopPlay();
                        TaskEntity entity = multiItems.get(position).getTaskEntity();
                        int status1 = entity.getTransferStatus();
                        if (2 == status1) {
                            playVoice(imageView, entity.getAccessoryUrl());
                        } else if (3 == status1) {
                            File file = new File(entity.getAccessoryUrl());
                            if (file.exists()) {
                                playVoice(imageView, entity.getAccessoryUrl());
                            } else {
                                ToastUtils.show(R.string.file_exist_tips);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void playVoice(final ImageView imageView, String url) {
        // Parses the URL into a Uri for AudioPlayManager and ties the icon's AnimationDrawable
        // background to playback: it starts on onStart, and onStop or onComplete stop it and show
        // frame 0 again so the icon returns to rest.
        AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(url),
                new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri uri) {
                        if (imageView != null && imageView.getBackground() instanceof AnimationDrawable) {
                            final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                            animationDrawable.start();
                        }
                    }

                    @Override
                    public void onStop(Uri uri) {
                        if (imageView != null && imageView.getBackground() instanceof AnimationDrawable) {
                            final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }
                    }

                    @Override
                    public void onComplete(Uri uri) {
                        if (imageView != null && imageView.getBackground() instanceof AnimationDrawable) {
                            final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }
                    }
                });
    }

    private void previewVideo(TaskEntity taskEntity) {
        // Passes the title, cover image and video URL of the entity to the preview screen under
        // its expected keys.
        Intent intent = new Intent(mContext, VideoPreviewActivity.class);
        intent.putExtra("KEY_TITLE", taskEntity.getName());
        intent.putExtra("KEY_THUMB_URL", taskEntity.getCoverImg());
        intent.putExtra("KEY_VIDEO_URL", taskEntity.getAccessoryUrl());
        startActivity(intent);
    }

    private void previewImage(String imgUrl) {
        // Wraps the single URL in a one-item list and opens the preview at position 0.
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(imgUrl);
        intent.putExtra("KEY_POSITION", 0);
        intent.putExtra("KEY_IMAGES", list);
        mContext.startActivity(intent);
    }

    @Override
    public void showJobDetail(StuJobDetail stuJobDetail) {
        // A null detail bean returns early and leaves the screen empty; the name and photo reach
        // the adapter before refreshTaskList so the new rows can show them.
        StuJobDetail.StuJobDetailBean jobDetailBean = stuJobDetail.getStuJobDetail();
        if (jobDetailBean == null) {
            return;
        }
        stuName = jobDetailBean.getStuName();
        stuPhoto = jobDetailBean.getStuPhoto();
        adapter.setStuName(stuName);
        adapter.setStuPhoto(stuPhoto);

        jobDetailBean.getJobAccessoryList();
        taskList = jobDetailBean.getStuAccessoryList();
        // A missing list becomes an empty one so later add, size and JSON calls work on a real
        // list.
        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        showJobContent(jobDetailBean);
        showTypeViews(jobDetailBean.getType());
        refreshTaskList();
    }


    @Override
    public void onFileUploaded(String url, String fileName, int position) {
        // Builds a finished entity with transfer status 2 and puts it first; refreshTaskList then
        // moves it into its type group.
        dismissLoadingDialog();
        TaskEntity taskEntity = new TaskEntity();
        taskEntity.setName(fileName);
        taskEntity.setAccessoryType(accessoryType);
        taskEntity.setAccessoryUrl(url);
        taskEntity.setTransferStatus(2);
        taskList.add(0, taskEntity);
        refreshTaskList();
    }

    @Override
    public void onUploadError(String msg, int position) {
        dismissLoadingDialog();
    }

    @Override
    public void onVideoLinkReady(VideoLink transferEntity, String fileName) {
        // Uses the media source URL from the video link as the entity's address and adds it first,
        // as onFileUploaded does.
        dismissLoadingDialog();
        TaskEntity taskEntity = new TaskEntity();
        taskEntity.setName(fileName);
        taskEntity.setAccessoryType(accessoryType);
        taskEntity.setAccessoryUrl(transferEntity.getMediaSourceUrl());
        taskList.add(0, taskEntity);
        refreshTaskList();
    }

    @Override
    public void onTransferError(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void onCommitSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtils.show(msg);
        finish();
    }

    @Override
    public void onCommitError(String msg) {
        dismissLoadingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void onTransferSuccess(TransforEntity transforEntity, int position, ImageView imageView) {
        // The position is a taskList index, which matches the tapped row; the entity gets the new
        // URL and cover and status 2, then a video opens in the preview and a voice clip plays on
        // the passed icon.
        dismissLoadingDialog();
        TaskEntity entity = taskList.get(position);
        entity.setTransferStatus(2);
        entity.setAccessoryUrl(transforEntity.getAccessoryUrl());
        entity.setCoverImg(transforEntity.getCoverImg());
        taskList.set(position, entity);
        refreshTaskList();
        if (3 == entity.getAccessoryType()) {
            previewVideo(entity);
        } else if (2 == entity.getAccessoryType()) {
            playVoice(imageView, transforEntity.getAccessoryUrl());
        }

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void onOperationError(String message) {
        dismissLoadingDialog();
        ToastUtils.show(message);
    }

    @Override
    public void showError(String errorMsg) {

    }


    @Override
    public void loadFail() {
    }


    @Override
    public void showProgressDialog() {
    }

    @Override
    public void onProgress(String msg) {
    }


    private void showTypeViews(String type) {
        // Add-media controls appear only when the close status is 1.
        if (1 != closeStatus) {
            return;
        }
        // The type is a comma-separated list: an empty list or one holding "-1" shows nothing, "0"
        // shows all three buttons, otherwise "1", "2" and "3" each show the photo, voice or video
        // button; for example "1,3" shows the photo and video buttons.
        List<String> list = CommonUtil.splitString(type, ",");
        if (list == null || list.size() <= 0 || list.contains("-1")) {
            return;
        }
        // The divider, tips, button row and commit button become visible together whenever at
        // least one allowed type remains.
        viewLine.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.VISIBLE);
        llType.setVisibility(View.VISIBLE);
        btnCommit.setVisibility(View.VISIBLE);
        if (list.contains("0")) {
            ivPhoto.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            if (list.contains("1")) {
                ivPhoto.setVisibility(View.VISIBLE);
            }
            if (list.contains("2")) {
                ivVoice.setVisibility(View.VISIBLE);
            }
            if (list.contains("3")) {
                ivVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshTaskList() {
        // Clears the rows first so each call rebuilds the grid from taskList alone.
        adapter.replaceData(new ArrayList<ParentWorkMulti>());
        if (taskList != null && taskList.size() > 0) {
            ArrayList<TaskEntity> entities = new ArrayList<>();
            // A single entry is kept as it is; with two or more, the loops below gather voice (2),
            // then video (3), then photo (1) entries, each group in its original order, and leave
            // out entries of any other type. Example: [photo A, voice B, photo C] becomes [B, A,
            // C].
            if (taskList.size() == 1) {
                entities = (ArrayList<TaskEntity>) taskList;
            } else {
                for (int i = 0; i < taskList.size(); i++) {
                    TaskEntity entity = taskList.get(i);
                    if (2 == entity.getAccessoryType()) {
                        entities.add(entity);
                    }
                }
                for (int i = 0; i < taskList.size(); i++) {
                    TaskEntity entity = taskList.get(i);
                    if (3 == entity.getAccessoryType()) {
                        entities.add(entity);
                    }
                }
                for (int i = 0; i < taskList.size(); i++) {
                    TaskEntity entity = taskList.get(i);
                    if (1 == entity.getAccessoryType()) {
                        entities.add(entity);
                    }
                }
            }
            // Reassigning taskList keeps its indexes equal to row positions, which the delete
            // handler and onTransferSuccess depend on.
            taskList = entities;
            for (int i = 0; i < taskList.size(); i++) {
                TaskEntity taskEntity = taskList.get(i);
                // Span 1 for photos and 3 for the rest: with three columns, the order [B, A, C]
                // gives one full-width voice row and then two photos side by side.
                adapter.addData(new ParentWorkMulti(taskEntity.getAccessoryType(),
                        1 == taskEntity.getAccessoryType() ? 1 : 3,
                        taskEntity));
            }
        }
    }

    private void showJobContent(StuJobDetail.StuJobDetailBean jobDetailBean) {
        // Fills the job text, gathers every attachment URL for the preview, and shows one, two or
        // three thumbnails to match the list size.
        CommonUtil.setTextViewData(tvContent, jobDetailBean.getContent());
        List<TaskEntity> jobAccessoryList = jobDetailBean.getJobAccessoryList();
        if (jobAccessoryList != null && jobAccessoryList.size() > 0) {
            // 可加入附件判断 是否为图片显示
            // 图片
            annexUrls = new ArrayList<>();
            for (int i = 0; i < jobAccessoryList.size(); i++) {
                annexUrls.add(jobAccessoryList.get(i).getAccessoryUrl());
            }
            llAnnex.setVisibility(View.VISIBLE);
            // Only sizes one to three have a branch, so for longer lists the block stays visible
            // while the thumbnails keep their current visibility.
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
            // Hides the whole attachment block when the job has no attachments.
            llAnnex.setVisibility(View.GONE);
        }
    }


    private void requestPermissions(int type) {
        // Photos need the camera and storage; video also needs audio recording; voice needs
        // storage and audio recording. The request is kept in a field so onFailure can ask again.
        if (type == 1) {
            // 选择图片
            permissionRequest = new PermissionRequest(mContext, new String[]
                    {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_PHOTO, this);
            permissionRequest.request();
        } else if (type == 3) {
            // 选择视频
            permissionRequest = new PermissionRequest(mContext, new String[]
                    {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    }, PERMISSION_REQUEST_VIDEO, this);
            permissionRequest.request();
        } else if (type == 2) {
            //语音
            permissionRequest = new PermissionRequest(mContext, new String[]
                    {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    }, PERMISSION_REQUEST_VOICE, this);
            permissionRequest.request();
        }
        // Set even before the grant arrives, so the upload callbacks stamp this type on what they
        // create.
        accessoryType = type;
    }

    @Override
    public void onSuccessful(int requestCode, List<String> grantedPermissions) {
        // Both pickers cap the selection at maxCount minus what is already attached (for example 3
        // - 1 = 2) and write camera captures into the product folder; the video picker also limits
        // clips to 2 to 60 seconds. Both return through onActivityResult with CHOOSE_REQUEST.
        switch (requestCode) {
            case PERMISSION_REQUEST_PHOTO:
                PictureSelector.create(ParentWorkDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxCount - taskList.size())
                        .setOutputCameraPath(imgDir)
                        .previewImage(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case PERMISSION_REQUEST_VIDEO:
                PictureSelector.create(ParentWorkDetailActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(maxCount - taskList.size())
                        .setOutputCameraPath(videoDir)
                        .imageSpanCount(4)
                        .previewVideo(true)
                        .isCamera(true)
                        .videoQuality(1)
                        .videoMaxSecond(60)
                        .videoMinSecond(2)
                        .recordVideoSecond(60)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case PERMISSION_REQUEST_VOICE:
                showCameraPopup();
                break;
            default:
                break;
        }
    }

    private void showCameraPopup() {
        // Creates the voice folder and any missing parents, shows the recorder centred over the
        // container for up to 60 units of length, dims the window to 0.8, and registers this
        // screen so a finished recording reaches onVoiceFinish.
        File file = new File(voiceDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        mediaPopup = new AudioRecordPopup(mContext, voiceDir, 60);
        mediaPopup.showAtLocation(rlContainer, Gravity.CENTER, 0, 0);
        WindowUtils.setWindowDark(mContext, mediaPopup, 0.8f);
        mediaPopup.setVoiceListener(this);
    }

    @Override
    public void onFailure(int requestCode, List<String> deniedPermissions) {
        // Passes the denied permissions back to the request built by the latest requestPermissions
        // call so it can ask again.
        permissionRequest.reRequestPermissions(requestCode, deniedPermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias == null || medias.size() <= 0) {
                    return;
                }
                // Each pick gets new lists and a new pool; a file missing on disk is skipped
                // before it gets a uuid, so uuids, names and futures stay aligned by index.
                futures = new ArrayList<>(medias.size());
                final List<String> uuids = new ArrayList<>();
                final List<String> fileNames = new ArrayList<>();
                executor = Executors.newCachedThreadPool();
                for (int i = 0; i < medias.size(); i++) {
                    File file = new File(medias.get(i).getPath());
                    if (!file.exists()) {
                        continue;
                    }
                    final String uuid = UUIDUtil.getUUID();
                    uuids.add(uuid);
                    fileNames.add(file.getName());
                    // The loading dialog stays up on success; only the failure paths in the
                    // waiting thread close it here.
                    showLoadingDialog(true);
                    if (!executor.isShutdown()) {
                        // keep the future so that its result is read below, in the same order as the uuids
                        futures.add(executor.submit(new UploadCallable(medias.get(i).getPath(), uuid)));
                    }

                }


                // A thread of its own waits for each upload in turn, so the screen stays responsive.
                // Index i works for uuids and fileNames because the pool was just created, so every
                // file that got a uuid also got a future.
                final List<Future<Boolean>> pickedFutures = futures;
                // Capturing this pick's pool keeps shutdownNow aimed at it even if the executor
                // field is replaced later, for example by onVoiceFinish.
                final ExecutorService pool = executor;
                new Thread(() -> {
                    for (int i = 0; i < pickedFutures.size(); i++) {
                        Future<Boolean> future = pickedFutures.get(i);
                        try {
                            // Blocks only the waiting thread until upload i ends; an exception
                            // thrown by the upload arrives here as an ExecutionException and falls
                            // into the catch below.
                            boolean result = future.get();
                            if (result) {
                                Logger.e("The upload task [ " + i + "] completed.");
                                mPresenter.imgUuidToLink(uuids.get(i), fileNames.get(i), 0);
                            } else {
                                Logger.e("The upload task [ " + i + "] failed.");
                                // Dialog calls are posted to the UI thread because this loop runs
                                // on a background thread.
                                runOnUiThread(this::dismissLoadingDialog);
                            }
                        } catch (Exception e) {
                            runOnUiThread(this::dismissLoadingDialog);
                        }
                    }
                    // Every future has been read by now, so no upload from this pick is still
                    // queued.
                    pool.shutdownNow();
                }).start();
                break;
            default:
                break;
        }
    }


    // 上传
    private boolean uploadToBos(String path, String uuid) {
        // Returns true only when the file exists and the upload yields a non-empty ETag; any
        // Throwable is logged and gives false. The object key is the given uuid, which the caller
        // later passes to the presenter.
        boolean isSuccessful = false;
        File file = new File(path);
        if (file.exists()) {
            if (null == bos) {
                bos = new Bos("YOUR_BOS_ACCESS_KEY", "YOUR_BOS_SECRET_KEY", ProduceUtil.getBosEndpoint(), "");
            }
            try {
                FileInputStream inputStream = new FileInputStream(new File(path));
                String eTag = bos.uploadFile("wisdomedu", uuid, inputStream).getETag();
                if (!TextUtils.isEmpty(eTag)) {
                    Logger.e("上传成功");
                    isSuccessful = true;
                }
            } catch (Throwable throwable) {
                Logger.e(throwable.getMessage());
            }
        }
        return isSuccessful;
    }


    public void initCloudClients() {
        // Builds both clients only while both are still null, from one credential and the
        // product's endpoint, so repeated calls reuse the first pair.
        if (null == vodClient && null == bosClient) {
            DefaultBceCredentials defaultBceCredentials = new DefaultBceCredentials(
                    "YOUR_VOD_ACCESS_KEY", "YOUR_VOD_SECRET_KEY");
            // 创建BceClientConfiguration
            BceClientConfiguration config = new BceClientConfiguration();
            // 设置Credentials
            config.withCredentials(defaultBceCredentials);
            config.setEndpoint(ProduceUtil.getBosEndpoint());
            BosClientConfiguration bosConfig = new BosClientConfiguration();
            bosConfig.withCredentials(defaultBceCredentials);
            bosConfig.setEndpoint(ProduceUtil.getBosEndpoint());
            // 创建VodClient
            vodClient = new VodClient(config);
            bosClient = new BosClient(bosConfig);
        }
    }

    private void uploadVideo(final String path) {
        // Runs on its own thread: it applies for a media id, uploads the file to the bucket and
        // key that call returns, asks the service to process it, and when a media id comes back
        // posts a message with the file name, type, id and path to the UI handler.
        Logger.e(path);
        final File file = new File(path);
        new Thread() {
            @Override
            public void run() {
                try {
                    if (!file.exists()) {
                        // A missing file is turned into an exception so that the catch below logs
                        // it the same way as any other failure.
                        throw new FileNotFoundException("The media file " + file.getAbsolutePath()
                                + " doesn't exist!");
                    }
                    String title = file.getName();
                    // May be null when the name has no dot; it is passed as the source extension.
                    String fileExtension = getFileExtension(title);
                    GenerateMediaIdResponse response = vodClient.applyMedia();
                    String bosKey = response.getSourceKey();
                    String mediaId = response.getMediaId();
                    String bucket = response.getSourceBucket();
                    Logger.e("bosKey=" + bosKey + ", mediaId=" + mediaId + " ,bucket=" + bucket);
                    // 上传视频文件，返回true表示上传成功
                    boolean result = new FileUploadSession(bosClient).upload(file, bucket, bosKey);
                    if (result) {
                        // 处理上传的视频
                        ProcessMediaRequest request = new ProcessMediaRequest().withMediaId(mediaId)
                                .withTitle("上传1").withDescription("测试").withSourceExtension(fileExtension)
                                .withTranscodingPresetGroupName(null);
                        ProcessMediaResponse res = vodClient.processMedia(request);
                        ParentWorkDetailActivity.this.mediaId = res.getMediaId();
                        Logger.e("上传完成，MediaId=" + ParentWorkDetailActivity.this.mediaId);
                        if (!TextUtils.isEmpty(ParentWorkDetailActivity.this.mediaId)) {
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putString("fileName", file.getName());
                            // accessoryType is read when the message is built, so a later type
                            // request changes the value sent.
                            bundle.putInt("type", accessoryType);
                            bundle.putString("uuid", ParentWorkDetailActivity.this.mediaId);
                            bundle.putString("filePath", path);
                            message.setData(bundle);
                            uploadHandler.sendMessage(message);
                        }

                    } else {
                        Logger.e("上传失败");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Logger.e("上传失败，错误信息：" + throwable.getMessage());
                }
            }
        }.start();
    }

    /**
     * Holds the activity only weakly so that a message still pending does not keep a closed screen
     * alive; if the activity is gone the message is dropped. Built in initView, it handles
     * messages on that thread's looper.
     */
    private static class UploadHandler extends Handler {
        WeakReference<ParentWorkDetailActivity> activityRef;

        public UploadHandler(ParentWorkDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ParentWorkDetailActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            if (null == msg) {
                return;
            }
            // Reads the keys written by uploadVideo and hands the media id to the presenter as a
            // uuid.
            Bundle bundle = msg.getData();
            int type = bundle.getInt("type");
            String fileName = bundle.getString("fileName");

            String uuid = bundle.getString("uuid");
            if (1 == type) {
                activity.mPresenter.imgUuidToLink(uuid, fileName, 0);
            } else {
                activity.mPresenter.imgUuidToLink(uuid, fileName, 0);
            }
        }
    }

    private String getFileExtension(String fileName) {
        // Returns the text after the last dot: "clip.mp4" gives "mp4", "a.b.mov" gives "mov", a
        // name ending in a dot gives "", and a null name or one without a dot gives null.
        if ((fileName != null) && (fileName.lastIndexOf(".") != -1)) {
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        return null;
    }

    @OnClick({R.id.iv_photo, R.id.btn_commit, R.id.iv_video, R.id.iv_voice, R.id.iv_annex1, R.id.iv_annex2,
            R.id.iv_annex3})
    public void onViewClicked(View view) {
        // The add buttons refuse once 3 or more rows exist, while commit refuses only above 3, so
        // exactly three attachments can still be submitted; a thumbnail tap opens all attachment
        // images starting at its own index.
        switch (view.getId()) {
            case R.id.iv_photo:
                if (multiItems != null && multiItems.size() >= 3) {
                    ToastUtils.show(getString(R.string.parent_work_commit_msg));
                    return;
                }
                requestPermissions(1);
                break;
            case R.id.iv_video:
                if (multiItems != null && multiItems.size() >= 3) {
                    ToastUtils.show(getString(R.string.parent_work_commit_msg));
                    return;
                }
                requestPermissions(3);
                break;
            case R.id.iv_voice:
                if (multiItems != null && multiItems.size() >= 3) {
                    ToastUtils.show(getString(R.string.parent_work_commit_msg));
                    return;
                }
                requestPermissions(2);
                break;
            case R.id.btn_commit:
                if (multiItems != null && multiItems.size() > 3) {
                    ToastUtils.show(getString(R.string.parent_work_commit_msg));
                    return;
                }
                commitHomework();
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
                    Intent intent = new Intent(mContext, ImgPreviewActivity.class);
                    intent.putExtra("KEY_POSITION", 1);
                    intent.putStringArrayListExtra("KEY_IMAGES", annexUrls);
                    startActivity(intent);
                }
                break;
            case R.id.iv_annex3:
                if (annexUrls != null && annexUrls.size() > 0) {
                    Intent intent = new Intent(mContext, ImgPreviewActivity.class);
                    intent.putExtra("KEY_POSITION", 2);
                    intent.putStringArrayListExtra("KEY_IMAGES", annexUrls);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void commitHomework() {
        // Before the list is serialized, each entity with transfer status 3 has its URL replaced
        // by its uuid, its cover cleared and its status set to 1; the whole taskList goes as JSON,
        // and the commit callbacks close the loading dialog.
        showLoadingDialog();
        if (taskList != null && taskList.size() > 0) {
            for (int i = 0; i < taskList.size(); i++) {
                TaskEntity entity = taskList.get(i);
                if (3 == entity.getTransferStatus()) {
                    String uuid = entity.getUuid();
                    entity.setAccessoryUrl(uuid);
                    entity.setCoverImg("");
                    entity.setTransferStatus(1);
                    taskList.set(i, entity);
                }
            }
        }

        String imgAccessory = new Gson().toJson(taskList);
        mPresenter.commitTask(userId, TokenUtils.getToken(), stuTaskId, jobId, taskId, imgAccessory);
    }


    @Override
    protected void onDestroy() {
        // shutdown stops the pool from taking new uploads but lets the running ones finish.
        super.onDestroy();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }

    }

    @Override
    public void onVoiceFinish(Uri uri, int duration) {
        File file = new File(uri.getPath());
        if (file.exists()) {
            showLoadingDialog(true);
            final String uuid = UUIDUtil.getUUID();
            // the executor is only created for picked media and is shut down after each upload
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newCachedThreadPool();
            }
            Future<Boolean> future = executor.submit(new UploadCallable(uri.getPath(), uuid));
            try {
                Boolean isCompleted = future.get();
                if (isCompleted) {
                    Logger.e("The upload task " + " completed.");
                    mPresenter.imgUuidToLink(uuid, file.getName(), 0);
                } else {
                    Logger.e(" The upload task failed.");
                    dismissLoadingDialog();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            executor.shutdownNow();

        }
    }

    /**
     * Wraps uploadVideo for an executor; since uploadVideo starts its own thread, run returns
     * almost at once.
     */
    class UploadRunnable implements Runnable {
        private String filePath;

        public UploadRunnable(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void run() {
            uploadVideo(filePath);
        }
    }

    /**
     * A raw Callable whose Object result is the Boolean from uploadToBos, which callers read back
     * through Future<Boolean>.
     */
    class UploadCallable implements Callable {

        private String filePath;
        private String uuid;

        public UploadCallable(String filePath, String uuid) {
            this.filePath = filePath;
            this.uuid = uuid;
        }

        @Override
        public Object call() throws Exception {
            return upload();
        }

        public Boolean upload() throws Exception {
            return uploadToBos(filePath, uuid);
        }
    }


    @Override
    public void onBackPressed() {
        // When the video player takes the back press for itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground so that playback does not go
        // on in the background.
        JZVideoPlayer.releaseAllVideos();
    }
}
