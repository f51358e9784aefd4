/*
 * Screen for composing a notice: the user types a title and content, picks recipients on a
 * separate screen, attaches images, toggles a confirmation flag, and submits everything through
 * the presenter's saveAdvice. Text watchers copy the typed title and content into fields and
 * recolor the submit action, and the range result fills userListJson. Each picked image is
 * uploaded to object storage on its own thread. That thread reports through UploadResultHandler on
 * the main looper, and a success goes on to the presenter's imgUuidToLink; showSaveResult then
 * places the returned link in imageList. pendingUploadCount and finishedUploadCount decide when
 * the loading dialog closes.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.announcement.adapter.NoticeHomePageAdapter;
import com.zaltaza.wisdom.announcement.presenter.NoticeHomePagePresenter;
import com.zaltaza.wisdom.announcement.model.NoticeEntity;
import com.zaltaza.wisdom.announcement.model.NoticeHomePageImage;
import com.zaltaza.wisdom.announcement.view.NoticeHomePageView;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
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
import java.util.ArrayList;
import java.util.List;

public class NoticeHomePageActivity extends BaseActivity<NoticeHomePagePresenter, NoticeHomePageView> implements NoticeHomePageView, PermissionRequest.PermissionCallback {
    /**
     * Request code for the range picker; onActivityResult recognizes that screen's answer by
     * result code 0x06, not by this value.
     */
    public static final int REQUEST_SELECT_RANGE = 0x1;
    public static final int MESSAGE_DEFAULT = 0x02;
    /**
     * Message.what for a failed upload; a successful upload uses the literal 1 instead.
     */
    public static final int MESSAGE_UPLOAD_FAILED = 0x03;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.notice_homePage_title)
    EditText noticeHomePageTitle;
    @BindView(R.id.notice_homePage_content)
    EditText noticeHomePageContent;
    @BindView(R.id.contentNumber)
    TextView contentNumber;
    @BindView(R.id.notice_homePage_img)
    RecyclerView noticeHomePageImg;
    @BindView(R.id.notice_homePage_switch)
    Switch noticeHomePageSwitch;
    @BindView(R.id.notice_homePage_add)
    ImageView noticeHomePageAdd;
    @BindView(R.id.notice_homePage_range)
    TextView noticeHomePageRange;
    @BindView(R.id.notice_homePage_txt)
    TextView noticeHomePageTxt;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.notice_homePage_allNotice)
    RelativeLayout noticeHomePageAllNotice;

    private String currentUserId;
    private String schoolId;
    private NoticeHomePageAdapter imageAdapter;
    /**
     * Uploaded images followed by one trailing add tile (url "link", name "name") that opens the
     * picker; the add tile is absent while imageLimitReached is "1".
     */
    private List<NoticeHomePageImage> imageList;
    private String imageDir;
    private List<NoticeEntity> selectedNotices;
    /**
     * The picker may select maxImageCount minus the current list size, so with three images plus
     * the add tile it allows six more.
     */
    private int maxImageCount = 10;
    private StringBuffer rangeBuilder;
    private Bos bos;
    /**
     * Holds only the most recently started upload thread.
     */
    private Thread uploadThread;
    private UploadResultHandler uploadHandler;
    /**
     * pendingUploadCount is the number of uploads still expected to succeed, lowered for each
     * missing file or failure; finishedUploadCount counts successes; the loading dialog closes
     * when they are equal.
     */
    private int pendingUploadCount, finishedUploadCount;
    /**
     * The last non-empty title and content copied by the text watchers; submit sends these, not
     * the live EditText text.
     */
    private String title = "";
    private String content = "";
    /**
     * "1" while the confirmation switch is on, "0" otherwise.
     */
    private String isConfirm = "0";
    /**
     * Stays empty when no image is attached.
     */
    private String urlListJson = "";
    /**
     * Filled from the range result; submit is refused while it is empty.
     */
    private String userListJson = "";
    private PermissionRequest permissionRequest;
    /**
     * "1" once the list holds the full set of images and the add tile has been taken out.
     */
    private String imageLimitReached = "0";
    private GridLayoutManager layoutManager;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        // Both ids default to an empty string when nothing is stored.
        currentUserId = (String) SPUtils.get(mContext, "userId", "");
        schoolId = (String) SPUtils.get(mContext, "organizationId", "");
        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        // Built here on the UI thread, so the no-argument Handler constructor ties handleMessage
        // to that thread's looper.
        uploadHandler = new UploadResultHandler(this);
        // Photos taken with the camera from inside the picker are written under this folder on
        // external storage.
        imageDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "HSEdu" + File.separator + "Img";
        selectedNotices = new ArrayList<>();
        setupImageList();
        setupListeners();
    }

    @NonNull
    @Override
    protected PresenterFactory<NoticeHomePagePresenter> getPresenterFactory() {
        return new PresenterFactory<NoticeHomePagePresenter>() {

            @NonNull
            @Override
            public NoticeHomePagePresenter create() {
                return new NoticeHomePagePresenter();
            }
        };
    }

    private void setupImageList() {
        // Three-column grid with 20 units of spacing between tiles.
        layoutManager = new GridLayoutManager(mContext, 3);
        noticeHomePageImg.setLayoutManager(layoutManager);
        noticeHomePageImg.addItemDecoration(new SpaceItemDecoration(20));
        imageList = new ArrayList<>();
        // Seed the add tile; while it is the only item, imageList.size() > 1 is false and no image
        // URLs are sent.
        NoticeHomePageImage examCommitPageImage = new NoticeHomePageImage();
        examCommitPageImage.setImgUrl("link");
        examCommitPageImage.setName("name");
        imageList.add(examCommitPageImage);
        imageAdapter = new NoticeHomePageAdapter(imageList);
        noticeHomePageImg.setAdapter(imageAdapter);
    }

    private void setupListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Requires a non-blank title, non-blank content and a chosen range. These checks
                // read the EditTexts directly, while the values sent come from the title and
                // content fields.
                if (noticeHomePageTitle.getText().toString().trim().equals("") || !(noticeHomePageTitle.getText().toString().trim().length() > 0)|| noticeHomePageContent.getText().toString().trim().equals("") || !(noticeHomePageContent.getText().toString().trim().length() > 0) || (userListJson == null || userListJson.equals("")) ) {
                    ToastUtils.show("请填写标题和通知内容并选择接收范围");
                } else {
                    // More than one item means at least one uploaded image. At the limit the list
                    // has no add tile and is sent whole; otherwise the last item, the add tile, is
                    // cut off.
                    if (imageList.size() > 1) {
                        if (imageLimitReached.equals("1")) {
                            urlListJson=new Gson().toJson(imageList);
                        } else {
                            urlListJson = new Gson().toJson(imageList.subList(0, imageList.size() - 1));
                        }
                    }
                    Log.d("ivy","title---------->"+ title);
                    Log.d("ivy","content---------->"+ content);
                    Log.d("ivy","urlList---------->"+ urlListJson);
                    Log.d("ivy","isConfirm---------->"+ isConfirm);
                    Log.d("ivy","userList---------->"+ userListJson);
                    Log.d("ivy","userId---------->"+ currentUserId);
                    Log.d("ivy","schoolId---------->"+ schoolId);
                    // Sent only when neither title nor content contains emoji, as judged by
                    // CommonUtil.containsEmoji.
                    if(!CommonUtil.containsEmoji(title)&&!CommonUtil.containsEmoji(content)){
                        mPresenter.saveAdvice(TokenUtils.getToken(), title, content, urlListJson, isConfirm,userListJson,currentUserId,schoolId);
                    }else{
                        ToastUtils.show("请确保标题和内容中没有表情！");
                    }

                }

            }
        });
        noticeHomePageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range screen answers with result code 0x06 and a sendList extra.
                Intent intent = new Intent(mContext, SelectRangeActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_RANGE);
            }
        });
        noticeHomePageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    isConfirm = "1";
                } else {
                    isConfirm = "0";
                }
            }
        });
        noticeHomePageTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The right action gets the active color only when both fields hold non-blank
                // text; the content watcher repeats this check, so an edit to either field updates
                // it.
                if (noticeHomePageTitle.getText().toString().trim().equals("")||!(noticeHomePageTitle.getText().toString().trim().length() > 0) || noticeHomePageContent.getText().toString().trim().equals("") || !(noticeHomePageContent.getText().toString().trim().length() > 0)) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                } else {
                    customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                }
                // Empty text leaves title at its last non-empty value; the content watcher does
                // the same for content.
                if (!noticeHomePageTitle.getText().toString().equals("") && noticeHomePageTitle.getText().toString().length() > 0) {
                    title = noticeHomePageTitle.getText().toString();
                }
            }
        });
        noticeHomePageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, whitespace included; the toast appears on every edit at
                // or past 1000.
                int number = s.toString().length();
                contentNumber.setText(number + "");
                if (number >= 1000) {
                    ToastUtils.show("内容字数已达1000字上限");
                }
                if (noticeHomePageTitle.getText().toString().trim().equals("")||!(noticeHomePageTitle.getText().toString().trim().length() > 0) || noticeHomePageContent.getText().toString().trim().equals("") ||!(noticeHomePageContent.getText().toString().trim().length() > 0)) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                } else {
                    customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                }
                if (!noticeHomePageContent.getText().toString().equals("") && noticeHomePageContent.getText().toString().length() > 0) {
                    content = noticeHomePageContent.getText().toString();
                }
            }
        });
        noticeHomePageContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking the gesture while the finger is down or moving, so
                // a drag scrolls the text inside this EditText; lifting the finger gives control
                // back. Returning false lets the EditText still handle the event.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click is the delete control: it drops the image, and if the list was
                // full it puts the add tile back at the end and clears the limit flag, so more
                // images can be added.
                imageList.remove(position);
                imageAdapter.notifyItemRemoved(position);
                if (imageLimitReached.equals("1")) {
                    NoticeHomePageImage examCommitPageImage = new NoticeHomePageImage();
                    examCommitPageImage.setImgUrl("link");
                    examCommitPageImage.setName("name");
                    imageList.add(examCommitPageImage);
                    imageAdapter.notifyItemInserted(imageList.size() - 1);
                    imageLimitReached = "0";
                }
            }
        });
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // At the limit every tile is an image, so any tap previews it; otherwise the last
                // tile is the add tile and opens the picker.
                if (imageLimitReached.equals("1")) {
                    previewImage(imageList.get(position).getImgUrl());
                } else {
                    // Example: two images plus the add tile leave 10 - 3 = 7 selectable. The
                    // camera is offered and its shots are saved to imageDir.
                    if (position == imageList.size() - 1) {
                        //添加图片
                        PictureSelector.create(NoticeHomePageActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxImageCount - imageList.size())
                                .setOutputCameraPath(imageDir)
                                .previewImage(true)
                                .isCamera(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        previewImage(imageList.get(position).getImgUrl());
                    }

                }
            }
        });
        noticeHomePageAllNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AnnouncementSentActivity without waiting for a result.
                Intent intent = new Intent(mContext, AnnouncementSentActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * ImgPreviewActivity gets a one-element list starting at index 0, so only the tapped image is
     * shown.
     */
    private void previewImage(String imgUrl) {
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        ArrayList list = new ArrayList();
        list.add(imgUrl);
        intent.putExtra("KEY_POSITION", 0);
        intent.putExtra("KEY_IMAGES", list);
        mContext.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The range result is matched by result code alone, whatever the request code was.
        if (resultCode == 0x06) {
            rangeBuilder = new StringBuffer();
            selectedNotices = (List<NoticeEntity>) intent.getSerializableExtra("sendList");
            // A null or empty list leaves userListJson, the range text and the hint unchanged.
            int size = 0;
            if (selectedNotices != null) {
                size = selectedNotices.size();
            }
            if (size > 0) {
                userListJson =new Gson().toJson(selectedNotices);
                noticeHomePageTxt.setVisibility(View.GONE);
                for (int i = 0; i < selectedNotices.size(); i++) {
                    // Each entry adds grade name, class name, a fixed suffix and a one-character
                    // separator. The substring drops the final separator, so two entries give
                    // "G1C1<suffix>、G2C2<suffix>".
                    rangeBuilder.append(selectedNotices.get(i).getGradeName() + selectedNotices.get(i).getClassName() + "家长、");
                }
                String range = rangeBuilder.substring(0, rangeBuilder.length() - 1);
                noticeHomePageRange.setVisibility(View.VISIBLE);
                noticeHomePageRange.setText(range);
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择结果
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(intent);
                    if (images != null && images.size() > 0) {
                        // Both counters restart for each batch, and pending starts at the number
                        // of images picked.
                        finishedUploadCount = 0;
                        pendingUploadCount = images.size();
                        showLoadingDialog(true);
                        for (int i = 0; i < images.size(); i++) {
                            File file = new File(images.get(i).getPath());
                            if (file.exists()) {
                                // Each existing file is uploaded on its own thread, with a fresh
                                // UUID as its object key.
                                startUpload(images.get(i).getPath(), UUIDUtil.getUUID());
                            } else { //路径不存在的处理
                                // A missing file is counted as done at once; if it was the last
                                // outstanding upload, the dialog closes here.
                                pendingUploadCount--;
                                if (finishedUploadCount == pendingUploadCount) {
                                    dismissLoadingDialog();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void startUpload(String filePath, String uuid) {
        UploadTask uploadTask = new UploadTask(filePath, uuid);
        uploadThread = new Thread(uploadTask);
        // Each call starts another thread; earlier threads keep running after uploadThread is
        // overwritten.
        uploadThread.start();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
        // Shows the message, then closes this screen.
        finish();
    }

    @Override
    public void showError(String message) {
        ;
    }

    @Override
    public void showProgressDialog() {
        ;
    }

    @Override
    public void showUploadedImage(String uuid, int index) {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showLinkError(String message) {
        ToastUtils.show(message);
    }

    /**
     * Receives an uploaded image's link. It drops the trailing add tile, appends the new image
     * while under 10 items, puts the add tile back and refreshes. Reaching 10 items removes the
     * add tile at index 9 and sets the limit flag, so nine images are kept at most. Example: eight
     * images plus the add tile become nine images with no add tile.
     */
    @Override
    public void showSaveResult(String url, String fileName, int index) {
        finishedUploadCount++;
        if (imageList.size() > 0) {
            imageList.remove(imageList.size() - 1);
        }
        if (imageList.size() < 10) {
            NoticeHomePageImage homePageImage = new NoticeHomePageImage();
            homePageImage.setImgUrl(url);
            homePageImage.setName(fileName);
            imageList.add(homePageImage);
        }
        NoticeHomePageImage homePageImage = new NoticeHomePageImage();
        homePageImage.setImgUrl("link");
        homePageImage.setName("name");
        imageList.add(homePageImage);
        imageAdapter.replaceData(imageList);
        imageAdapter.notifyDataSetChanged();
        // The dialog closes once successes catch up with the pending count.
        if (finishedUploadCount == pendingUploadCount) {
            dismissLoadingDialog();
        }
        if (imageList.size() == 10) {
            imageList.remove(9);
            imageLimitReached = "1";
        }
    }

    @Override
    public void onSuccessful(int requestCode, List<String> perms) {

    }

    @Override
    public void onFailure(int requestCode, List<String> perms) {
        permissionRequest.reRequestPermissions(requestCode, perms);
    }

    /**
     * 上传处理的结果
     */
    private static class UploadResultHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while upload messages are still
         * queued; any message that arrives after that is dropped.
         */
        WeakReference<NoticeHomePageActivity> activityRef;

        public UploadResultHandler(NoticeHomePageActivity activity) {
            activityRef = new WeakReference<NoticeHomePageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final NoticeHomePageActivity activity = activityRef.get();
            if (activity != null) {
                if (msg == null) {
                    return;
                }
                Bundle data = msg.getData();
                int flag = msg.what;
                // what == 1 is a successful upload: the presenter turns the stored object's uuid
                // into a link, always passing index 0.
                if (1 == flag) {
                    String fileName = data.getString("fileName");
                    String uuid = data.getString("uuid");
                    activity.mPresenter.imgUuidToLink(uuid, fileName, 0);
                } else if (MESSAGE_UPLOAD_FAILED == flag) {
                    // A failure lowers the expected count, so the dialog can still close once the
                    // remaining uploads finish.
                    activity.pendingUploadCount--;
                    if (activity.pendingUploadCount == activity.finishedUploadCount) {
                        activity.dismissLoadingDialog();
                    }
                }
            }
        }
    }

    /**
     * 上传图片到百度云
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
            File file;
            try {
                file = new File(filePath);
                if (file.exists()) {
                    // The storage client is made on first use and kept in the activity's bos field
                    // for later tasks.
                    if (bos == null) {
                        bos = new Bos("YOUR_BOS_ACCESS_KEY", "YOUR_BOS_SECRET_KEY", com.zaltaza.wisdom.utils.ProduceUtil.getBosEndpoint(), "");
                    }
                    // Stores the file in the wisdomedu bucket with the uuid as its key.
                    PutObjectRequest putRequest = new PutObjectRequest("wisdomedu", uuid, file);
                    // A non-empty ETag counts as success; the message carries the local file name
                    // and the uuid for handleMessage.
                    if (!TextUtils.isEmpty(bos.getClient().putObject(putRequest).getETag())) {
                        Logger.e("上传成功");
                        Message message = Message.obtain();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("fileName", file.getName());
                        bundle.putString("uuid", uuid);
                        message.setData(bundle);
                        uploadHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_FAILED;
                        message.setData(new Bundle());
                        uploadHandler.sendMessage(message);
                    }
                } else {
                    // The file was gone by the time this thread ran; this is reported the same way
                    // as a failed upload.
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    message.what = MESSAGE_UPLOAD_FAILED;
                    message.setData(bundle);
                    uploadHandler.sendMessage(message);
                }
            } catch (BceServiceException e) {
                // Service and client errors from the SDK both report a failure, so the pending
                // count still drops.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = MESSAGE_UPLOAD_FAILED;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            } catch (BceClientException e) {
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.what = MESSAGE_UPLOAD_FAILED;
                message.setData(bundle);
                uploadHandler.sendMessage(message);
            }
        }

    }
}
