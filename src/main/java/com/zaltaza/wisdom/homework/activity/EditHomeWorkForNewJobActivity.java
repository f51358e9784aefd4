/*
 * Edits an existing homework task or builds a new one: the task text (with a warning at 300
 * characters), up to three image attachments and a set of answer-type checkboxes, all handed back
 * to the caller through setResult. The "blank" intent extra picks the mode, and loadInitialData
 * fills jobBean and the views before bindListeners attaches any listener. Each picked image is
 * uploaded to Baidu BOS on its own thread by UploadTask, which reports to UploadHandler on the
 * main thread; a success goes to the presenter's imgUuidToLink, and the addAccessory view callback
 * appends the attachment and redraws the three thumbnail slots. uploadTotal and uploadDone are
 * shared by onActivityResult, the handler and addAccessory, and together they decide when the
 * loading dialog closes.
 */
package com.zaltaza.wisdom.homework.activity;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.presenter.HomeWorkPresenter;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.homework.model.StuJobDetail;
import com.zaltaza.wisdom.homework.model.TransforEntity;
import com.zaltaza.wisdom.homework.model.VideoLink;
import com.zaltaza.wisdom.homework.view.ParentWorkDetailView;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.bos.Bos;
import com.zaltaza.wisdom.utils.bos.UUIDUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wbl.wisdom.R;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EditHomeWorkForNewJobActivity extends BaseActivity<HomeWorkPresenter, ParentWorkDetailView> implements ParentWorkDetailView, PermissionRequest.PermissionCallback {
    /**
     * Result codes passed to setResult: UPDATE when an existing task was edited, CREATE when the
     * screen was opened with blank == 0x02.
     */
    public static final int RESULT_CODE_CANCEL = 0x01;
    public static final int RESULT_CODE_UPDATE = 0x02;
    public static final int RESULT_CODE_CREATE = 0x03;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.editHomeWork_ll)
    LinearLayout editHomeWorkLl;
    @BindView(R.id.homeWork_edit)
    EditText homeWorkEdit;
    @BindView(R.id.homeWork_addImg)
    ImageView homeWorkAddImg;
    @BindView(R.id.contentNumber)
    TextView contentNumber;
    @BindView(R.id.homeWork_edit_all)
    CheckBox homeWorkEditAll;
    @BindView(R.id.homeWork_edit_image)
    CheckBox homeWorkEditImage;
    @BindView(R.id.homeWork_edit_video)
    CheckBox homeWorkEditVideo;
    @BindView(R.id.homeWork_edit_voice)
    CheckBox homeWorkEditVoice;
    @BindView(R.id.iv_homework1)
    ImageView ivHomework1;
    @BindView(R.id.iv_imgDelete1)
    ImageView ivImgDelete1;
    @BindView(R.id.iv_rl1)
    RelativeLayout ivRl1;
    @BindView(R.id.iv_homework2)
    ImageView ivHomework2;
    @BindView(R.id.iv_imgDelete2)
    ImageView ivImgDelete2;
    @BindView(R.id.iv_rl2)
    RelativeLayout ivRl2;
    @BindView(R.id.iv_homework3)
    ImageView ivHomework3;
    @BindView(R.id.iv_imgDelete3)
    ImageView ivImgDelete3;
    @BindView(R.id.iv_rl3)
    RelativeLayout ivRl3;
    @BindView(R.id.txt_taskNumber)
    TextView txtTaskNumber;

    /**
     * Static, and holding the activity only weakly, so queued upload messages do not keep a
     * finished activity alive. After the activity is collected, messages are dropped.
     */
    private static class UploadHandler extends Handler {
        WeakReference<EditHomeWorkForNewJobActivity> mWeakReference;

        public UploadHandler(EditHomeWorkForNewJobActivity activity) {
            // The no-argument Handler constructor binds to the looper of the constructing thread;
            // initView builds it, so messages are handled on the main thread.
            super();
            mWeakReference = new WeakReference<EditHomeWorkForNewJobActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EditHomeWorkForNewJobActivity activity = mWeakReference.get();
            if (activity == null || msg == null) {
                return;
            }
            Bundle bundle = msg.getData();
            // The what codes are set by UploadTask: 1 is a finished upload carrying fileName and
            // uuid, and 3 is a failed or skipped upload with an empty bundle.
            switch (msg.what) {
                case 1:
                    final String fileName = bundle.getString("fileName");
                    String uuidResult = bundle.getString("uuid");
                    // Hands the stored object key and the local file name to the presenter, which
                    // turns them into a link. uploadDone is not touched here; it only grows in
                    // addAccessory.
                    activity.mPresenter.imgUuidToLink(uuidResult, fileName, 0);
                    break;
                case 3:
                    // A failure lowers the target instead of raising the done count. Example: 3
                    // picked, one fails, total becomes 2; after two addAccessory calls done is 2
                    // and the dialog closes.
                    activity.uploadTotal--;
                    if (activity.uploadTotal == activity.uploadDone) {
                        activity.dismissLoadingDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Number of uploads still expected to reach addAccessory. It is set in onActivityResult and
     * lowered for missing files and failed uploads.
     */
    private int uploadTotal;
    /**
     * Number of uploads already appended by addAccessory; the loading dialog closes when it equals
     * uploadTotal.
     */
    private int uploadDone;
    /**
     * Created lazily by the first UploadTask, under the activity's monitor, and then reused by
     * later uploads.
     */
    private Bos bosClient;
    private UploadHandler uploadHandler;
    /**
     * Holds only the most recently started upload thread; earlier ones are not tracked.
     */
    private Thread uploadThread;
    private PermissionRequest permissionRequest;
    /**
     * The task being edited. Its accessory list is the single record of attachments, and the
     * thumbnails, delete handlers and result intent all read it.
     */
    private SaveTaskInfo.JobListBean jobBean;
    private Intent intent;
    /**
     * Position of the edited task in the caller's list, echoed back in the update result.
     */
    private int itemPosition;
    private String imageSavePath;
    /**
     * Comma-terminated answer-type code: "-1" for none, "0," for all, otherwise ids 1 (image), 2
     * (voice) and 3 (video), for example "1,3,". It is only fully recomputed by
     * resolveTypeFromChecks.
     */
    private String selectedType = "-1";
    /**
     * Upper bound on attachments. The picker limit subtracts the current count from it, and
     * addAccessory caps the list at the literal 3.
     */
    private int maxImageCount = 3;

    @Override
    public void initView() {
        customTitle.setTitle("添加任务");
        uploadHandler = new UploadHandler(this);
        // Photos taken with the camera from the picker are written under HSEdu/Img on external
        // storage.
        imageSavePath = Environment.getExternalStorageDirectory().getPath() +
                File.separator + "HSEdu" +
                File.separator + "Img";
        intent = getIntent();
        // The data is loaded before the listeners are attached, so the prefill's setText and
        // setChecked calls do not fire the text watcher or the all-checkbox listener.
        loadInitialData();
        bindListeners();
    }

    private void bindListeners() {
        homeWorkAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(EditHomeWorkForNewJobActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxImageCount - jobBean.getJobAccessoryList().size())
                        .setOutputCameraPath(imageSavePath)
                        .previewImage(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        homeWorkEditAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking "all" hides the three single-type boxes but keeps their checked state.
                // resolveTypeFromChecks gives "all" priority, so the hidden states are ignored
                // while it is on.
                if (buttonView.isChecked()) {
                    homeWorkEditImage.setVisibility(View.GONE);
                    homeWorkEditVideo.setVisibility(View.GONE);
                    homeWorkEditVoice.setVisibility(View.GONE);
                    // Unchecking does not reset selectedType here; the save path recomputes it
                    // from the boxes anyway.
                    selectedType = "0,";
                } else {
                    homeWorkEditImage.setVisibility(View.VISIBLE);
                    homeWorkEditVideo.setVisibility(View.VISIBLE);
                    homeWorkEditVoice.setVisibility(View.VISIBLE);
                }
            }
        });
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Only fully empty text blocks saving; whitespace-only text is not trimmed, so it
                // passes.
                if (homeWorkEdit.getText().toString().equals("") || homeWorkEdit.getText().toString().length() <= 0) {
                    ToastUtils.show("请输入作业内容!");
                } else {
                    // A "blank" extra of 0x02 means create mode. Any other value, including a
                    // missing extra (default 0), is treated as editing an existing task.
                    if(intent.getIntExtra("blank", 0)!=0x02){
                        Intent intent = new Intent();
                        intent.putExtra("editString", homeWorkEdit.getText().toString());
                        intent.putExtra("position", itemPosition);
                        // The list is sent as a Serializable extra, so the caller gets the
                        // attachments as they stand after any uploads and deletions made here.
                        intent.putExtra("jobAccessoryList", (Serializable) jobBean.getJobAccessoryList());
                        // Must run before "type" is put, because selectedType is otherwise only
                        // set by the all-checkbox listener or left at its initial value.
                        resolveTypeFromChecks();
                        intent.putExtra("type", selectedType);
                        setResult(RESULT_CODE_UPDATE, intent);
                        finish();
                    } else {
                        // The create result omits "position", since a new task has no index in the
                        // caller's list yet.
                        Intent intent = new Intent();
                        intent.putExtra("editString", homeWorkEdit.getText().toString());
                        intent.putExtra("jobAccessoryList", (Serializable) jobBean.getJobAccessoryList());
                        resolveTypeFromChecks();
                        intent.putExtra("type", selectedType);
                        setResult(RESULT_CODE_CREATE, intent);
                        finish();
                    }
                }
            }
        });
        homeWorkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This sees the text before the edit; afterTextChanged repeats the same test on
                // the new text, so the colour that stays reflects the result.
                if (homeWorkEdit.getText().toString().equals("") || homeWorkEdit.getText().toString().length() <= 0) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                } else {
                    customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int editNumber = s.toString().length();
                contentNumber.setText(editNumber + "");
                // Only warns, once per change at or above 300 characters; nothing here cuts the
                // text.
                if (editNumber >= 300) {
                    ToastUtils.show("作业内容字数已达300字上限");
                }
                // The right title action is tinted homeWork_next while the text is empty and
                // window_res_sort_checked once there is content.
                if (homeWorkEdit.getText().toString().equals("") || homeWorkEdit.getText().toString().length() <= 0) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                } else {
                    customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                }
            }
        });

    }

    private void resolveTypeFromChecks() {
        // The all-unchecked case is tested first, then "all", and then each of the seven remaining
        // combinations of image, voice and video gets its own code. Together the branches cover
        // every checkbox state, with ids always in ascending order, for example image with video
        // gives "1,3,".
        if (!homeWorkEditAll.isChecked() && !homeWorkEditImage.isChecked() && !homeWorkEditVideo.isChecked() && !homeWorkEditVoice.isChecked()) {
            selectedType = "-1";
        } else if (homeWorkEditAll.isChecked()) {
            selectedType = "0,";
        } else if (!homeWorkEditAll.isChecked() && homeWorkEditImage.isChecked() && !homeWorkEditVideo.isChecked() && !homeWorkEditVoice.isChecked()) {
            selectedType = "1,";
        } else if (!homeWorkEditAll.isChecked() && !homeWorkEditImage.isChecked() && !homeWorkEditVideo.isChecked() && homeWorkEditVoice.isChecked()) {
            selectedType = "2,";
        } else if (!homeWorkEditAll.isChecked() && !homeWorkEditImage.isChecked() && homeWorkEditVideo.isChecked() && !homeWorkEditVoice.isChecked()) {
            selectedType = "3,";
        } else if (!homeWorkEditAll.isChecked() && homeWorkEditImage.isChecked() && !homeWorkEditVideo.isChecked() && homeWorkEditVoice.isChecked()) {
            selectedType = "1,2,";
        } else if (!homeWorkEditAll.isChecked() && homeWorkEditImage.isChecked() && homeWorkEditVideo.isChecked() && !homeWorkEditVoice.isChecked()) {
            selectedType = "1,3,";
        } else if (!homeWorkEditAll.isChecked() && !homeWorkEditImage.isChecked() && homeWorkEditVideo.isChecked() && homeWorkEditVoice.isChecked()) {
            selectedType = "2,3,";
        } else if (!homeWorkEditAll.isChecked() && homeWorkEditImage.isChecked() && homeWorkEditVideo.isChecked() && homeWorkEditVoice.isChecked()) {
            selectedType = "1,2,3,";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the image picker is handled; other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // The counters are reset before any thread starts. This method and
                    // UploadHandler both run on the main thread, so no upload message is handled
                    // until this loop has finished adjusting uploadTotal.
                    uploadDone = 0;
                    uploadTotal = selectList.size();
                    showLoadingDialog(true);
                    for (int i = 0; i < selectList.size(); i++) {
                        File f = new File(selectList.get(i).getPath());
                        if (f.exists()) {// 判断本地文件是否存在
                            // Each existing file gets a fresh UUID, which UploadTask uses as the
                            // object key.
                            startUpload(selectList.get(i).getPath(), UUIDUtil.getUUID());
                        } else {
                            uploadTotal--;
                            // Files that are gone are dropped from the target at once. Example: 2
                            // picked and both missing gives total 2 → 1 → 0, which equals done 0,
                            // so the dialog closes with nothing uploaded.
                            if (uploadDone == uploadTotal) {
                                dismissLoadingDialog();
                            }
                        }
                    }
                }
            }
        }
    }

    private void loadInitialData() {
        if(intent.getIntExtra("blank", 0) != 0x02) {
            // Edit mode starts with text present, so the action is tinted as enabled. The text
            // watcher is not attached yet, so the colour and count must be set by hand.
            customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
            // The task comes from the "jobList" extra; the slot layout below assumes its accessory
            // list has at most three entries.
            jobBean = (SaveTaskInfo.JobListBean) getIntent().getSerializableExtra("jobList");
            itemPosition = intent.getIntExtra("position", 0);
            txtTaskNumber.setText("任务" + jobBean.getOrderNum());
            homeWorkEdit.setText(jobBean.getContent());
            // Puts the caret after the prefilled content.
            homeWorkEdit.setSelection(jobBean.getContent().length());
            contentNumber.setText(homeWorkEdit.getText().toString().length() + "");
            if (jobBean.getJobAccessoryList() != null && jobBean.getJobAccessoryList().size() > 0) {
                if (jobBean.getJobAccessoryList().size() == 1) {
                    ivRl1.setVisibility(View.VISIBLE);
                    ivRl2.setVisibility(View.GONE);
                    ivRl3.setVisibility(View.GONE);
                    GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(0)).getAccessoryUrl(), ivHomework1);
                } else if (jobBean.getJobAccessoryList().size() == 2) {
                    ivRl1.setVisibility(View.VISIBLE);
                    ivRl2.setVisibility(View.VISIBLE);
                    ivRl3.setVisibility(View.GONE);
                    GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(0)).getAccessoryUrl(), ivHomework1);
                    GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(1)).getAccessoryUrl(), ivHomework2);
                } else if (jobBean.getJobAccessoryList().size() == 3) {
                    ivRl1.setVisibility(View.VISIBLE);
                    ivRl2.setVisibility(View.VISIBLE);
                    ivRl3.setVisibility(View.VISIBLE);
                    // With three attachments no slot is free, so the add button is hidden.
                    homeWorkAddImg.setVisibility(View.GONE);
                    GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(0)).getAccessoryUrl(), ivHomework1);
                    GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(1)).getAccessoryUrl(), ivHomework2);
                    GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(2)).getAccessoryUrl(), ivHomework3);
                }
                // Delete and preview handlers are only wired when there is at least one
                // attachment; addAccessory rewires them after uploads.
                bindAccessoryListeners();
            }

            if (jobBean.getType().equals("0,")) {
                // The listener is not attached yet, so setChecked does not hide the other boxes;
                // the hiding is repeated here by hand.
                homeWorkEditAll.setChecked(true);
                homeWorkEditImage.setVisibility(View.GONE);
                homeWorkEditVideo.setVisibility(View.GONE);
                homeWorkEditVoice.setVisibility(View.GONE);
            } else if (jobBean.getType().equals("1,")) {
                homeWorkEditImage.setChecked(true);
            } else if (jobBean.getType().equals("2,")) {
                homeWorkEditVoice.setChecked(true);
            } else if (jobBean.getType().equals("3,")) {
                homeWorkEditVideo.setChecked(true);
            } else if (jobBean.getType().equals("1,2,")) {
                homeWorkEditImage.setChecked(true);
                homeWorkEditVoice.setChecked(true);
            } else if (jobBean.getType().equals("1,3,")) {
                homeWorkEditImage.setChecked(true);
                homeWorkEditVideo.setChecked(true);
            } else if (jobBean.getType().equals("2,3,")) {
                homeWorkEditVoice.setChecked(true);
                homeWorkEditVideo.setChecked(true);
            } else if (!jobBean.getType().equals("-1") && jobBean.getType().equals("1,2,3,")) {
                homeWorkEditImage.setChecked(true);
                homeWorkEditVoice.setChecked(true);
                homeWorkEditVideo.setChecked(true);
            }
        } else{
            customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
            // A new task starts with an empty mutable list, so uploads can append to it and it can
            // be sent back as a Serializable extra.
            jobBean = new SaveTaskInfo.JobListBean();
            jobBean.setJobAccessoryList(new ArrayList<SaveTaskInfo.JobListBean.JobAccessoryListBean>());
            // The label number comes from the caller's "itemCount" extra, defaulting to 1.
            txtTaskNumber.setText("任务" + intent.getIntExtra("itemCount", 1));
            contentNumber.setText(0+"");
        }
    }

    /**
     * Deleting hides a slot in place while the list shrinks, so each handler works out its list
     * index by counting the hidden slots to its left. Example with items [a,b,c]: delete slot 1
     * and the list becomes [b,c]; slot 3 then reads index 2 - 1 - 0 = 1, which is c. The listeners
     * are chosen by the list size at bind time.
     */
    private void bindAccessoryListeners() {
        if (jobBean.getJobAccessoryList().size() == 1) {
            ivHomework1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewImage(jobBean.getJobAccessoryList().get(0).getAccessoryUrl());
                }
            });
            ivImgDelete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Slot 1 is always list index 0, since no slot lies to its left.
                    jobBean.getJobAccessoryList().remove(0);
                    ivRl1.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                }
            });
        }
        if (jobBean.getJobAccessoryList().size() == 2) {
            ivHomework1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewImage(jobBean.getJobAccessoryList().get(0).getAccessoryUrl());
                }
            });
            ivImgDelete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jobBean.getJobAccessoryList().remove(0);
                    ivRl1.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                }
            });
            ivHomework2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 0 if slot 1 was deleted, else 1. Example with [a,b]: after slot 1 is
                    // removed the list is [b], so slot 2 previews index 0, which is b.
                    previewImage(jobBean.getJobAccessoryList().get(ivRl1.getVisibility() == View.GONE ? 0 : 1).getAccessoryUrl());
                }
            });
            ivImgDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivRl2.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                    // Removes the same index that the preview above resolves for slot 2.
                    if (ivRl1.getVisibility() == View.GONE) {
                        jobBean.getJobAccessoryList().remove(0);
                    } else if (ivRl1.getVisibility() == View.VISIBLE) {
                        jobBean.getJobAccessoryList().remove(1);
                    }
                }
            });
        }
        if (jobBean.getJobAccessoryList().size() == 3) {
            ivHomework1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewImage(jobBean.getJobAccessoryList().get(0).getAccessoryUrl());
                }
            });
            ivImgDelete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jobBean.getJobAccessoryList().remove(0);
                    ivRl1.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                }
            });
            ivHomework2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewImage(jobBean.getJobAccessoryList().get(ivRl1.getVisibility() == View.GONE ? 0 : 1).getAccessoryUrl());
                }
            });
            ivImgDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivRl2.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                    if (ivRl1.getVisibility() == View.GONE) {
                        jobBean.getJobAccessoryList().remove(0);
                    } else if (ivRl1.getVisibility() == View.VISIBLE) {
                        jobBean.getJobAccessoryList().remove(1);
                    }
                }
            });
            ivHomework3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracts one for each hidden slot before slot 3, giving index 0, 1 or 2.
                    previewImage(jobBean.getJobAccessoryList().get(2 - (ivRl1.getVisibility() == View.GONE ? 1 : 0) - (ivRl2.getVisibility() == View.GONE ? 1 : 0)).getAccessoryUrl());
                }
            });
            ivImgDelete3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivRl3.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                    // Slot 3's item sits at index 0 when both earlier slots are gone, at 1 when
                    // exactly one is gone, and at 2 when neither is.
                    if (ivRl1.getVisibility() == View.GONE && ivRl2.getVisibility() == View.GONE) {
                        jobBean.getJobAccessoryList().remove(0);
                    } else if (ivRl1.getVisibility() == View.GONE && ivRl2.getVisibility() == View.VISIBLE) {
                        jobBean.getJobAccessoryList().remove(1);
                    } else if (ivRl1.getVisibility() == View.VISIBLE && ivRl2.getVisibility() == View.GONE) {
                        jobBean.getJobAccessoryList().remove(1);
                    } else if (ivRl1.getVisibility() == View.VISIBLE && ivRl2.getVisibility() == View.VISIBLE) {
                        jobBean.getJobAccessoryList().remove(2);
                    }
                }
            });
        }
    }

    private void startUpload(String filePath, String uuid) {
        // Each file uploads on its own thread; results come back through uploadHandler.
        UploadTask uploadTask = new UploadTask(filePath, uuid);// 创建一个新的线程用于上传文件到百度Bos
        uploadThread = new Thread(uploadTask);
        uploadThread.start();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_homework_edit;
    }

    @NonNull
    @Override
    protected PresenterFactory<HomeWorkPresenter> getPresenterFactory() {
        // Factory that BaseActivity uses to obtain this screen's HomeWorkPresenter.
        return new PresenterFactory<HomeWorkPresenter>() {
            @NonNull
            @Override
            public HomeWorkPresenter create() {
                return new HomeWorkPresenter();
            }
        };
    }

    /**
     * This and the other empty overrides below show that this screen takes no action on those view
     * callbacks.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String warning) {

    }

    @Override
    public void showJobDetail(StuJobDetail stuJobDetail) {

    }

    @Override
    public void showVideoLink(VideoLink videoLink, String filePath) {

    }

    @Override
    public void onSuccessful(int requestCode, List<String> perms) {
    }

    @Override
    public void onFailure(int requestCode, List<String> perms) {
        // Asks again for the denied permissions through permissionRequest.
        permissionRequest.reRequestPermissions(requestCode, perms);
    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void addAccessory(String filePath, String fileName, int duration) {
        // The upload is counted as done even if the list is already full and nothing is appended,
        // so the dialog can still close.
        uploadDone++;
        if (jobBean.getJobAccessoryList().size() < 3) {
            SaveTaskInfo.JobListBean.JobAccessoryListBean accessory = new SaveTaskInfo.JobListBean.JobAccessoryListBean();
            // The URL stored and shown is the filePath passed to this callback.
            accessory.setAccessoryUrl(filePath);
            accessory.setName(fileName);
            accessory.setTransferStatus(2);
            accessory.setId(0);
            accessory.setAccessoryType(1);
            jobBean.getJobAccessoryList().add(accessory);
        }
        // The slots are redrawn from the list in order, which closes any gaps left by deletions.
        // Example: 3 items, slot 1 deleted (2 left), one more upload makes 3, and all slots show
        // again with items 0 to 2.
        if (jobBean.getJobAccessoryList().size() == 1) {
            ivRl1.setVisibility(View.VISIBLE);
            ivRl2.setVisibility(View.GONE);
            ivRl3.setVisibility(View.GONE);
            GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(0)).getAccessoryUrl(), ivHomework1);
            // The add button stays visible while fewer than three attachments exist and is hidden
            // at three.
            homeWorkAddImg.setVisibility(View.VISIBLE);
        }
        if (jobBean.getJobAccessoryList().size() == 2) {
            ivRl1.setVisibility(View.VISIBLE);
            ivRl2.setVisibility(View.VISIBLE);
            ivRl3.setVisibility(View.GONE);
            GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(0)).getAccessoryUrl(), ivHomework1);
            GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(1)).getAccessoryUrl(), ivHomework2);
            homeWorkAddImg.setVisibility(View.VISIBLE);
        }
        if (jobBean.getJobAccessoryList().size() == 3) {
            ivRl1.setVisibility(View.VISIBLE);
            ivRl2.setVisibility(View.VISIBLE);
            ivRl3.setVisibility(View.VISIBLE);
            GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(0)).getAccessoryUrl(), ivHomework1);
            GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(1)).getAccessoryUrl(), ivHomework2);
            GlideUtil.loadImg(mContext, (jobBean.getJobAccessoryList().get(2)).getAccessoryUrl(), ivHomework3);
            homeWorkAddImg.setVisibility(View.GONE);
        }
        if (uploadDone == uploadTotal) {
            dismissLoadingDialog();
        }
        // The handlers are rebound because the index each one uses depends on the new list size
        // and slot layout.
        bindAccessoryListeners();
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void showHint(String message) {

    }

    @Override
    public void showTransforEntity(TransforEntity transforEntity, int position, ImageView view) {

    }

    @Override
    public void onTextResult(String msg) {

    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void onStatusResult(String msg, int position) {

    }

    /**
     * Inner Runnable: it reads bosClient and uploadHandler from the enclosing activity and never
     * touches views, so all UI work goes through the handler.
     */
    class UploadTask implements Runnable {
        private String filePath;
        private String uuid;

        public UploadTask(String filePath, String uuid) {
            this.filePath = filePath;
            this.uuid = uuid;
        }

        public void run() {
            try {
                File file = new File(filePath);
                if (file.exists()) {// 判断文件是否存在
                    // Several upload threads can reach this at once, so the activity's monitor
                    // ensures bosClient is created only once.
                    synchronized (EditHomeWorkForNewJobActivity.this) {
                        if (bosClient == null) {
                            bosClient = new Bos("YOUR_BOS_ACCESS_KEY", "YOUR_BOS_SECRET_KEY", com.zaltaza.wisdom.utils.ProduceUtil.getBosEndpoint(), "");
                        }
                    }
                    // Stores the file in bucket "wisdomedu" under the UUID key; the same key later
                    // goes to imgUuidToLink.
                    PutObjectRequest putObjectRequest = new PutObjectRequest("wisdomedu", uuid, file);
                    // putObject blocks this worker thread until the upload finishes or throws.
                    String eTag = bosClient.getClient().putObject(putObjectRequest).getETag();// 上传获取唯一标识码；
                    // A non-empty ETag counts as success; an empty one takes the failure path with
                    // what = 3.
                    if (!TextUtils.isEmpty(eTag)) {
                        Logger.e("上传成功");
                        Message msg = Message.obtain();
                        msg.what = 1;
                        Bundle b = new Bundle();// 存放数据
                        b.putString("fileName", file.getName());
                        b.putString("uuid", uuid);
                        msg.setData(b);
                        uploadHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.setData(new Bundle());
                        uploadHandler.sendMessage(msg);
                    }
                } else {
                    Message msg = Message.obtain();
                    Bundle b = new Bundle();// 存放数据
                    msg.what = 3;
                    msg.setData(b);
                    uploadHandler.sendMessage(msg);
                }
            } catch (BceServiceException e) {
                Message msg = Message.obtain();
                Bundle b = new Bundle();// 存放数据
                msg.what = 3;
                msg.setData(b);
                uploadHandler.sendMessage(msg);
            } catch (BceClientException e) {
                Message msg = Message.obtain();
                Bundle b = new Bundle();// 存放数据
                msg.what = 3;
                msg.setData(b);
                uploadHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Opens ImgPreviewActivity with a one-image list starting at position 0, launched from
     * mContext.
     */
    private void previewImage(String previewUrl) {
        Intent picture = new Intent(mContext, ImgPreviewActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(previewUrl);
        picture.putExtra("KEY_POSITION", 0);
        picture.putExtra("KEY_IMAGES", list);
        mContext.startActivity(picture);
    }
}
