/*
 * Lets a student submit a punch for an activity: typed text plus image, audio or video
 * attachments, which are uploaded to BOS storage and then published together as JSON through the
 * presenter. Picker and recorder results start worker threads, and each thread reports back
 * through UploadHandler messages (1 stored, 2 video progress, 3 failed or cancelled). Those
 * messages run on the main thread and update the shared upload counters and the adapter. Stored
 * files are resolved to links that arrive in onUploadLinked and are kept in accessoryBeans, which
 * refreshAccessoryList sorts and mirrors into accessoryItems. While a video is uploading, a type 5
 * progress item sits at the head of the list, and it blocks new attachments and leaving the page
 * until it finishes or is cancelled.
 */
package com.zaltaza.wisdom.clock.activity;

import android.Manifest;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.adapter.DynamicAccessoryAdapter;
import com.zaltaza.wisdom.clock.presenter.ActivityPunchPresenter;
import com.zaltaza.wisdom.clock.model.DynamicAccessoryBean;
import com.zaltaza.wisdom.clock.model.DynamicAccessoryMulti;
import com.zaltaza.wisdom.clock.model.PunchDynamicUpdateEvent;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.clock.model.UUidLinkEntity;
import com.zaltaza.wisdom.clock.view.ActivityPunchView;
import com.zaltaza.wisdom.homework.model.HomeWorkLoading;
import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.utils.bos.UUIDUtil;
import com.zaltaza.wisdom.widget.AudioRecordPopup;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.MessageDialog;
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
 * 打卡页面
 */
public class ActivityPunchActivity extends BaseActivity<ActivityPunchPresenter, ActivityPunchView> implements ActivityPunchView,
        PermissionRequest.PermissionCallback, AudioRecordPopup.OnVoiceFinishListener {


    //上传文本
    public static final int TYPE_TEXT = 1;
    //上传图片
    public static final int TYPE_IMAGE = 2;
    //上传音频
    public static final int TYPE_AUDIO = 3;
    //上传视频
    public static final int TYPE_VIDEO = 4;

    /**
     * 申请获取图片权限
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * 申请获取视频权限
     */
    private static final int REQUEST_VIDEO = 4;
    /**
     * 申请获取录音权限
     */
    private static final int REQUEST_AUDIO = 3;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_activity_info)
    TextView tvActivityInfo;
    @BindView(R.id.tv_studentName)
    TextView tvStudentName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_numCount)
    TextView tvNumCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    //图片路径
    private String imagePath;
    //视频路径
    private String videoPath;
    //音频路径
    private String voicePath;

    //请求类型
    private int requestType;
    //录音弹窗
    private AudioRecordPopup recordPopup;
    //权限申请
    private PermissionRequest permissionRequest;
    //附件适配器
    private DynamicAccessoryAdapter accessoryAdapter;
    //附件集合(用于适配器显示)
    private List<DynamicAccessoryMulti> accessoryItems;
    //文件总数量
    private int totalUploads;
    /**
     * Counts uploads that have come back with a link. When it equals totalUploads, the loading
     * dialog is dismissed and the list is redrawn. Both counters are reset in onVoiceFinish and
     * onActivityResult before a new batch starts.
     */
    private int finishedUploads;
    //附件最大数量
    private int maxAccessoryCount = 3;

    //附件集合
    private List<DynamicAccessoryBean> accessoryBeans;

    /**
     * These identifiers are copied from punchEntity in fillPunchInfo and sent with the publish
     * request in submitPunch.
     */
    private String punchId;
    private String studentId;
    private String studentName;
    private String studentPhoto;

    /**
     * Read from the "entity" extra in initView; fillPunchInfo takes the punch ids and the allowed
     * input kinds from it.
     */
    private PunchEntity punchEntity;
    /**
     * Created in initView on the main thread, so the messages sent by the worker threads are
     * handled there and may safely touch views.
     */
    private UploadHandler uploadHandler;

    private String userId;
    private String extraInfo;
    /**
     * Only the most recently started upload thread is kept here; earlier image threads keep
     * running without a reference.
     */
    private Thread uploadThread;
    /**
     * Created lazily by initBosClient and shared by every upload thread, image, audio or video.
     */
    private BosClient bosClient;
    private VideoUploadTask videoUploadTask;
    /**
     * Volatile because the cancel action clears it on the main thread while the video worker's
     * progress callback reads it. When it is false, the next progress report throws and the
     * transfer stops.
     */
    private volatile boolean uploadRunning = false;

    /**
     * Static factory handed to the base class as a method reference through getPresenterFactory.
     */
    private static ActivityPunchPresenter createPresenter() {
        return new ActivityPunchPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<ActivityPunchPresenter> getPresenterFactory() {
        return ActivityPunchActivity::createPresenter;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_activity_punch;
    }

    @Override
    public void initView() {
        // The user id is read from shared preferences, with "" when absent, and is sent with every
        // publish request.
        userId = (String) SPUtils.get(mContext, "userId", "");
        accessoryBeans = new ArrayList<>();
        uploadHandler = new UploadHandler(this);

        Intent intent = getIntent();

        if (intent != null) {
            punchEntity = intent.getParcelableExtra("entity");
            fillPunchInfo();
        }
        // Must run before bindListeners, because bindListeners attaches the item click listener to
        // the adapter created here.
        setupRecyclerView();

        // Sets the folders the picker and recorder write to; it depends on the build type, not on
        // the punch.
        initStoragePaths();
        bindListeners();
    }

    private void bindListeners() {
        customTitle.setOnLeftClickListener(this::onTitleLeftClick);
        accessoryAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onTitleLeftClick() {
        handleExitRequest();
    }

    /**
     * Position is an adapter position and is used to index accessoryItems, so that list is treated
     * as the adapter's own data, including a progress item at index 0.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_imgDelete:
            case R.id.iv_audioDelete:
            case R.id.iv_videoDelete:
                // The bean is taken from the tapped item, because an uploading item at the head
                // shifts positions away from accessoryBeans indexes.
                accessoryBeans.remove(accessoryItems.get(position).getAccessoryBean());
                refreshAccessoryList();
                break;
            case R.id.rl_video:
                openVideoPlayer(accessoryItems.get(position).getAccessoryBean());
                break;
            case R.id.rl_audioPlay:
                // Audio clips open in the same player as videos: the stored link is passed as
                // "videoUrl" with an empty name.
                openVideoPlayer(accessoryItems.get(position).getAccessoryBean());
                break;
            case R.id.iv_homework:
                previewImage(accessoryItems.get(position).getAccessoryBean().getContent());
                break;
            case R.id.iv_loadingDelete:
                // Cancels the video upload. Clearing the flag makes the worker's next progress
                // callback abort the transfer, and removing pending messages 1 and 2 stops a stale
                // link or progress update from landing. The message 3 sent here then removes the
                // progress item and decrements totalUploads. For example, total 1 and finished 0
                // become 0 and 0, which dismisses the dialog shown here.
                showLoadingDialog();
                uploadRunning = false;
                uploadHandler.removeMessages(2);
                uploadHandler.removeMessages(1);
                Message message = Message.obtain();
                message.what = 3;
                uploadHandler.sendMessage(message);
                break;
        }
    }

    private void openVideoPlayer(DynamicAccessoryBean dynamicAccessoryBean) {
        Intent intent = new Intent(mContext, AdvancedPlayActivity.class);
        intent.putExtra("videoUrl", dynamicAccessoryBean.getContent());
        intent.putExtra("videoName", "");
        startActivity(intent);
    }

    /**
     * 预览图片
     */
    private void previewImage(String imageUrl) {
        // The single image is wrapped in a one-element list opened at index 0.
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(imageUrl);
        intent.putExtra("KEY_POSITION", 0);
        intent.putExtra("KEY_IMAGES", arrayList);
        mContext.startActivity(intent);
    }

    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        // maxAccessoryCount also sets the number of grid columns (3). Images take span 1, so three
        // fit per row, while audio, video and the progress item take span 3 and fill a whole row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, maxAccessoryCount));
        accessoryItems = new ArrayList<>();
        accessoryAdapter = new DynamicAccessoryAdapter(accessoryItems, true);
        accessoryAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Each item carries its own span, set in refreshAccessoryList or when the progress
                // item is added in onActivityResult.
                return accessoryItems.get(i).getSpanSize();

            }
        });
        recyclerView.setAdapter(accessoryAdapter);
    }

    private void fillPunchInfo() {
        punchId = punchEntity.getId();
        studentId = punchEntity.getStudentId();
        studentName = punchEntity.getStudentName();
        studentPhoto = punchEntity.getStudentPhoto();

        CommonUtil.setTextViewData(tvActivityInfo, "您正在" + punchEntity.getName() + "(" + punchEntity.getTeacherName() + ")打卡");
        CommonUtil.setTextViewData(tvStudentName, punchEntity.getStudentName());
        // Type lists the allowed kinds as comma-separated digits: 1 text, 2 image, 3 audio, 4
        // video. A "0" anywhere in it shows every input. For example, "2,3" splits into two
        // entries, so the tips line shows and only the photo and audio buttons become visible.
        String type = punchEntity.getType();
        //文字模板打卡
        if (type.contains("0")) {
            llText.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
            ivAudio.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            List<String> types = CommonUtil.splitString(type, ",");
            // The tips line is hidden only when text is the single allowed kind.
            if (types.size() == 1 && types.get(0).equals("1")) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
            }
            // These checks use contains on the whole string rather than the split list; inputs not
            // listed keep their layout visibility.
            if (type.contains("1")) {//文本
                llText.setVisibility(View.VISIBLE);
            }
            if (type.contains("2")) {//图片
                ivPhoto.setVisibility(View.VISIBLE);
            }
            if (type.contains("3")) {//音频
                ivAudio.setVisibility(View.VISIBLE);
            }
            if (type.contains("4")) {//视频
                ivVideo.setVisibility(View.VISIBLE);
            }
        }


    }

    private void initStoragePaths() {
        // The build type picks the root folder under external storage. For any value other than
        // these three cases, all three paths stay null.
        switch (ProduceUtil.getType()) {
            case "huanshuo":
                voicePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu" + File.separator + "Voice";
                imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu" + File.separator + "Img";
                videoPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu" + File.separator + "Video";
                break;
            case "wanbailin":
                voicePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "WblEdu" + File.separator + "Voice";
                imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "WblEdu" + File.separator + "Img";
                videoPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "WblEdu" + File.separator + "Video";
                break;
            case "ycedu":
                voicePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "YcEdu" + File.separator + "Voice";
                imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "YcEdu" + File.separator + "Img";
                videoPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "YcEdu" + File.separator + "Video";
                break;
        }
    }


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
    public void showError(String message) {

    }

    /**
     * Posts a PunchDynamicUpdateEvent on the default EventBus before finishing, so subscribers to
     * that event are told a new punch exists.
     */
    @Override
    public void onPublishSuccess(String message) {
        dismissLoadingDialog();
        ToastUtils.show(message);
        //发送刷新动态消息
        org.greenrobot.eventbus.EventBus.getDefault().post(new PunchDynamicUpdateEvent());
        finish();
    }

    /**
     * Only closes the dialog and shows the error, so the attachments and text stay in place for
     * another attempt.
     */
    @Override
    public void onPublishError(String error) {
        dismissLoadingDialog();
        ToastUtils.show(error);
    }

    /**
     * Every call counts one upload as finished, even when the link list is empty. Only a non-empty
     * list adds a bean, built from the first entry's link and uuid. Its type is requestType,
     * because the REQUEST_ codes equal the TYPE_ constants; for example, REQUEST_VIDEO 4 stores
     * TYPE_VIDEO.
     */
    @Override
    public void onUploadLinked(List<UUidLinkEntity> uuidLinkList, String videoName, int spanSize) {
        finishedUploads++;
        if (uuidLinkList != null && uuidLinkList.size() > 0) {
            // If the head item is the video progress row, it is removed before the bean is stored.
            // New beans go to index 0, so within each kind newer uploads come first after
            // refreshAccessoryList sorts them.
            UUidLinkEntity linkEntity = uuidLinkList.get(0);
            //如果正在上传视频(类型5为正在上传布局)
            if (accessoryAdapter.getData().size() > 0 && 5 == accessoryAdapter.getData().get(0).getItemType()) {
                //移除正在上传布局
                accessoryAdapter.remove(0);
            }
            DynamicAccessoryBean accessoryBean = new DynamicAccessoryBean();
            accessoryBean.setType(requestType);
            accessoryBean.setContent(linkEntity.getLink());
            accessoryBean.setYunKey(linkEntity.getUuid());
            accessoryBeans.add(0, accessoryBean);

        }
        // Nothing is redrawn until the whole batch is accounted for. For example, picking three
        // images gives totalUploads 3, and only the third link (finished 3) triggers the refresh.
        if (finishedUploads == totalUploads) {
            dismissLoadingDialog();
            refreshAccessoryList();
        }


    }

    /**
     * 上传附件失败的回调
     */
    @Override
    public void onUploadFailed(String className, int spanSize) {
        // A failure shrinks the batch instead of counting as finished, so the remaining uploads
        // can still close it. With three images and one failure, the total drops to 2 and the
        // refresh happens when the second link arrives.
        totalUploads--;
        if (finishedUploads == totalUploads) {
            dismissLoadingDialog();
            refreshAccessoryList();
        }
    }

    /**
     * Clears the adapter and rebuilds it from accessoryBeans in a fixed order: all audio, then
     * video, then images, keeping the order within each kind. When there are two or more beans,
     * only these three types are copied into the new list.
     */
    private void refreshAccessoryList() {
        accessoryAdapter.replaceData(new ArrayList<>());
        if (accessoryBeans != null && accessoryBeans.size() > 0) {

            ArrayList<DynamicAccessoryBean> items = new ArrayList<>();
            // A single bean is reused as it is, so its type is not checked. The cast holds because
            // accessoryBeans is only ever assigned ArrayList instances.
            if (accessoryBeans.size() == 1) {
                items = (ArrayList<DynamicAccessoryBean>) accessoryBeans;
            } else {
                //先存入音频
                for (int i = 0; i < accessoryBeans.size(); i++) {
                    DynamicAccessoryBean dynamicAccessoryBean = accessoryBeans.get(i);
                    if (TYPE_AUDIO == dynamicAccessoryBean.getType()) {
                        items.add(dynamicAccessoryBean);
                    }
                }
                //再存入视频
                for (int i = 0; i < accessoryBeans.size(); i++) {
                    DynamicAccessoryBean dynamicAccessoryBean = accessoryBeans.get(i);
                    if (TYPE_VIDEO == dynamicAccessoryBean.getType()) {
                        items.add(dynamicAccessoryBean);
                    }
                }
                //再存入图片
                for (int i = 0; i < accessoryBeans.size(); i++) {
                    DynamicAccessoryBean dynamicAccessoryBean = accessoryBeans.get(i);
                    if (TYPE_IMAGE == dynamicAccessoryBean.getType()) {
                        items.add(dynamicAccessoryBean);
                    }
                }
            }

            // accessoryBeans is replaced by the sorted list, so later deletes and the next publish
            // follow the order on screen.
            accessoryBeans = items;
            for (int i = 0; i < accessoryBeans.size(); i++) {
                DynamicAccessoryBean dynamicAccessoryBean = accessoryBeans.get(i);
                int type = dynamicAccessoryBean.getType();
                // Images take one grid column; audio and video take the full row of three.
                accessoryAdapter.addData(new DynamicAccessoryMulti(type, type == TYPE_IMAGE ? 1 : 3, dynamicAccessoryBean));
            }
        }
    }

    @OnClick({R.id.iv_photo, R.id.iv_audio, R.id.iv_video, R.id.btn_commit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                // TYPE_IMAGE (2) is used here as a size limit, so adding is refused once three
                // items are shown. The video and audio buttons use the same limit.
                if (canAddAccessory(TYPE_IMAGE)) {
                    requestMediaPermissions(REQUEST_IMAGE);
                }
                break;
            case R.id.iv_video:
                if (canAddAccessory(TYPE_IMAGE)) {
                    requestMediaPermissions(REQUEST_VIDEO);
                }
                break;
            case R.id.iv_audio:
                if (canAddAccessory(TYPE_IMAGE)) {
                    requestMediaPermissions(REQUEST_AUDIO);
                }
                break;
            case R.id.btn_commit:
                // TYPE_AUDIO (3) as the limit refuses only when more than three items are shown.
                // Submitting is still refused while a video progress item is present.
                if (canAddAccessory(TYPE_AUDIO)) {
                    submitPunch();
                }
                break;
            case R.id.tv_delete:
                rlTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 提交打卡
     */
    private void submitPunch() {
        showLoadingDialog();
        String content = etContent.getText().toString().trim();
        // The text goes into a copy, so accessoryBeans keeps only attachments and a failed publish
        // can be sent again without a second text entry.
        List<DynamicAccessoryBean> submitBeans = new ArrayList<>(accessoryBeans);
        if (!TextUtils.isEmpty(content)) {
            DynamicAccessoryBean accessoryBean = new DynamicAccessoryBean();
            accessoryBean.setContent(content);
            accessoryBean.setYunKey("");
            accessoryBean.setType(TYPE_TEXT);
            // The text entry is placed first in the list, with an empty cloud key and type
            // TYPE_TEXT.
            submitBeans.add(0, accessoryBean);
        }
        Gson gson = new Gson();
        // The list is serialized as a JSON array of beans and published with the punch and student
        // ids and the current token. The dialog shown above is closed by onPublishSuccess or
        // onPublishError.
        String json = gson.toJson(submitBeans);
        Logger.e(json);
        mPresenter.publishDynamic(userId, TokenUtils.getToken(), punchId, studentId, studentName, studentPhoto, json);


    }

    /**
     * 动态申请权限
     */
    private void requestMediaPermissions(int requestCode) {
        // Each media kind asks for its own set of permissions: camera for the pickers, record
        // audio for audio and video, and storage for all of them.
        if (requestCode == REQUEST_IMAGE) {
            permissionRequest = new PermissionRequest(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_IMAGE, this);
            permissionRequest.request();
        } else if (REQUEST_VIDEO == requestCode) {
            permissionRequest = new PermissionRequest(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, REQUEST_VIDEO, this);
            permissionRequest.request();
        } else if (REQUEST_AUDIO == requestCode) {
            permissionRequest = new PermissionRequest(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO, this);
            permissionRequest.request();
        }
        // requestType is stored only after the request. onSuccessful switches on its own
        // requestCode argument, while onActivityResult, the upload tasks and onUploadLinked read
        // requestType later. Because the REQUEST_ codes equal the TYPE_ constants, it also serves
        // as the attachment type.
        this.requestType = requestCode;
    }

    /**
     * 能否添加附件
     *
     * @return 附件数量未超过上限且没有正在上传的视频时返回true
     */
    private boolean canAddAccessory(int addType) {
        // Counts accessoryItems, including any progress item, against addType used as a limit.
        // With addType 2 and two items, 2 > 2 is false, so the check moves on to look for uploads;
        // with three items, the limit toast shows. A type 5 item anywhere in the list refuses with
        // the loading toast, and an empty list always allows adding.
        boolean canAdd = false;
        if (accessoryItems != null && accessoryItems.size() > addType) {
            ToastUtils.show(getString(R.string.parent_work_commit_msg));
        } else {
            if (accessoryItems.size() > 0) {
                canAdd = true;
                for (int i = 0; i < accessoryItems.size(); i++) {
                    int itemType = accessoryItems.get(i).getItemType();
                    //如果存在正在上传的布局
                    if (5 == itemType) {
                        canAdd = false;
                        break;
                    }
                }
                if (!canAdd) {
                    ToastUtils.show(getString(R.string.parent_work_loading_msg));
                }
            } else {
                canAdd = true;
            }
        }
        return canAdd;
    }

    /**
     * Opens the matching input once permissions are granted. The image picker allows
     * maxAccessoryCount minus the stored beans; for example, one stored bean allows two more
     * picks, and camera photos are saved under imagePath. The video picker takes one clip of 2 to
     * 60 seconds, saved under videoPath. Both pickers return through CHOOSE_REQUEST.
     */
    @Override
    public void onSuccessful(int requestCode, List<String> grantPermissions) {
        switch (requestCode) {
            case REQUEST_IMAGE:
                //拍照摄像机
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxAccessoryCount - accessoryBeans.size())
                        .setOutputCameraPath(imagePath)
                        .previewImage(true)//是否可预览图片
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case REQUEST_AUDIO:
                //录音
                showRecordPopup();
                break;
            case REQUEST_VIDEO:
                //摄像机
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .videoQuality(1)
                        .maxSelectNum(1)
                        .setOutputCameraPath(videoPath)// 自定义拍照保存路径
                        .imageSpanCount(4)
                        .previewVideo(true)
                        .isCamera(true)
                        .videoMaxSecond(60)
                        .videoMinSecond(2)
                        .recordVideoSecond(60)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * 显示录音弹窗
     */
    private void showRecordPopup() {
        // The voice folder is created if it is missing, before the popup records into it.
        File file = new File(voicePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        recordPopup = new AudioRecordPopup(mContext, voicePath, 60);
        recordPopup.showAtLocation(llContainer, Gravity.CENTER, 0, 0);
        // The window behind the popup is dimmed to 0.8, and the listener is set so onVoiceFinish
        // receives the finished recording.
        WindowUtils.setWindowDark(mContext, recordPopup, 0.8f);
        recordPopup.setVoiceListener(ActivityPunchActivity.this);
    }

    /**
     * A recording is uploaded as a batch of one under a fresh uuid. If the file does not exist,
     * nothing happens and no message is shown.
     */
    @Override
    public void onVoiceFinish(Uri videoUri, int videoDuration) {
        String path = videoUri.getPath();
        File file = new File(path);
        if (file.exists()) {//文件存在
            showLoadingDialog(true);
            finishedUploads = 0;
            totalUploads = 1;
            showLoadingDialog(true);
            startFileUpload(videoUri.getPath(), UUIDUtil.getUUID());
        }
    }

    /**
     * 上传图片或语音
     *
     * @param filePath
     * @param uuid
     */
    private void startFileUpload(String filePath, String uuid) {
        // Each image or recording gets its own thread, so picking three images runs three uploads
        // at once. They share bosClient, while the counters are only changed on the main thread.
        FileUploadTask fileUploadTask = new FileUploadTask(filePath, uuid);
        uploadThread = new Thread(fileUploadTask);
        uploadThread.start();
    }

    /**
     * 上传视频
     *
     * @param loading
     * @param spanSize
     */
    private void startVideoUpload(HomeWorkLoading loading, int spanSize) {
        // The worker is given the same HomeWorkLoading object held by the progress item; the
        // worker writes the byte counts into it before each progress message.
        videoUploadTask = new VideoUploadTask(loading, spanSize);
        // Set before the thread starts, so a later cancel is not overwritten by the worker.
        uploadRunning = true;
        uploadThread = new Thread(videoUploadTask);
        uploadThread.start();
    }

    /**
     * Synchronized because several image threads may call it at once: only the first creates the
     * client, and the rest reuse it. The endpoint comes from ProduceUtil.getBosEndpoint.
     */
    private synchronized void initBosClient() {
        if (bosClient == null) {
            BosClientConfiguration config = new BosClientConfiguration();
            String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID"; // 您的Access Key ID
            String SECRET_ACCESS_KEY = "YOUR_SECRET_ACCESS_KEY"; // 您的Secret Access Key
            DefaultBceCredentials credentials = new DefaultBceCredentials(ACCESS_KEY_ID, SECRET_ACCESS_KEY);
            config.setEndpoint(ProduceUtil.getBosEndpoint());
            config.setCredentials(credentials);
            bosClient = new BosClient(config);
        }
    }

    /**
     * The back key runs the same exit checks as the title's left button and is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExitRequest();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An upload in progress (type 5 at the head) blocks leaving with a notice. Otherwise, any
     * attachment or typed text asks for confirmation, and an empty page just closes. With no items
     * in the list, only the text is checked.
     */
    private void handleExitRequest() {
        if (accessoryAdapter.getData().size() > 0) {
            //如果正在上传视频
            if (5 == accessoryAdapter.getData().get(0).getItemType()) {
                showUploadingDialog();
            } else {
                if (accessoryBeans.size() > 0 || !TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showDiscardDialog();
                } else {
                    finish();
                }
            }
        } else {
            if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                showDiscardDialog();
            } else {
                finish();
            }

        }

    }

    /**
     * Only the second button has a listener, and it finishes the page, discarding attachments and
     * text.
     */
    private void showDiscardDialog() {
        MessageDialog messageDialog = new MessageDialog(mContext, "", "取消", "确认", "返回数据不会保留，确定返回吗？", true);
        messageDialog.setTitleShow(false);
        messageDialog.setBtn2ClickListener(this::onDiscardConfirmed);
        messageDialog.show();
    }

    private void onDiscardConfirmed(View view) {
        finish();
    }

    /**
     * No listener is set, so acknowledging this notice leaves the page open; the user must cancel
     * the upload item first.
     */
    private void showUploadingDialog() {
        MessageDialog messageDialog = new MessageDialog(mContext, "", "取消", "确认", "有正在上传的视频资源，如需关闭此页面，请删除该上传资源后再进行操作!", true);
        messageDialog.setBtn1Visible(false);
        messageDialog.setTitleShow(false);
        messageDialog.setAutoDismiss2(true);
        messageDialog.show();
    }

    /**
     * 处理图片、视频选择结果并上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // totalUploads counts every picked item and is reduced for files that no longer exist. If
        // all are missing, the counters meet at 0 and the dialog closes.
        super.onActivityResult(requestCode, resultCode, data);
        // The image and video pickers share request code CHOOSE_REQUEST, so requestType decides how the
        // result is handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && localMedia.size() > 0) {
                finishedUploads = 0;
                totalUploads = localMedia.size();
                //如果图片
                if (REQUEST_IMAGE == requestType) {
                    showLoadingDialog(true);
                    for (int i = 0; i < localMedia.size(); i++) {
                        File file = new File(localMedia.get(i).getPath());
                        if (file.exists()) {//文件存在
                            startFileUpload(localMedia.get(i).getPath(), UUIDUtil.getUUID());
                        } else {
                            totalUploads--;
                            if (finishedUploads == totalUploads) {
                                dismissLoadingDialog();
                            }
                        }

                    }
                } else {
                    LocalMedia media = localMedia.get(0);
                    File file = new File(media.getPath());
                    if (file.exists()) {//文件存在
                        // The progress item and the adapter's bar start at 0 of 100 until the
                        // first progress message sets real byte counts. The item goes at index 0
                        // with span 3, because onUploadLinked, the exit check and the handler look
                        // for type 5 at the head.
                        HomeWorkLoading loading = new HomeWorkLoading();
                        loading.setCurrentSize(0);
                        loading.setTotalSize(100);
                        accessoryAdapter.setProgress(0);
                        accessoryAdapter.setMax(100);
                        loading.setUuId(UUIDUtil.getUUID());
                        loading.setFilePath(media.getPath());
                        //添加正在上传布局
                        accessoryAdapter.addData(0, new DynamicAccessoryMulti(5, 3, loading));
                        startVideoUpload(loading, 3);
                    } else {
                        totalUploads--;
                        if (finishedUploads == totalUploads) {
                            dismissLoadingDialog();
                        }
                    }
                }
            }
        }
    }

    /**
     * Static with a weak reference so that queued messages do not keep the activity alive. Once
     * the activity is gone, every message is ignored.
     */
    private static class UploadHandler extends Handler {
        WeakReference<ActivityPunchActivity> activityWeakReference;

        public UploadHandler(ActivityPunchActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActivityPunchActivity activity = activityWeakReference.get();
            if (activity != null && msg != null) {
                Bundle data = msg.getData();
                int what = msg.what;
                // Message 1 means a file is stored. Its uuid (the object key) and file name are
                // passed to the presenter's uuidToLink with 0 as the last argument.
                if (1 == what) {
                    data.getInt("type");
                    String fileName = data.getString("fileName");
                    String uUid = data.getString("uuid");
                    if (activity.mPresenter != null) {
                        activity.mPresenter.uuidToLink(uUid, fileName, 0);
                    }
                } else if (3 == what) {
                    // Message 3 means an upload failed or was cancelled. The batch shrinks, and
                    // the video progress item is removed if it is at the head; image failures
                    // leave the list as it is.
                    activity.totalUploads--;
                    if (activity.totalUploads == activity.finishedUploads) {
                        activity.dismissLoadingDialog();
                    }
                    //如果正在上传视频
                    if (activity.accessoryAdapter.getData().size() > 0 && 5 == activity.accessoryAdapter.getData().get(0).getItemType()) {
                        //移除正在上传布局
                        activity.accessoryAdapter.remove(0);
                    }

                } else if (2 == what) {
                    //如果正在上传视频
                    if (activity.accessoryAdapter.getData().size() > 0 && 5 == activity.accessoryAdapter.getData().get(0).getItemType()) {
                        // Progress is applied only while the progress item is still at the head,
                        // so late messages after a cancel or a finished link are ignored. Values
                        // whose current size exceeds the maximum are skipped, and the whole list
                        // is redrawn.
                        HomeWorkLoading loading = data.getParcelable("entity");
                        int curr = loading.getCurrentSize();
                        int max = loading.getTotalSize();
                        if (curr <= max) {
                            activity.accessoryAdapter.setProgress(curr);
                            //设置进度条的最大值
                            activity.accessoryAdapter.setMax(max);
                            activity.accessoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads one image or recording to the bucket "wisdomedu", using the uuid as the object key.
     * The content type is chosen from requestType when the thread runs. A non-empty ETag sends
     * message 1. A missing file, an empty ETag or any BCE exception sends message 3, so every run
     * ends with one message.
     */
    class FileUploadTask implements Runnable {
        private String filePath;
        private String uuid;

        public FileUploadTask(String filePath, String uuid) {
            this.filePath = filePath;
            this.uuid = uuid;
        }

        @Override
        public void run() {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    initBosClient();
                    // 初始化一个ObjectMetadata
                    ObjectMetadata metadata = new ObjectMetadata();
                    if (TYPE_AUDIO == requestType) {
                        metadata.setContentType("audio/mpeg");
                    } else if (TYPE_IMAGE == requestType) {
                        metadata.setContentType("image/jpeg");
                    }
                    // 初始化一个PutObjectRequest
                    PutObjectRequest request = new PutObjectRequest("wisdomedu", uuid, file, metadata);
                    PutObjectResponse putObjectResponse = bosClient.putObject(request);
                    String eTag = putObjectResponse.getETag();
                    // 新建一个文件上传成功的消息提示
                    if (!TextUtils.isEmpty(eTag)) {
                        Logger.e("上传成功");
                        Message message = Message.obtain();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("fileName", file.getName());
                        bundle.putInt("type", requestType);
                        bundle.putString("uuid", uuid);
                        message.setData(bundle);
                        uploadHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        message.what = 3;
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
            } catch (BceServiceException bse) {
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            } catch (BceClientException bse) {
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            }
        }
    }

    /**
     * Uploads the picked video under the progress item's uuid as video/mp4. It reports progress
     * while uploadRunning stays true, and the counts are rendered through message 2.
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
                // 初始化一个ObjectMetadata
                ObjectMetadata metadata = new ObjectMetadata();
                metadata.setContentType("video/mp4");
                String name = loading.getUuId();
                PutObjectRequest request = new PutObjectRequest("wisdomedu", name, file, metadata);
                request.setProgressCallback(new BosProgressCallback() {
                    @Override
                    public void onProgress(AbstractBceRequest request, long currentSize, long totalSize) {
                        reportProgress((PutObjectRequest) request, currentSize, totalSize);
                    }

                    // Sizes are narrowed to int before being stored; for example, 1048576 of
                    // 4194304 bytes puts the bar at a quarter. Throwing BceClientException after
                    // the flag is cleared aborts putObject, and the catch below turns the abort
                    // into message 3.
                    public void reportProgress(PutObjectRequest request, long progress, long total) {
                        super.onProgress(request, progress, total);
                        if (uploadRunning) {
                            // 发送上传进度消息
                            Message message = Message.obtain();
                            message.what = 2;
                            Bundle bundle = new Bundle();
                            loading.setCurrentSize((int) progress);
                            loading.setTotalSize((int) total);
                            bundle.putParcelable("entity", loading);
                            bundle.putInt("spanSize", spanSize);
                            message.setData(bundle);
                            uploadHandler.sendMessage(message);
                        } else {
                            throw new BceClientException("终止");
                        }
                    }
                });
                // uploadRunning was set before this thread started, so the progress callback lets
                // the upload run until the cancel action clears the flag.
                PutObjectResponse putObjectResponse = bosClient.putObject(request);
                // On a non-empty ETag, message 1 carries requestType, which is 4 for a video pick.
                String eTag = putObjectResponse.getETag();
                // 新建一个文件上传成功的消息提示
                if (!TextUtils.isEmpty(eTag)) {
                    Message message = Message.obtain();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("fileName", file.getName());
                    bundle.putInt("type", requestType);
                    bundle.putString("uuid", name);
                    message.setData(bundle);
                    uploadHandler.sendMessage(message);
                }
            } catch (BceServiceException bse) {
                // Both service errors and client errors, including the abort thrown on cancel, are
                // reported as message 3.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            } catch (BceClientException bse) {
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            }
        }
    }
}
