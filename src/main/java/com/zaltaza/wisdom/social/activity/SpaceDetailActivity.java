/*
 * Shows one space's header (logo, name, member count, manager) above a tab strip of fragments, and
 * routes the publish button and media-permission results into the publishing screens. initView
 * reads the spaceType and spaceEntity extras, then runs bindSpaceInfo, setupPages and
 * bindListeners in that order. All three read spaceEntity, so the caller must supply it.
 * Permission results come back through onSuccessful or onFailure, keyed by the request codes
 * chosen in onClick. Gallery picks return through onActivityResult, which forwards the chosen
 * paths to PublishTalkActivity. Video playback is released when the page changes and when the
 * activity pauses, and the player is asked first on back.
 */
package com.zaltaza.wisdom.social.activity;

import statusbar.helper.StatusBarHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.orhanobut.logger.Logger;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.social.adapter.WhiteTabFragmentAdapter;
import com.zaltaza.wisdom.social.fragment.ClassGroupFragment;
import com.zaltaza.wisdom.social.fragment.ResourceFragment;
import com.zaltaza.wisdom.social.fragment.SpaceMemberFragment;
import com.zaltaza.wisdom.social.fragment.SpaceNoticeFragment;
import com.zaltaza.wisdom.social.fragment.TalkFragment;
import com.zaltaza.wisdom.social.model.PublishTalkEntity;
import com.zaltaza.wisdom.social.model.SpaceListEntity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.widget.PublishTalkPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class SpaceDetailActivity extends BaseCommonActivity implements View.OnClickListener, PermissionRequest.PermissionCallback {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_space_logo)
    ImageView ivSpaceLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;

    /**
     * The space handed over by SpaceListActivity as a Parcelable extra. The header, the fragment
     * bundle and every publish or camera launch read its spaceId, so without the extra the first
     * read in bindSpaceInfo throws.
     */
    private SpaceListEntity.BaseSpaceListEntity spaceEntity;
    /**
     * Space type code ("1" to "5") from the intent. It picks the tab set in setupPages and is
     * passed to every fragment in their shared bundle.
     */
    private String spaceType;
    /**
     * Pages in tab order. Index 0 is the talk page, which is why onPageSelected shows the publish
     * button only at position 0.
     */
    private List<Fragment> fragments = new ArrayList<>();
    // 创建各种类型的fragment
    private TalkFragment talkFragment;
    private ResourceFragment resourceFragment;
    private SpaceMemberFragment memberFragment;
    private SpaceNoticeFragment noticeFragment;
    /**
     * Created and given arguments for every space, but added to the pager only when spaceType is
     * "3".
     */
    private ClassGroupFragment classGroupFragment;

    /**
     * Only ever dismissed here, through dismissPicker, which tolerates null.
     */
    private PublishTalkPopup pickerDialog;
    /**
     * Holds the request made by the latest onClick. onFailure re-requests through it, so it must
     * already be set when a failure callback arrives.
     */
    private PermissionRequest permissionRequest;
    /**
     * Request codes echoed back by PermissionRequest. onSuccessful tells the three flows apart by
     * them, so the codes must stay distinct.
     */
    private int takeCode = 1;
    private int pickImgCode = 4;
    private int pickVideoCode = 5;


    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化
        StatusBarHelper.setColor(this, ContextCompat.getColor(mContext, R.color.status_bar_blue));
        // If the extras are absent, spaceType stays null, and the switch in setupPages throws
        // NullPointerException on a null string.
        Intent intent = getIntent();
        if (intent != null) {
            spaceType = intent.getStringExtra("spaceType");
            spaceEntity = intent.getParcelableExtra("spaceEntity");
        }
        // Header first, then pages, then listeners, so the page listeners attach to a pager that
        // already has its adapter.
        bindSpaceInfo();
        setupPages();
        bindListeners();
    }

    private void bindListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The publish button belongs to the talk page only, so it is hidden on every other
                // tab.
                if (position == 0) {
                    rlPublish.setVisibility(View.VISIBLE);
                } else {
                    rlPublish.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rlPublish.setOnClickListener(this);
        // 滑动页面停止播放视频
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void bindSpaceInfo() {
        GlideUtil.loadImg(mContext, spaceEntity.getSpacePhoto(), ivSpaceLogo);
        CommonUtil.setTextViewData(tvName, spaceEntity.getSpaceName());
        CommonUtil.setTextViewData(tvMemberCount, spaceEntity.getSpaceMember());
        // The manager line is written only when a name exists; otherwise tvManager keeps whatever
        // the layout gave it.
        if (!TextUtils.isEmpty(spaceEntity.getSpaceManager())) {
            tvManager.setText("管理者：" + spaceEntity.getSpaceManager());
        }
    }

    private void setupPages() {
        // Filled by the switch below. The adapter pairs names[i] with fragments.get(i), so titles
        // and pages must line up index for index.
        String[] names = new String[]{};
        // 传递参数
        Bundle bundle = new Bundle();
        bundle.putString("spaceId", spaceEntity.getSpaceId());
        bundle.putString("spaceType", spaceType);
        bundle.putString("comeFrom","space");
        // 初始化
        talkFragment = new TalkFragment();
        resourceFragment = new ResourceFragment();
        noticeFragment = new SpaceNoticeFragment();
        memberFragment = new SpaceMemberFragment();
        classGroupFragment = new ClassGroupFragment();
        // 设置参数
        talkFragment.setArguments(bundle);
        resourceFragment.setArguments(bundle);
        noticeFragment.setArguments(bundle);
        memberFragment.setArguments(bundle);
        classGroupFragment.setArguments(bundle);
        // 设置值
        fragments.add(talkFragment);
        fragments.add(resourceFragment);
        fragments.add(noticeFragment);
        fragments.add(memberFragment);
        // 根据不同的空间显示不同的tab
        switch (spaceType) {
            case "1":
                names = new String[]{"动态", "资源", "通知", "成员"};
                break;
            case "2":
                names = new String[]{"动态", "资源", "通知", "成员"};
                break;
            case "3":
                fragments.add(classGroupFragment);
                names = new String[]{"动态", "资源", "通知", "成员", "小组"};
                break;
            case "4":
                names = new String[]{"动态", "资源", "通知", "成员"};
                break;
            case "5":
                break;
            default:
                break;
        }
        // 标题栏
        ColorBar colorBar = new ColorBar(getApplicationContext(), ContextCompat.getColor(mContext, R.color.index_color_select), 5);
        colorBar.setWidth(80);
        fixedIndicatorView.setScrollBar(colorBar);
        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(ContextCompat.getColor(mContext, R.color.index_color_select), ContextCompat.getColor(mContext, R.color.index_color_unSelect)));
        fixedIndicatorView.setCurrentItem(0, true);
        // IndicatorViewPager ties the tab strip to the pager, so tapping a tab and swiping the
        // pager stay in sync.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new WhiteTabFragmentAdapter(getSupportFragmentManager(), mContext,
                names, fragments));
        // With at most five pages, a limit of 5 keeps every page's fragment alive, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_space_detail;
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press (for example by leaving its own
        // full-screen state), the activity stays open.
        if (JZVideoPlayer.backPress()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_publish:
                // The publish button opens PublishTalkActivity2 with only the source tag and
                // spaceId; no media is attached on this path.
                Intent publishIntent = new Intent(mContext, PublishTalkActivity2.class);
                publishIntent.putExtra("comeFrom","space");
                publishIntent.putExtra("spaceId",spaceEntity.getSpaceId());
                startActivity(publishIntent);
                break;
            case R.id.ll_cancel:
                dismissPicker();
                break;
            case R.id.ll_take:
                // Shooting needs storage write, audio and camera permissions; the outcome returns
                // to onSuccessful or onFailure with takeCode.
                permissionRequest = new PermissionRequest(mContext,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        }, takeCode, this);
                permissionRequest.request();
                break;
            case R.id.ll_pick_img:
                // Picking images or a video needs only storage read; the two flows differ only in
                // the request code.
                permissionRequest = new PermissionRequest(mContext,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, pickImgCode, this);
                permissionRequest.request();
                break;
            case R.id.ll_pick_video:
                permissionRequest = new PermissionRequest(mContext,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, pickVideoCode, this);
                permissionRequest.request();
                break;
            default:
                break;
        }
    }


    // 关闭选择弹窗
    private void dismissPicker() {
        // Does nothing when no dialog exists or it is already hidden, so every flow can call it
        // unconditionally.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
    }


    @Override
    public void onSuccessful(int requestCode, List<String> grantedPermissions) {
        // Each granted flow closes the picker first. Taking opens CameraViewActivity. Images allow
        // up to 9 picks and video exactly 1, both without the in-gallery camera, and both report
        // back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        if (takeCode == requestCode) {
            dismissPicker();
            // 点击拍照
            Intent cameraIntent = new Intent(mContext, CameraViewActivity.class);
            cameraIntent.putExtra("comeFrom", "space");
            cameraIntent.putExtra("spaceId",spaceEntity.getSpaceId());
            startActivity(cameraIntent);
        } else if (pickImgCode == requestCode) {
            dismissPicker();
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .previewImage(true)
                    .isCamera(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (pickVideoCode == requestCode) {
            dismissPicker();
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
        // Permissions denied with "don't ask again" cannot be requested again, so the user is sent
        // to the settings dialog under the same request code.
        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
            dismissPicker();
            AndPermission.defaultSettingDialog(SpaceDetailActivity.this, requestCode).show();
            return;
        }
        dismissPicker();
        // Otherwise only the denied permissions are asked for again, with the original code, so
        // success still lands in the matching onSuccessful branch.
        permissionRequest.reRequestPermissions(requestCode, deniedPermissions);
    }

    /**
     * 处理选择
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return without launching anything.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Logger.d(selectList.size() + "size");
                    // On each pass, type is taken from the first selected item's MIME type (0 for
                    // image, 1 for video), and every item's path is appended in selection order.
                    // For example, three images give type 0 and three paths.
                    int type = 0;
                    ArrayList<String> pathList = new ArrayList<>();
                    Intent publishIntent = new Intent(this, PublishTalkActivity.class);
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            int mimeType = selectList.get(0).getMimeType();
                            if (mimeType == PictureConfig.TYPE_IMAGE) {
                                type = 0;
                            } else if (mimeType == PictureConfig.TYPE_VIDEO) {
                                type = 1;
                            }
                            pathList.add(selectList.get(i).getPath());
                        }
                    }
                    // Launches PublishTalkActivity with the media entity, the source tag and
                    // spaceId. An empty selection still launches it, with type 0 and no paths.
                    publishIntent.putExtra("entity", new PublishTalkEntity(type, pathList, ""));
                    publishIntent.putExtra("comeFrom","space");
                    publishIntent.putExtra("spaceId",spaceEntity.getSpaceId());
                    startActivity(publishIntent);
                    break;
            }
        }
    }


}
