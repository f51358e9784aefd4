/*
 * Rebuilds the compose screen from two inherited values: the list of picked paths and the type
 * flag (1 for a video, 0 for pictures). Each change to paths in this class is followed by
 * showMedia, which chooses the visible block and refills the grid. Picking takes two round trips.
 * First, requestPick asks for storage read permission under request code 4 for pictures or 5 for a
 * video. Then onSuccessful opens the gallery for that code, and onActivityResult turns the chosen
 * media into paths.
 */
package com.zaltaza.wisdom.social.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;
import com.zaltaza.wisdom.social.adapter.PublishTalkAdapter;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a talk from scratch: text, then up to nine pictures or one video picked from the gallery,
 * published to a space ("comeFrom" "space" with "spaceId") or as the user's own talk. The picker
 * buttons show while nothing is picked; the last grid cell adds more pictures. A TalkEvent tells
 * the talk list to reload. Publishing and leaving are PublishTalkActivity's.
 */
public class PublishTalkActivity2 extends PublishTalkActivity implements PermissionRequest.PermissionCallback {

    @BindView(R.id.rl_res)
    RelativeLayout rlRes;
    @BindView(R.id.tv_numCount)
    TextView tvNumCount;
    @BindView(R.id.tv_selectImg)
    TextView tvSelectImg;
    @BindView(R.id.tv_selectVideo)
    TextView tvSelectVideo;
    /**
     * Holds the pick-picture and pick-video buttons; showMedia shows this block only while paths
     * is empty.
     */
    @BindView(R.id.rl_status)
    LinearLayout rlStatus;

    /**
     * The grid's items: the picked paths, then the add cell while fewer than maxCount are picked.
     */
    private List<Object> gridItems = new ArrayList<>();
    private PublishTalkAdapter adapter;
    /**
     * Kept as a field because onFailure asks again through the same request object.
     */
    private PermissionRequest permissionRequest;
    /**
     * These codes only reach PermissionRequest and its callbacks, so they just need to differ from
     * each other; the gallery result itself comes back under PictureConfig.CHOOSE_REQUEST.
     */
    private int pickImgCode = 4;
    private int pickVideoCode = 5;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_publish_talk2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to "" when no user id is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        if (intent != null) {
            comeFrom = intent.getStringExtra("comeFrom");
            spaceId = intent.getStringExtra("spaceId");
        }
        // Any comeFrom other than "space", including null, hides the sync checkbox.
        ckSelected.setVisibility("space".equals(comeFrom) ? View.VISIBLE : View.GONE);
        tvNumCount.setText("0/" + maxLength);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter starts on gridItems, but showMedia later hands it a freshly built list
        // through replaceData.
        adapter = new PublishTalkAdapter(gridItems, maxCount, this);
        adapter.setListener(new PublishTalkAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The same position indexes both paths and the grid, because the add cell always
                // comes after the picked paths; deleting the last picture empties paths, and
                // showMedia brings back the picker buttons.
                paths.remove(position);
                showMedia();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the add cell, after the picked pictures, opens the picker.
                if (position == paths.size() && paths.size() < maxCount) {
                    // For example, with maxCount 9 and 3 pictures picked, the add cell is position
                    // 3, and the gallery then allows 9 - 3 = 6 more.
                    requestPick(pickImgCode);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Lays out the screen for whatever paths holds at start; an empty list shows the picker
        // buttons.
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
                // Going over maxLength only turns the counter red and does not block typing; with
                // maxLength 500, 501 characters show "501/500" in red.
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
            // Stops a video from an earlier pick before the player is hidden, for example after
            // the delete button clears it.
            JZVideoPlayer.releaseAllVideos();
            rlStatus.setVisibility(View.VISIBLE);
            rlRes.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        } else if (type == 1) {
            rlStatus.setVisibility(View.GONE);
            rlRes.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            // A video pick leaves exactly one path, so index 0 is the file.
            videoPlayer.setUp(paths.get(0), 0, "");
        } else {
            rlStatus.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            rlRes.setVisibility(View.VISIBLE);
            // A new list is built so the grid never holds paths itself; the add icon is an Integer
            // resource id, which is why the items are Objects.
            List<Object> items = new ArrayList<Object>(paths);
            // With paths.size() equal to maxCount, the add cell is left out, so a full grid shows
            // only pictures.
            if (paths.size() < maxCount) {
                items.add(R.mipmap.icon_sendhomework_addimg);
            }
            adapter.replaceData(items);
        }
    }

    @OnClick({R.id.iv_delete, R.id.tv_selectImg, R.id.tv_selectVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clears everything picked, the video or all pictures, and returns to the picker
                // buttons.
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
            // Limits the gallery to the room left; with maxCount 9 and 4 picked, up to 5 more can
            // be chosen.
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
        // A permission denied for good can only be granted in the system settings, so a dialog
        // leads there; otherwise the request is made again.
        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, requestCode).show();
            return;
        }
        permissionRequest.reRequestPermissions(requestCode, deniedPermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves paths and the screen as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Only the first item's kind is checked, since the video picker allows one item
                // and the picture picker offers only images.
                if (selectList.get(0).getMimeType() == PictureConfig.TYPE_VIDEO) {
                    // A video replaces whatever was picked before.
                    type = 1;
                    paths.clear();
                    paths.add(selectList.get(0).getPath());
                } else {
                    // Pictures picked after a video discard it, so paths never mixes the two
                    // kinds.
                    if (type == 1) {
                        paths.clear();
                    }
                    type = 0;
                    // Stops at maxCount even if more came back; with maxCount 9, 7 picked and 3
                    // returned, only 2 are added.
                    for (int i = 0; i < selectList.size() && paths.size() < maxCount; i++) {
                        paths.add(selectList.get(i).getPath());
                    }
                }
                showMedia();
            }
        }
    }
}
