package com.zaltaza.wisdom.social.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.model.ISelectSize;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.social.adapter.PublishTalkAdapter;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.TalkEvent;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Writes a talk from scratch: text, then up to nine pictures or one video picked from the gallery,
 * published to a space ("comeFrom" "space" with "spaceId") or as the user's own talk. The picker
 * buttons show while nothing is picked; the last grid cell adds more pictures. A TalkEvent tells
 * the talk list to reload.
 */
public class PublishTalkActivity2 extends BaseCommonActivity implements ISelectSize, PermissionRequest.PermissionCallback {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.et_talk)
    EditText etTalk;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.videoPlayer)
    JZVideoPlayerStandard videoPlayer;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_res)
    RelativeLayout rlRes;
    @BindView(R.id.tv_numCount)
    TextView tvNumCount;
    @BindView(R.id.ck_selected)
    CheckBox ckSelected;
    @BindView(R.id.tv_selectImg)
    TextView tvSelectImg;
    @BindView(R.id.tv_selectVideo)
    TextView tvSelectVideo;
    @BindView(R.id.rl_status)
    LinearLayout rlStatus;

    private int maxLength = 500;
    private int maxCount = 9;
    /**
     * 0 pictures, 1 a video.
     */
    private int type = 0;
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * The grid's items: the picked paths, then the add cell while fewer than maxCount are picked.
     */
    private List<Object> gridItems = new ArrayList<>();
    private PublishTalkAdapter adapter;
    private PermissionRequest permissionRequest;
    private int pickImgCode = 4;
    private int pickVideoCode = 5;
    private String comeFrom;
    private String spaceId;
    private String userId;
    private Subscription subscription;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_publish_talk2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        if (intent != null) {
            comeFrom = intent.getStringExtra("comeFrom");
            spaceId = intent.getStringExtra("spaceId");
        }
        ckSelected.setVisibility("space".equals(comeFrom) ? View.VISIBLE : View.GONE);
        tvNumCount.setText("0/" + maxLength);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new PublishTalkAdapter(gridItems, maxCount, this);
        adapter.setListener(new PublishTalkAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                paths.remove(position);
                showMedia();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the add cell, after the picked pictures, opens the picker.
                if (position == paths.size() && paths.size() < maxCount) {
                    requestPick(pickImgCode);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        showMedia();
        setupListeners();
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
                publish();
            }
        });
        etTalk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNumCount.setTextColor(s.length() > maxLength ? Color.RED : Color.GRAY);
                tvNumCount.setText(s.length() + "/" + maxLength);
            }
        });
    }

    /**
     * Shows the picker buttons, the picture grid or the video, whichever fits what is picked.
     */
    private void showMedia() {
        if (paths.size() == 0) {
            JZVideoPlayer.releaseAllVideos();
            rlStatus.setVisibility(View.VISIBLE);
            rlRes.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        } else if (type == 1) {
            rlStatus.setVisibility(View.GONE);
            rlRes.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            videoPlayer.setUp(paths.get(0), 0, "");
        } else {
            rlStatus.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            rlRes.setVisibility(View.VISIBLE);
            List<Object> items = new ArrayList<Object>(paths);
            if (paths.size() < maxCount) {
                items.add(R.mipmap.icon_sendhomework_addimg);
            }
            adapter.replaceData(items);
        }
    }

    @Override
    public int onSelectSize() {
        return paths.size();
    }

    @OnClick({R.id.iv_delete, R.id.tv_selectImg, R.id.tv_selectVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                paths.clear();
                showMedia();
                break;
            case R.id.tv_selectImg:
                requestPick(pickImgCode);
                break;
            case R.id.tv_selectVideo:
                requestPick(pickVideoCode);
                break;
        }
    }

    private void requestPick(int requestCode) {
        permissionRequest = new PermissionRequest(mContext,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode, this);
        permissionRequest.request();
    }

    @Override
    public void onSuccessful(int requestCode, List<String> grantedPermissions) {
        if (requestCode == pickImgCode) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxCount - paths.size())
                    .previewImage(true)
                    .isCamera(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (requestCode == pickVideoCode) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(1)
                    .previewVideo(true)
                    .isCamera(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    public void onFailure(int requestCode, List<String> deniedPermissions) {
        if (!AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, requestCode).show();
        }
        permissionRequest.reRequestPermissions(requestCode, deniedPermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                if (selectList.get(0).getMimeType() == PictureConfig.TYPE_VIDEO) {
                    // A video replaces whatever was picked before.
                    type = 1;
                    paths.clear();
                    paths.add(selectList.get(0).getPath());
                } else {
                    if (type == 1) {
                        paths.clear();
                    }
                    type = 0;
                    for (int i = 0; i < selectList.size() && paths.size() < maxCount; i++) {
                        paths.add(selectList.get(i).getPath());
                    }
                }
                showMedia();
            }
        }
    }

    private void publish() {
        String content = etTalk.getText().toString();
        if (TextUtils.isEmpty(content.trim()) && paths.size() == 0) {
            Toast.makeText(mContext, "请输入内容或选择图片、视频", Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.length() > maxLength) {
            Toast.makeText(mContext, "内容不能超过" + maxLength + "字", Toast.LENGTH_SHORT).show();
            return;
        }
        customTitle.setRightEnabled(false);
        showLoadingDialog();
        String token = TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
        RequestBody text = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), content);
        List<MultipartBody.Part> files = new ArrayList<>();
        MediaType fileType = MediaType.parse(type == 1 ? "video/*" : "image/*");
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            files.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(fileType, file)));
        }
        SocialService api = NetworkClient.getInstance().createInterceptedService(SocialService.class);
        Observable<BaseResponse> request;
        if ("space".equals(comeFrom)) {
            request = api.publishDynamic(userId, token, spaceId, type, ckSelected.isChecked() ? "1" : "0", text, files);
        } else {
            request = api.publishTalk(userId, token, type, text, files);
        }
        subscription = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        customTitle.setRightEnabled(true);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new TalkEvent("发布成功", comeFrom));
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
