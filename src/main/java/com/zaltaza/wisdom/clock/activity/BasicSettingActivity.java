/*
 * Edits an existing punch activity: initView fills the form from a PunchEntity passed in the
 * intent under "entity". The fields activityName, activityType, activityContent and
 * uploadedImageUrl then collect edits from the name box, two child screens and the image picker.
 * Type and content come back through onActivityResult by result code. A picked image is uploaded
 * to BOS on a worker thread, and the outcome is posted to MessageHandler; pendingUploadCount and
 * finishedUploadCount together decide when the loading dialog closes. The title's right button
 * sends the merged values to the presenter's save.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.presenter.TeacherEditPresenter;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.clock.view.TeacherEditActivityView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideRoundTransform;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.bos.Bos;
import com.zaltaza.wisdom.utils.bos.UUIDUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wbl.wisdom.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class BasicSettingActivity extends BaseActivity<TeacherEditPresenter, TeacherEditActivityView> implements View.OnClickListener, TeacherEditActivityView {
    /**
     * Shared request code for both the type and the content screen; their results are told apart
     * by result code (RESULT_TYPE_EDIT or RESULT_CONTENT_EDIT), not by this value.
     */
    private int requestCode = 1;
    public static final int RESULT_TYPE_EDIT = 1;
    public static final int RESULT_CONTENT_EDIT = 2;
    public static final int RESULT_EXTRA_EDIT = 3;
    private Intent intent;
    private PunchEntity punchEntity;
    private String userId;
    /**
     * Working copies of the entity's fields, set in initView; edits overwrite them and the save
     * handler reads them.
     */
    private String activityId, activityName, photoUrl, activityType, activityContent;
    /**
     * Reused for the type label and emptied before each rebuild in onActivityResult.
     */
    private StringBuilder typeTextBuilder;
    private String imageDirPath;
    private Thread uploadThread;
    /**
     * Images of the current batch still expected to finish; it is lowered for each missing file or
     * failed upload, and the loading dialog closes once it equals finishedUploadCount, which only
     * showResult raises.
     */
    private int pendingUploadCount;
    private int finishedUploadCount;
    private Bos bosClient;
    private MessageHandler messageHandler;
    /**
     * Set by showResult; when non-empty, save sends it in place of photoUrl.
     */
    private String uploadedImageUrl;
    private RequestOptions glideOptions;
    //自定义标题
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    //活动类型
    @BindView(R.id.type)
    RelativeLayout type;
    //活动内容
    @BindView(R.id.content)
    RelativeLayout content;
    //活动图片
    @BindView(R.id.basicSet_img)
    ImageView basicSetImg;
    //活动名称
    @BindView(R.id.basicSet_activityName)
    EditText basicSetActivityName;
    //活动时间
    @BindView(R.id.basicSet_activityTime)
    TextView basicSetActivityTime;
    //活动人数
    @BindView(R.id.basicSet_activityNumber)
    TextView basicSetActivityNumber;
    //活动班级
    @BindView(R.id.basicSet_class)
    TextView basicSetClass;
    //老师名字
    @BindView(R.id.basicSet_name)
    TextView basicSetName;
    //活动类型
    @BindView(R.id.basicSet_type)
    TextView basicSetType;
    //活动科目
    @BindView(R.id.basicSet_subject)
    TextView basicSetSubject;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.basicSet_content)
    TextView basicSetContent;

    @NonNull
    @Override
    protected PresenterFactory<TeacherEditPresenter> getPresenterFactory() {
        // Gives BaseActivity a way to make a fresh TeacherEditPresenter, later reached as
        // mPresenter.
        return new PresenterFactory<TeacherEditPresenter>() {
            @NonNull
            @Override
            public TeacherEditPresenter create() {
                return new TeacherEditPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_basicsetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through BasicSettingActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Rounded corners with radius 5; the same options are used for the entity's photo and for
        // each uploaded image.
        glideOptions=new RequestOptions().transform(new GlideRoundTransform(mContext,5));
        userId = (String) SPUtils.get(mContext, "userId", "");
        // Directory where the picker stores camera shots, under external storage.
        imageDirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu" + File.separator + "Img";
        // Created here so that messages from upload threads are handled on the thread that runs
        // initView.
        messageHandler=new MessageHandler(this);
        typeTextBuilder=new StringBuilder();
        intent = getIntent();
        if (intent!= null){
            punchEntity = intent.getParcelableExtra("entity");
        }
        // The shown image starts as the entity's own photo until an upload replaces it in
        // showResult.
        Glide.with(mContext).load(punchEntity.getPhoto()).apply(glideOptions).into(basicSetImg);
        activityId=punchEntity.getId();
        activityName=punchEntity.getName();
        photoUrl=punchEntity.getPhoto();
        activityType=punchEntity.getType();
        activityContent=punchEntity.getContent();

        //活动名称
        basicSetActivityName.setText(activityName);
        // Puts the cursor after the last character of the loaded name.
        basicSetActivityName.setSelection(punchEntity.getName().length());
        //活动时间
        basicSetActivityTime.setText(CommonUtil.long2date("yyyy.MM.dd", punchEntity.getBeginTime()) + "-" + CommonUtil.long2date("yyyy.MM.dd", punchEntity.getEndTime()));
        //活动人数
        basicSetActivityNumber.setText(punchEntity.getClassPersonNum() + "人");
        //老师姓名
        basicSetName.setText(punchEntity.getTeacherName());
        //活动班级
        basicSetClass.setText(punchEntity.getGradeName() + punchEntity.getClassName());
        //活动科目
        basicSetSubject.setText(punchEntity.getSubjectName());
        //活动类型
        basicSetType.setText(punchEntity.getTypeZh());
        //活动内容
        basicSetContent.setText(punchEntity.getContent());
        type.setOnClickListener(this);
        content.setOnClickListener(this);
        rlImg.setOnClickListener(this);
        // Keeps activityName in step with the box, so save sends whatever the field holds at that
        // moment.
        basicSetActivityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                 activityName=s.toString();
                // The toast shows once the length reaches 18 and again on each later change; the
                // text itself is not cut here.
                if (s.toString().length()>= 18) {
                    ToastUtils.show("活动名称最多可输入18字");
                }

            }
        });
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Leaves without saving; unsaved edits are dropped.
                finish();
            }
        });
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Among this screen's callbacks, only showToast and showSaveError close this dialog.
                showLoadingDialog();
                // Type and content each fall back to the entity's own value when the edited copy
                // is null or empty, and uploadedImageUrl wins over photoUrl when set, which gives
                // eight save calls that share all other arguments. For example, an empty
                // activityContent after a finished upload takes the branch that sends
                // uploadedImageUrl with punchEntity.getContent().
                if (activityType != null && !activityType.equals("")) {
                    if (activityContent != null && !activityContent.equals("")) {
                        if (uploadedImageUrl != null && !uploadedImageUrl.equals("")) {
                            mPresenter.save(userId, TokenUtils.getToken(), activityId, activityName, uploadedImageUrl, activityType, activityContent);
                        } else {
                            mPresenter.save(userId, TokenUtils.getToken(), activityId, activityName, photoUrl, activityType, activityContent);
                        }
                    } else {
                        if (uploadedImageUrl != null && !uploadedImageUrl.equals("")) {
                            mPresenter.save(userId, TokenUtils.getToken(), activityId, activityName, uploadedImageUrl, activityType, punchEntity.getContent());

                        } else {
                            mPresenter.save(userId, TokenUtils.getToken(), activityId, activityName, photoUrl, activityType, punchEntity.getContent());
                        }
                    }
                } else {
                    if (activityContent != null && !activityContent.equals("")) {
                        if (uploadedImageUrl != null && !uploadedImageUrl.equals("")) {
                            mPresenter.save(userId, TokenUtils.getToken(), activityId, activityName, uploadedImageUrl, punchEntity.getType(), activityContent);
                        } else {
                            mPresenter.save(userId, TokenUtils.getToken(), activityId, activityName, photoUrl, punchEntity.getType(), activityContent);
                        }
                    } else {
                        if (uploadedImageUrl != null && !uploadedImageUrl.equals("")) {
                            mPresenter.save(userId, TokenUtils.getToken(), activityId, activityName, uploadedImageUrl, punchEntity.getType(), punchEntity.getContent());
                        } else {
                            mPresenter.save(userId, TokenUtils.getToken(), activityId, activityName, photoUrl, punchEntity.getType(), punchEntity.getContent());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type:
                // Passes the current type so the child screen can start from it; its answer
                // returns with result code RESULT_TYPE_EDIT.
                Intent typeIntent = new Intent(this, TeacherEditTypeActivity.class);
                typeIntent.putExtra("type", activityType);
                startActivityForResult(typeIntent, requestCode);
                break;
            case R.id.content:
                // Passes the current content; the answer returns with result code
                // RESULT_CONTENT_EDIT under the extra "contentString".
                Intent contentIntent = new Intent(this, TeacherEditActivity.class);
                contentIntent.putExtra("content", activityContent);
                startActivityForResult(contentIntent, requestCode);
                break;
            case R.id.rl_img:
                // The picker allows a single image, a preview and the camera. Its result is
                // matched by request code CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .setOutputCameraPath(imageDirPath)
                        .previewImage(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These two checks look only at the result code, so they react whatever request code came
        // back.
        if (resultCode == RESULT_TYPE_EDIT) {
            activityType = data.getStringExtra("typeEdit");
            typeTextBuilder.setLength(0);
            // Each digit found adds its label plus the separator "、"; for example the type "13"
            // builds "文字、语音、".
            if (activityType.contains("0")) {
                typeTextBuilder.append("不限、");
            }
            if (activityType.contains("1")) {
                typeTextBuilder.append("文字、");
            }
            if (activityType.contains("2")) {
                typeTextBuilder.append("图片、");
            }
            if (activityType.contains("3")) {
                typeTextBuilder.append("语音、");
            }
            if (activityType.contains("4")) {
                typeTextBuilder.append("视频、");
            }
            // Drops the trailing separator, so "文字、语音、" is shown as "文字、语音".
            basicSetType.setText(typeTextBuilder.toString().substring(0, typeTextBuilder.toString().length() - 1));
        }
        if (resultCode == RESULT_CONTENT_EDIT) {
            activityContent = data.getStringExtra("contentString");
            basicSetContent.setText(activityContent);
        }
        // The picker result needs both RESULT_OK and its own request code CHOOSE_REQUEST.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Starts a new batch: nothing finished yet, one pending entry per picked item.
                finishedUploadCount = 0;
                pendingUploadCount = selectList.size();
                showLoadingDialog(true);
                for (int i = 0; i < selectList.size(); i++) {
                    File file = new File(selectList.get(i).getPath());
                    if (file.exists()) {
                        // Each existing file gets its own UUID, which becomes its object key.
                        uploadImage(selectList.get(i).getPath(), UUIDUtil.getUUID());
                    } else {
                        // A missing file is taken out of the batch without an upload; if every
                        // file is missing, pending falls to 0, equals finished 0, and the dialog
                        // closes.
                        pendingUploadCount--;
                        if (finishedUploadCount == pendingUploadCount) {
                            dismissLoadingDialog();
                        }
                    }
                }
            }
        }
    }
    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        // Also ends the loading dialog opened by the save button.
        dismissLoadingDialog();
    }

    @Override
    public void showToastWithCode(String msg,int code) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showSaveError(String error) {
        ToastUtils.show(error);
        dismissLoadingDialog();
    }
    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showResult(String fileName, String uuid, int result) {
        // Upload completion callback: it counts one finished image and shows the image at
        // fileName. With one picked image, pending is 1, so this first call makes finished 1 and
        // closes the dialog.
        finishedUploadCount++;
        this.uploadedImageUrl = fileName;
        Glide.with(mContext).load(fileName).apply(glideOptions).into(basicSetImg);
        if (finishedUploadCount == pendingUploadCount) {
            dismissLoadingDialog();
        }
    }


    /**
     * Runs on a worker thread and uploads one file to bucket "wisdomedu" under the uuid key. It
     * reports through messageHandler: what 1 with fileName and uuid on success, or what 3 with an
     * empty bundle on every other outcome it handles.
     */
    class UploadTask implements Runnable {
        private String filePath;
        private String uuid;

        public UploadTask(String filePath, String uuid) {
            this.filePath = filePath;
            this.uuid = uuid;
        }

        @Override
        public void run() {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    // Locks on the activity so that threads started for the same batch create one
                    // client and then share it.
                    synchronized (BasicSettingActivity.this) {
                        if (bosClient == null) {
                            bosClient = new Bos("YOUR_BOS_ACCESS_KEY", "YOUR_BOS_SECRET_KEY", com.zaltaza.wisdom.utils.ProduceUtil.getBosEndpoint(), "");
                        }
                    }
                    PutObjectResponse putObjectResponseFromFile = bosClient.getClient().putObject(new PutObjectRequest("wisdomedu", uuid, file));
                    // A non-empty ETag in the response is taken as success.
                    if (!TextUtils.isEmpty(putObjectResponseFromFile.getETag())) {
                        Logger.e("上传成功");
                        Message message = Message.obtain();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        // Sends the local file name, not a link; the uuid is what identifies the
                        // stored object.
                        bundle.putString("fileName", file.getName());
                        bundle.putString("uuid", uuid);
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 3;
                        Bundle bundle = new Bundle();
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                    }
                } else {
                    Message message = Message.obtain();
                    message.what = 3;
                    Bundle bundle = new Bundle();
                    message.setData(bundle);
                    messageHandler.sendMessage(message);
                }
            } catch (BceServiceException e) {
                Message message = Message.obtain();
                message.what = 3;
                Bundle bundle = new Bundle();
                message.setData(bundle);
                messageHandler.sendMessage(message);
            } catch (BceClientException e) {
                Message message = Message.obtain();
                message.what = 3;
                Bundle bundle = new Bundle();
                message.setData(bundle);
                messageHandler.sendMessage(message);
            }
        }
    }

    /**
     * Each call starts its own thread; uploadThread keeps only the latest one.
     */
    private void uploadImage(String filePath, String uuid) {
        UploadTask uploadTask = new UploadTask(filePath, uuid);
        uploadThread = new Thread(uploadTask);
        uploadThread.start();

    }

    /**
     * Static, holding the activity only weakly, so a queued message does not keep a closed screen
     * alive; once the activity is collected, messages are ignored.
     */
    private static class MessageHandler extends Handler {
        WeakReference<BasicSettingActivity> activityRef;

        public MessageHandler(BasicSettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BasicSettingActivity activity = activityRef.get();
            if (activity != null) {
                if (msg == null) {
                    return;
                }
                Bundle bundle = msg.getData();
                int what = msg.what;
                // 1: upload succeeded, 3: upload failed
                if (1 == what) {
                    String fileName = bundle.getString("fileName");
                    String uuid = bundle.getString("uuid");
                    // Hands the uuid and file name to the presenter with 0 as the last argument;
                    // counters are untouched here, since the finished count advances only in
                    // showResult.
                    activity.mPresenter.imgUuidToLink(uuid, fileName, 0);
                } else if (3 == what) {
                    activity.pendingUploadCount--;
                    if (activity.pendingUploadCount == activity.finishedUploadCount) {
                        activity.dismissLoadingDialog();
                    }
                }
            }
        }
    }
}
