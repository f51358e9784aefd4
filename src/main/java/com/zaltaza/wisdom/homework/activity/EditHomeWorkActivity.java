/*
 * Lets the user edit an existing homework task or fill in a new one: its text, up to three
 * attached images, and which submission types are allowed. initView reads the launching intent,
 * initData fills the views from either a serialized job or an empty one depending on the blank
 * extra, and initListeners then wires the title, text, checkbox and add-image controls. Picked
 * images are each uploaded on their own thread. Outcomes come back through MessageHandler,
 * successful ones go to the presenter's imgUuidToLink, and addAccessory appends entries to the
 * job's accessory list, which every slot, preview and delete listener indexes into. On confirm,
 * the text, that list and a type code go back to the caller with result code 2 for an edit or 3
 * for a new task.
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
import android.util.Log;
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
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;
import com.zaltaza.wisdom.homework.model.StuJobDetail;
import com.zaltaza.wisdom.homework.model.TransforEntity;
import com.zaltaza.wisdom.homework.model.VideoLink;
import com.zaltaza.wisdom.homework.presenter.HomeWorkPresenter;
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

/**
 * Acts both as the view HomeWorkPresenter reports to and as a permission callback. Of those
 * callbacks, only addAccessory does any work on this screen.
 */
public class EditHomeWorkActivity extends BaseActivity<HomeWorkPresenter, ParentWorkDetailView> implements ParentWorkDetailView, PermissionRequest.PermissionCallback {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.homeWork_edit)
    EditText homeWorkEdit;
    @BindView(R.id.homeWork_addImg)
    ImageView homeWorkAddImg;
    @BindView(R.id.editHomeWork_ll)
    LinearLayout editHomeWorkLl;
    @BindView(R.id.contentNumber)
    TextView contentNumber;
    @BindView(R.id.iv_homework1)
    ImageView ivHomework1;
    @BindView(R.id.iv_rl1)
    RelativeLayout ivRl1;
    @BindView(R.id.iv_imgDelete1)
    ImageView ivImgDelete1;
    @BindView(R.id.iv_homework2)
    ImageView ivHomework2;
    @BindView(R.id.iv_rl2)
    RelativeLayout ivRl2;
    @BindView(R.id.iv_imgDelete2)
    ImageView ivImgDelete2;
    @BindView(R.id.iv_homework3)
    ImageView ivHomework3;
    @BindView(R.id.iv_rl3)
    RelativeLayout ivRl3;
    @BindView(R.id.iv_imgDelete3)
    ImageView ivImgDelete3;
    @BindView(R.id.homeWork_edit_all)
    CheckBox homeWorkEditAll;
    @BindView(R.id.homeWork_edit_image)
    CheckBox homeWorkEditImage;
    @BindView(R.id.homeWork_edit_video)
    CheckBox homeWorkEditVideo;
    @BindView(R.id.homeWork_edit_voice)
    CheckBox homeWorkEditVoice;
    @BindView(R.id.txt_taskNumber)
    TextView txtTaskNumber;

    /**
     * Launching intent, kept so the confirm handler can re-read the blank extra: 2 means a new
     * task is being added, and any other value means an existing one is being edited.
     */
    private Intent intent;

    /**
     * Task shown on screen. In edit mode it is deserialized from the intent; in add mode it is a
     * fresh job with an empty accessory list. Its accessory list is the single record of attached
     * images: slots, previews and deletes all index into it, and it is returned as the result.
     */
    private HomeWorkHomePageListInfo.RowsBean.JobListBean jobListBean;
    /**
     * Index of the task in the caller's list. It is echoed back only in the edit result.
     */
    private int position;
    /**
     * Comma-terminated type code sent back on confirm, where "-1" means no type is chosen. It is
     * recomputed by updateTypeFromChecks right before the result is built, so intermediate values
     * set by listeners do not matter.
     */
    private String typeCode = "-1";
    private PermissionRequest permissionRequest;
    /**
     * Folder where the picker writes photos taken with its camera option.
     */
    private String imageSavePath;

    /**
     * Upper bound on attached images. The picker's selection limit is this value minus the images
     * already attached.
     */
    private int maxImageCount = 3;

    /**
     * Holds only the most recently started upload thread; earlier ones keep running without a
     * reference here.
     */
    private Thread uploadThread;
    /**
     * Number of picked images still expected to end. It is decremented whenever one is skipped or
     * fails, so finishedImageCount reaching it means every upload has ended one way or another.
     * Example: pick 3, one file is missing and one upload fails, so the total drops to 1 and the
     * first addAccessory call makes finished 1, which closes the dialog.
     */
    private int totalImageCount;
    private int finishedImageCount;
    /**
     * Storage client created lazily by the first upload thread and then reused by all later ones.
     */
    private Bos bosClient;
    /**
     * Receives upload outcomes from worker threads. It is created in initView, so its messages run
     * on the thread that called initView.
     */
    private MessageHandler messageHandler;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_homework_edit;
    }

    @Override
    public void initView() {

        customTitle.setTitle("编辑任务");
        imageSavePath = Environment.getExternalStorageDirectory().getPath() + File.separator +
                "HSEdu" + File.separator + "Img";
        // Must exist before any upload starts, because upload threads post straight to it.
        messageHandler = new MessageHandler(this);
        //接收数据
        intent = this.getIntent();
        //初始化数据
        initData();
        //初始化监听
        initListeners();

    }

    private void initListeners() {

        // Opens the gallery limited to the free slots: with one image attached, 3 - 1 = 2 more may
        // be picked. The result arrives in onActivityResult under CHOOSE_REQUEST.
        homeWorkAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选照片
                PictureSelector.create(EditHomeWorkActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxImageCount - jobListBean.getJobAccessoryList().size())
                        .setOutputCameraPath(imageSavePath)
                        .previewImage(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        /*全部*/
        homeWorkEditAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking All hides the three specific boxes and sets the code to "0,".
                // Unchecking only shows them again and leaves typeCode as it was, since the final
                // code is recomputed on confirm.
                if (buttonView.isChecked()) {
                    //当全部选框选中时其他三个隐藏
                    homeWorkEditImage.setVisibility(View.GONE);
                    homeWorkEditVideo.setVisibility(View.GONE);
                    homeWorkEditVoice.setVisibility(View.GONE);
                    typeCode = "0,";
                } else {
                    //当取消全部选框选中时其他三个显示
                    homeWorkEditImage.setVisibility(View.VISIBLE);
                    homeWorkEditVideo.setVisibility(View.VISIBLE);
                    homeWorkEditVoice.setVisibility(View.VISIBLE);
                }
            }
        });

        /*文本内容*/
        homeWorkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // beforeTextChanged runs before the edit is applied, so it sees the old text;
                // afterTextChanged repeats the same check on the new text. The title's right-hand
                // action takes one colour while the content is empty and another once it has text.
                if (homeWorkEdit.getText().toString().equals("") || (homeWorkEdit.getText().toString().length() <= 0)) {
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
                // Counts characters of the new text for the counter. At 300 or more, a toast is
                // shown on every further change.
                int num = s.toString().length();
                contentNumber.setText("" + num);
                if (num >= 300) {
                    ToastUtils.show("作业内容字数已达300字上限");
                }

                if (homeWorkEdit.getText().toString().equals("") || (homeWorkEdit.getText().toString().length() <= 0)) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                } else {
                    customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                }
            }
        });

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Back finishes without setting a result.
                finish();
            }
        });

        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {

                // Empty content blocks the confirm with a toast. Otherwise, the result that is
                // built depends on the blank extra.
                if (homeWorkEdit.getText().toString().equals("") || (homeWorkEdit.getText().toString().length() <= 0)) {
                    ToastUtils.show("请输入作业内容!");
                } else {
                    //获取blank为区分编辑任务和添加任务
                    int blank = intent.getIntExtra("blank", 0);

                    // Edit result, code 2. It carries the position so the caller can match the
                    // task, and the type code is recomputed from the boxes just before it is
                    // added.
                    if (blank != 2) {//不为添加任务时的操作
                        Intent intent = new Intent();
                        intent.putExtra("editString", homeWorkEdit.getText().toString());
                        intent.putExtra("position", position);
                        intent.putExtra("jobAccessoryList", (Serializable) jobListBean.getJobAccessoryList());
                        updateTypeFromChecks();
                        intent.putExtra("type", typeCode);
                        Log.d("ivy", jobListBean.getJobAccessoryList().toString());
                        setResult(2, intent);
                        finish();

                    } else {//添加任务时的操作
                        // Add result, code 3. It carries the same text, accessory list and type
                        // extras as an edit, but no position.
                        Intent intent = new Intent();
                        intent.putExtra("editString", homeWorkEdit.getText().toString());
                        intent.putExtra("jobAccessoryList", (Serializable) jobListBean.getJobAccessoryList());
                        updateTypeFromChecks();
                        intent.putExtra("type", typeCode);
                        setResult(3, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Maps the box states to a type code, checked in order. None checked gives "-1". All checked
     * gives "0," no matter what the hidden boxes hold. Otherwise image is 1, voice 2 and video 3,
     * listed in ascending order, each followed by a comma. Example: image and video checked gives
     * "1,3,". Every one of the sixteen box combinations reaches one of these returns.
     */
    private void updateTypeFromChecks() {
        if (!homeWorkEditAll.isChecked() && !homeWorkEditImage.isChecked() && !homeWorkEditVideo.isChecked() && !homeWorkEditVoice.isChecked()) {
            typeCode = "-1";
            return;
        }
        // All takes precedence even if specific boxes are still checked beneath it, because
        // checking All only hides them and does not clear them.
        if (homeWorkEditAll.isChecked()) {
            typeCode = "0,";
            return;
        }
        if (!homeWorkEditAll.isChecked() && homeWorkEditImage.isChecked() && !homeWorkEditVideo.isChecked() && !homeWorkEditVoice.isChecked()) {
            typeCode = "1,";
            return;
        }
        if (!homeWorkEditAll.isChecked() && !homeWorkEditImage.isChecked() && !homeWorkEditVideo.isChecked() && homeWorkEditVoice.isChecked()) {
            typeCode = "2,";
            return;
        }
        if (!homeWorkEditAll.isChecked() && !homeWorkEditImage.isChecked() && homeWorkEditVideo.isChecked() && !homeWorkEditVoice.isChecked()) {
            typeCode = "3,";
            return;
        }
        if (!homeWorkEditAll.isChecked() && homeWorkEditImage.isChecked() && !homeWorkEditVideo.isChecked() && homeWorkEditVoice.isChecked()) {
            typeCode = "1,2,";
            return;
        }
        if (!homeWorkEditAll.isChecked() && homeWorkEditImage.isChecked() && homeWorkEditVideo.isChecked() && !homeWorkEditVoice.isChecked()) {
            typeCode = "1,3,";
            return;
        }
        if (!homeWorkEditAll.isChecked() && !homeWorkEditImage.isChecked() && homeWorkEditVideo.isChecked() && homeWorkEditVoice.isChecked()) {
            typeCode = "2,3,";
            return;
        }
        if (!homeWorkEditAll.isChecked() && homeWorkEditImage.isChecked() && homeWorkEditVideo.isChecked() && homeWorkEditVoice.isChecked()) {
            typeCode = "1,2,3,";
            return;
        }
    }

    /**
     * Binds preview and delete listeners for the slots that exist at the current list size. It is
     * called again after each added image, so the bindings follow the new size. A delete removes
     * one list entry and hides its slot without moving the other images, so the later slot
     * handlers work out the list index from which earlier slots are still visible.
     */
    private void initAccessoryListeners() {

        if (jobListBean.getJobAccessoryList().size() == 1) {
            ivHomework1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(jobListBean.getJobAccessoryList().get(0).getAccessoryUrl());
                }
            });
            ivImgDelete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While slot 1 is visible it always holds list index 0, so deleting it removes
                    // index 0.
                    jobListBean.getJobAccessoryList().remove(0);
                    ivRl1.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                }
            });
        }
        if (jobListBean.getJobAccessoryList().size() == 2) {
            ivHomework1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(jobListBean.getJobAccessoryList().get(0).getAccessoryUrl());
                }
            });
            ivImgDelete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobListBean.getJobAccessoryList().remove(0);
                    ivRl1.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                }
            });

            ivHomework2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slot 2 maps to index 0 once slot 1 has been deleted, and to index 1
                    // otherwise.
                    openImagePreview(jobListBean.getJobAccessoryList().get(ivRl1.getVisibility() == View.GONE ? 0 : 1).getAccessoryUrl());
                }
            });
            ivImgDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivRl2.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                    // The index depends only on slot 1's visibility, so hiding slot 2 first does
                    // not change which entry is removed.
                    if (ivRl1.getVisibility() == View.GONE) {
                        jobListBean.getJobAccessoryList().remove(0);
                    } else if (ivRl1.getVisibility() == View.VISIBLE) {
                        jobListBean.getJobAccessoryList().remove(1);
                    }
                }
            });
        }
        if (jobListBean.getJobAccessoryList().size() == 3) {
            ivHomework1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(jobListBean.getJobAccessoryList().get(0).getAccessoryUrl());
                }
            });
            ivImgDelete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobListBean.getJobAccessoryList().remove(0);
                    ivRl1.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                }
            });

            ivHomework2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(jobListBean.getJobAccessoryList().get(ivRl1.getVisibility() == View.GONE ? 0 : 1).getAccessoryUrl());
                }
            });
            ivImgDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivRl2.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                    if (ivRl1.getVisibility() == View.GONE) {
                        jobListBean.getJobAccessoryList().remove(0);
                    } else if (ivRl1.getVisibility() == View.VISIBLE) {
                        jobListBean.getJobAccessoryList().remove(1);
                    }
                }
            });

            ivHomework3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slot 3 starts at index 2 and moves down one for each earlier slot already
                    // deleted. Example: slot 1 deleted and slot 2 kept gives index 1.
                    int index = 2;
                    if (ivRl1.getVisibility() == View.GONE) {
                        index--;
                    }
                    if (ivRl2.getVisibility() == View.GONE) {
                        index--;
                    }
                    openImagePreview(jobListBean.getJobAccessoryList().get(index).getAccessoryUrl());
                }
            });
            ivImgDelete3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivRl3.setVisibility(View.GONE);
                    homeWorkAddImg.setVisibility(View.VISIBLE);
                    // The entry removed for slot 3 sits at the index equal to the number of
                    // earlier slots still visible: none gives 0, one gives 1, both give 2.
                    if (ivRl1.getVisibility() == View.GONE && ivRl2.getVisibility() == View.GONE) {
                        jobListBean.getJobAccessoryList().remove(0);
                    } else if (ivRl1.getVisibility() == View.GONE && ivRl2.getVisibility() == View.VISIBLE) {
                        jobListBean.getJobAccessoryList().remove(1);
                    } else if (ivRl1.getVisibility() == View.VISIBLE && ivRl2.getVisibility() == View.GONE) {
                        jobListBean.getJobAccessoryList().remove(1);
                    } else if (ivRl1.getVisibility() == View.VISIBLE && ivRl2.getVisibility() == View.VISIBLE) {
                        jobListBean.getJobAccessoryList().remove(2);
                    }
                }
            });
        }
    }

    /**
     * Fills the screen from the intent. In edit mode, the text goes in with the cursor at its end,
     * up to three images are loaded into the slots in list order, and the stored type code is
     * turned back into checked boxes using the same mapping as updateTypeFromChecks (image 1,
     * voice 2, video 3). In add mode, a new job with an empty list is created, and the task number
     * comes from the itemCount extra, which defaults to 1.
     */
    private void initData() {

        int blank = intent.getIntExtra("blank", 0);
        if (blank != 2) {//不为添加任务时的数据填充
            // Edit mode starts with text present, so the title action gets the non-empty colour at
            // once.
            customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
            jobListBean = (HomeWorkHomePageListInfo.RowsBean.JobListBean) intent.getSerializableExtra("jobListBean");
            position = intent.getIntExtra("position", 0);
            txtTaskNumber.setText("任务" + jobListBean.getOrderNum());
            //加载数据文本内容
            homeWorkEdit.setText(jobListBean.getContent());
            contentNumber.setText("" + jobListBean.getContent().length());
            // Places the cursor after the loaded text.
            homeWorkEdit.setSelection(homeWorkEdit.getText().toString().length());
            //加载图片
            if (jobListBean.getJobAccessoryList() != null && jobListBean.getJobAccessoryList().size() > 0) {
                if (jobListBean.getJobAccessoryList().size() == 1) {
                    ivRl1.setVisibility(View.VISIBLE);
                    ivRl2.setVisibility(View.GONE);
                    ivRl3.setVisibility(View.GONE);
                    GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(0).getAccessoryUrl(), ivHomework1);
                } else if (jobListBean.getJobAccessoryList().size() == 2) {
                    ivRl1.setVisibility(View.VISIBLE);
                    ivRl2.setVisibility(View.VISIBLE);
                    ivRl3.setVisibility(View.GONE);
                    GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(0).getAccessoryUrl(), ivHomework1);
                    GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(1).getAccessoryUrl(), ivHomework2);
                } else if (jobListBean.getJobAccessoryList().size() == 3) {
                    ivRl1.setVisibility(View.VISIBLE);
                    ivRl2.setVisibility(View.VISIBLE);
                    ivRl3.setVisibility(View.VISIBLE);
                    // With all three slots filled, the add button is hidden, matching
                    // maxImageCount.
                    homeWorkAddImg.setVisibility(View.GONE);
                    GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(0).getAccessoryUrl(), ivHomework1);
                    GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(1).getAccessoryUrl(), ivHomework2);
                    GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(2).getAccessoryUrl(), ivHomework3);
                }
                initAccessoryListeners();
            }

            //选择类型Checkbox默认选择
            if (jobListBean.getType().equals("0,")) {
                homeWorkEditAll.setChecked(true);
                //显示全部隐藏其他
                homeWorkEditImage.setVisibility(View.GONE);
                homeWorkEditVideo.setVisibility(View.GONE);
                homeWorkEditVoice.setVisibility(View.GONE);
            } else if (jobListBean.getType().equals("1,")) {
                homeWorkEditImage.setChecked(true);
            } else if (jobListBean.getType().equals("2,")) {
                homeWorkEditVoice.setChecked(true);
            } else if (jobListBean.getType().equals("3,")) {
                homeWorkEditVideo.setChecked(true);
            } else if (jobListBean.getType().equals("1,2,")) {
                homeWorkEditImage.setChecked(true);
                homeWorkEditVoice.setChecked(true);
            } else if (jobListBean.getType().equals("1,3,")) {
                homeWorkEditImage.setChecked(true);
                homeWorkEditVideo.setChecked(true);
            } else if (jobListBean.getType().equals("2,3,")) {
                homeWorkEditVoice.setChecked(true);
                homeWorkEditVideo.setChecked(true);
            } else if (jobListBean.getType().equals("-1")) {
            } else if (jobListBean.getType().equals("1,2,3,")) {
                homeWorkEditImage.setChecked(true);
                homeWorkEditVoice.setChecked(true);
                homeWorkEditVideo.setChecked(true);
            }
        } else {//添加任务时的数据初始化
            // Add mode starts with empty text, so the title action gets the empty-content colour.
            customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
            jobListBean = new HomeWorkHomePageListInfo.RowsBean.JobListBean();
            jobListBean.setJobAccessoryList(new ArrayList<HomeWorkHomePageListInfo.RowsBean.JobListBean.JobAccessoryListBean>());
            txtTaskNumber.setText("任务" + intent.getIntExtra("itemCount", 1));
            contentNumber.setText("0");
        }


    }

    /**
     * Handles the picker result. It resets both counters, shows the loading dialog, and starts one
     * upload per picked file, each using a fresh UUID as its storage key. Cancelled picks and
     * other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images != null && images.size() > 0) {
                    finishedImageCount = 0;
                    totalImageCount = images.size();
                    showLoadingDialog(true);
                    for (int i = 0; i < images.size(); i++) {
                        File uploadFile = new File(images.get(i).getPath());
                        if (uploadFile.exists()) {
                            uploadImage(images.get(i).getPath(), UUIDUtil.getUUID());
                        } else {
                            // A file that no longer exists is dropped from the total at once. If
                            // that leaves nothing outstanding, the dialog closes here. Example:
                            // one image picked but missing gives total 0, which equals finished 0.
                            totalImageCount -= 1;
                            if (finishedImageCount == totalImageCount) {
                                dismissLoadingDialog();
                            }
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<HomeWorkPresenter> getPresenterFactory() {
        // Builds the HomeWorkPresenter used by this screen; the upload handler later calls it
        // through mPresenter.
        return new PresenterFactory<HomeWorkPresenter>() {

            @NonNull
            @Override
            public HomeWorkPresenter create() {
                return newHomeWorkPresenter();
            }

            @NonNull
            private HomeWorkPresenter newHomeWorkPresenter() {
                return new HomeWorkPresenter();
            }

        };
    }

    /**
     * These view and permission callbacks are empty, so nothing on this screen reacts to them.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void onFailure(int requestCode, @NonNull List<String> deniedPermissions) {

    }

    @Override
    public void onSuccessful(int requestCode, @NonNull List<String> grantPermissions) {

    }

    @Override
    public void onJobDetailLoaded(StuJobDetail stuJobDetail) {

    }

    @Override
    public void onVideoLinked(VideoLink link, String text) {

    }

    @Override
    public void onStringResult(String string) {

    }

    @Override
    public void onStringIntResult(String string, int homeworkId) {

    }

    @Override
    public void onTransformed(TransforEntity entity, int position, ImageView view) {

    }

    @Override
    public void onBString(String string) {

    }

    @Override
    public void onCString(String string) {

    }

    @Override
    public void onDString(String string) {

    }

    @Override
    public void onEString(String string) {

    }

    /**
     * View callback that records one uploaded image. It counts the upload as finished and, while
     * fewer than three images are attached, appends an entry whose URL is the given path and whose
     * name is the uuid. It then redraws the slots from the list in order. Redrawing packs the
     * slots, so gaps left by earlier deletes close up, and the listeners are re-bound for the new
     * size.
     */
    @Override
    public void addAccessory(String path, String uuid, int mode) {
        // Counted even when the list is already full and the entry is dropped, so the dialog can
        // still close.
        finishedImageCount++;
        if (jobListBean.getJobAccessoryList().size() < 3) {
            HomeWorkHomePageListInfo.RowsBean.JobListBean.JobAccessoryListBean jobAccessoryListBean = new HomeWorkHomePageListInfo.RowsBean.JobListBean.JobAccessoryListBean();
            jobAccessoryListBean.setAccessoryUrl(path);
            jobAccessoryListBean.setName(uuid);
            // New entries get fixed values: transfer status 2, id 0 and accessory type 1.
            jobAccessoryListBean.setTransferStatus(2);
            jobAccessoryListBean.setId(0);
            jobAccessoryListBean.setAccessoryType(1);
            jobListBean.getJobAccessoryList().add(jobAccessoryListBean);
        }

        if (jobListBean.getJobAccessoryList().size() == 1) {
            ivRl1.setVisibility(View.VISIBLE);
            ivRl2.setVisibility(View.GONE);
            ivRl3.setVisibility(View.GONE);
            GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(0).getAccessoryUrl(), ivHomework1);
            // With one or two images the add button stays visible; at three it is hidden.
            homeWorkAddImg.setVisibility(View.VISIBLE);
        }
        if (jobListBean.getJobAccessoryList().size() == 2) {
            ivRl1.setVisibility(View.VISIBLE);
            ivRl2.setVisibility(View.VISIBLE);
            ivRl3.setVisibility(View.GONE);
            GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(0).getAccessoryUrl(), ivHomework1);
            GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(1).getAccessoryUrl(), ivHomework2);
            homeWorkAddImg.setVisibility(View.VISIBLE);
        }
        if (jobListBean.getJobAccessoryList().size() == 3) {
            ivRl1.setVisibility(View.VISIBLE);
            ivRl2.setVisibility(View.VISIBLE);
            ivRl3.setVisibility(View.VISIBLE);
            GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(0).getAccessoryUrl(), ivHomework1);
            GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(1).getAccessoryUrl(), ivHomework2);
            GlideUtil.loadImg(mContext, jobListBean.getJobAccessoryList().get(2).getAccessoryUrl(), ivHomework3);
            homeWorkAddImg.setVisibility(View.GONE);
        }
        // Closes the dialog only once every remaining upload has reported.
        if (finishedImageCount == totalImageCount) {
            dismissLoadingDialog();
        }
        initAccessoryListeners();
    }

    /**
     * Starts one thread per image. The threads share bosClient and report only through
     * messageHandler, never touching views themselves.
     */
    private void uploadImage(String fileAllName, String uuid) {
        UploadTask   uploadTask  = new UploadTask(fileAllName, uuid);
        uploadThread = new Thread(uploadTask);
        uploadThread.start();
    }

    /**
     * Opens the preview screen with a one-item list at position 0, so only the tapped image is
     * shown.
     */
    private void openImagePreview(String newPath) {
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        ArrayList list = new ArrayList<>();
        list.add(newPath);
        intent.putExtra("KEY_POSITION", 0);
        intent.putExtra("KEY_IMAGES", list);
        mContext.startActivity(intent);
    }

    /**
     * Uploads one file to the wisdomedu bucket under the uuid as object key, then posts the
     * outcome. It sends what 1, with the file's bare name and the uuid, on a non-empty ETag. It
     * sends what 3 on a missing file, an empty ETag, or a BCE service or client exception. Each of
     * these outcomes posts exactly one message, which the image counters depend on.
     */
    class UploadTask implements Runnable {

        private String fileName;
        private String uuid;

        public UploadTask(String fileName, String uuid) {
            this.fileName = fileName;
            this.uuid = uuid;
        }

        @Override
        public void run() {

            try {
                File uploadFile = new File(fileName);
                if (uploadFile.exists()) {
                    // Locks on the activity so that concurrent upload threads create only one
                    // client.
                    synchronized (EditHomeWorkActivity.this) {
                        if (bosClient == null) {
                            bosClient = new Bos("YOUR_BOS_ACCESS_KEY_ID", "YOUR_BOS_SECRET_ACCESS_KEY", com.zaltaza.wisdom.utils.ProduceUtil.getBosEndpoint(), "");
                        }
                    }
                    // Blocking network call, which is why it runs on a worker thread rather than
                    // the UI thread.
                    String eTag = bosClient.getClient().putObject(new PutObjectRequest("wisdomedu", uuid, uploadFile)).getETag();

                    if (!TextUtils.isEmpty(eTag)) {

                        Logger.e("上传成功");

                        Message       message       = Message.obtain();
                        final Bundle  bundle        = new Bundle();
                        message.what = 1;
                        // Only the file's name is passed on, not its full path.
                        bundle.putString("fileName", uploadFile.getName());
                        bundle.putString("uuid", uuid);
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 3;
                        message.setData(new Bundle());
                        messageHandler.sendMessage(message);
                    }
                } else {
                    Message message = Message.obtain();
                    final Bundle bundle = new Bundle();
                    message.what = 3;
                    message.setData(bundle);
                    messageHandler.sendMessage(message);
                }
            } catch (BceServiceException e) {
                Message message = Message.obtain();
                final Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                messageHandler.sendMessage(message);
            } catch (BceClientException e) {
                Message message = Message.obtain();
                final Bundle bundle = new Bundle();
                message.what = 3;
                message.setData(bundle);
                messageHandler.sendMessage(message);
            }
        }
    }

    /**
     * Static handler that holds the activity weakly, so queued messages do not keep a finished
     * activity alive. Messages that arrive after the activity is gone are dropped.
     */
    private static class MessageHandler extends Handler {

        WeakReference<EditHomeWorkActivity> activityRef;

        public MessageHandler(EditHomeWorkActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final EditHomeWorkActivity activity = activityRef.get();
            if (activity == null || msg == null) {
                return;
            }

            Bundle data = msg.getData();

            // what 1 passes the uuid and file name to the presenter's imgUuidToLink with mode 0.
            // what 3 removes a failed upload from the total. Any other code is ignored.
            switch (msg.what) {
                case 1:
                    String fileName = data.getString("fileName");
                    String uuid = data.getString("uuid");
                    activity.mPresenter.imgUuidToLink(uuid, fileName, 0);
                    break;
                case 3:
                    // Example: 2 picked, the first added (finished 1), the second fails. The total
                    // becomes 1, which equals finished, so the dialog closes.
                    activity.totalImageCount -= 1;
                    if (activity.totalImageCount == activity.finishedImageCount) {
                        activity.dismissLoadingDialog();
                    }
                    break;
            }
        }
    }
}
