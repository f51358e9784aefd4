/*
 * Shows a paged list of talk posts for one of three sources chosen by the "comeFrom" argument: a
 * shared space, another user's personal space, or the current user's own posts. managerArguments
 * stores the source and its id. initView wires the refresh layout, adapter and listeners, then
 * loadTalkList asks the presenter for page pageNum, and the presenter answers through the TalkView
 * callbacks such as showTalkList, loadFail, onPraiseSuccess and showReplySuccess. Praise and reply
 * taps store the item position and target id in fields that those later callbacks read back. Media
 * picking goes from a permission request to PictureSelector to onActivityResult, which forwards
 * the chosen paths to a publish screen, and an EventBus TalkEvent reloads page 1.
 */
package com.zaltaza.wisdom.social.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.activity.CameraViewActivity;
import com.zaltaza.wisdom.social.activity.PublishTalkActivity;
import com.zaltaza.wisdom.social.activity.PublishTalkActivity2;
import com.zaltaza.wisdom.social.adapter.TalkAdapter;
import com.zaltaza.wisdom.social.presenter.TalkPresenter;
import com.zaltaza.wisdom.social.model.PublishTalkEntity;
import com.zaltaza.wisdom.social.model.TalkEvent;
import com.zaltaza.wisdom.social.model.TalkInfoEntity;
import com.zaltaza.wisdom.social.view.TalkView;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.PublishTalkPopup;
import com.zaltaza.wisdom.widget.ReplyDiscussPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wbl.wisdom.R;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own presenter view, refresh listener, load-more listener and permission callback, so
 * every asynchronous result comes back into the methods of this one instance.
 */
public class TalkFragment extends BaseFragment<TalkPresenter, TalkView> implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, TalkView, PermissionRequest.PermissionCallback {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;

    private TalkAdapter talkAdapter;
    private List<TalkInfoEntity> talkList;
    // 显示发布窗口
    private PublishTalkPopup talkWindow;
    private PermissionRequest permissionRequest;
    // 分页
    private int pageNum = 1, pageSize = 6;
    /**
     * Set by onRefresh and cleared when a non-empty first page arrives in showTalkList.
     */
    private boolean isRefreshing = false;
    /**
     * Read from shared preferences in initView, with "" when no user id is stored.
     */
    private String userId;
    // 来自空间
    private String comeFrom, spaceId, findUserId;
    // 点赞
    private String talkId, replyType;
    /**
     * Praise state of the tapped item, captured when the request is sent; onPraiseSuccess flips
     * the entity from this captured value, not from the entity's current one.
     */
    private String isPraise;
    /**
     * Adapter position of the last praise tap, read back by onPraiseSuccess.
     */
    private int praisePosition;
    // 评论
    private ReplyDiscussPopup replyWindow;
    /**
     * Adapter position of the last reply tap, read both when the reply is submitted and in
     * showReplySuccess.
     */
    private int replyPosition;
    /**
     * Passed to PermissionRequest so onSuccessful and onFailure can tell which picker action was
     * granted or denied.
     */
    private int cameraRequestCode = 1, pictureRequestCode = 4, videoRequestCode = 5;
    /**
     * Used by showSoftInput to post the keyboard toggle onto the message queue instead of running
     * it inline.
     */
    private Handler handler = new Handler();

    @Override
    protected void managerArguments() {
        Bundle bundle = getArguments();
        // Without arguments comeFrom stays null, and loadTalkList then sends no request.
        if (bundle != null) {
            comeFrom = bundle.getString("comeFrom");
            // "space" needs spaceId and "personSpace" needs findUserId; "mine" reads no id because
            // its request uses userId.
            if ("space".equals(comeFrom)) {
                spaceId = bundle.getString("spaceId");
            } else if ("personSpace".equals(comeFrom)) {
                findUserId = bundle.getString("findUserId");
            }
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<TalkPresenter> getPresenterFactory() {
        // create delegates to newPresenter, so each call returns a fresh TalkPresenter.
        return new PresenterFactory() {
            @NonNull
            public TalkPresenter newPresenter() {
                return new TalkPresenter();
            }

            @Override
            @NonNull
            public BasePresenter create() {
                return this.newPresenter();
            }

        };
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        // 设置下拉刷新
        setupRefreshLayout();
        // 初始化RecyclerView
        initRecyclerView();
        // The adapter must exist before setupListeners registers on it, and the first load is sent
        // only after the list and adapter are ready to receive the result.
        initEmptyView(recyclerView);
        // 加载说说
        loadTalkList();
        // 设置点击事件
        setupListeners();
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh starts disabled; only resetRefreshState and showTalkList turn it on, and
        // only for "mine", so the two space sources never get pull-to-refresh.
        refreshLayout.setEnabled(false);
    }

    private void loadTalkList() {
        // Each source calls its own presenter method with the current pageNum, and the token is
        // sent as "" when GlobalToken holds none. Any other comeFrom value sends nothing and
        // leaves rlPublish as laid out.
        if ("space".equals(comeFrom)) {
            // The publish button is hidden for both space sources and shown only for "mine".
            rlPublish.setVisibility(View.GONE);
            mPresenter.getSpaceTalkInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), spaceId, pageNum);
        } else if ("personSpace".equals(comeFrom)) {
            rlPublish.setVisibility(View.GONE);
            mPresenter.getPersonSpaceTalkInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), findUserId, pageNum);
        } else if ("mine".equals(comeFrom)) {
            rlPublish.setVisibility(View.VISIBLE);
            mPresenter.getMyTalkInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), pageNum);
        }
    }

    private void setupListeners() {
        // 点赞
        talkAdapter.setPraiseClickListener(new TalkAdapter.PraiseClickListener() {
            @Override
            public void onPraiseClick(int position) {
                // Stored in fields because the presenter's answer arrives later in
                // onPraiseSuccess, which needs the same position and praise state.
                praisePosition = position;
                TalkInfoEntity talkInfoEntity = talkList.get(position);
                // Space items are addressed by their space dynamic id with replyType "1"; all
                // other sources use the talk id with "0". The reply path below applies the same
                // rule.
                if ("space".equals(comeFrom)) {
                    talkId = talkInfoEntity.getSpaceDynamicId();
                    replyType = "1";
                } else {
                    talkId = talkInfoEntity.getTalkId();
                    replyType = "0";
                }
                isPraise = talkInfoEntity.getIsPraise();
                mPresenter.isPraiseTalk(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), talkId, replyType, isPraise);
            }
        });
        // 点击评论,弹出评论窗口,评论后显示评论列表
        talkAdapter.setDiscussClickListener(new TalkAdapter.DiscussClickListener() {
            @Override
            public void onDiscussClick(int position) {
                replyPosition = position;
                showReplyWindow();
            }
        });
        // 发布说说
        rlPublish.setOnClickListener(this);
    }

    private void showReplyWindow() {
        // A new popup is built on every reply tap and replaces the previous replyWindow reference.
        replyWindow = new ReplyDiscussPopup(mContext);
        showSoftInput();
        // The publish button is hidden while the reply popup is up and restored on dismiss.
        final int publishVisibility = rlPublish.getVisibility();
        rlPublish.setVisibility(View.GONE);
        replyWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rlPublish.setVisibility(publishVisibility);
            }
        });
        replyWindow.setReplyListener(new ReplyDiscussPopup.OnReplySubmitListener() {

            @Override
            public void onReplySubmit(String reply) {
                // Accepts 1 to 99 characters: a 100-character reply fails length() < 100, shows
                // the toast and sends nothing, leaving the popup as it is.
                if (!TextUtils.isEmpty(reply) && reply.length() < 100) {
                    // replyPosition is read at submit time, so it must still point at the tapped
                    // item.
                    TalkInfoEntity talkInfoEntity = talkList.get(replyPosition);
                    if ("space".equals(comeFrom)) {
                        talkId = talkInfoEntity.getSpaceDynamicId();
                        replyType = "1";
                    } else {
                        talkId = talkInfoEntity.getTalkId();
                        replyType = "0";
                    }
                    // 回复说说
                    mPresenter.discussReply(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), talkId, replyType, reply);
                } else {
                    Toast.makeText(mContext, "评论字数应小于100字", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    private void dismissReplyWindow() {
        // Only showReplySuccess calls this, so the popup closes after a successful reply.
        if (replyWindow != null && replyWindow.isShowing()) {
            replyWindow.dismiss();
        }
    }

    /**
     * 显示软键盘
     */
    private void showSoftInput() {
        // A zero delay still defers the toggle until the current message finishes. toggleSoftInput
        // flips the keyboard state, so it hides the keyboard if it is already shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // talkList is handed to the adapter, and later code reads items from talkList by adapter
        // position, so it relies on the adapter keeping its data in this same list.
        talkList = new ArrayList<TalkInfoEntity>();
        talkAdapter = new TalkAdapter(talkList);
        talkAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(talkAdapter);
    }

    @Override
    public void loadFail() {
        // Marks the load-more footer as failed so the user can retry, and restores the refresh
        // state.
        talkAdapter.loadMoreFail();
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showTalkList(List<TalkInfoEntity> talkEntityList) {
        // The load-more spinner is always stopped first, whether or not the page has items.
        talkAdapter.loadMoreComplete();
        if (talkEntityList != null && talkEntityList.size() > 0) {
            // Page 1 replaces the list, whether from the first load, a refresh or an event; later
            // pages append.
            if (pageNum == 1) {
                // 下拉刷新
                talkAdapter.replaceData(talkEntityList);
                isRefreshing = false;
            } else {
                // 加载更多
                talkAdapter.addData(talkEntityList);
            }
            // 设置加载更多是否可用
            if (talkEntityList.size() < pageSize) {
                // A short page means there is no more data: with pageSize 6, a page of 4 items
                // turns load-more off and pageNum stays where it is.
                talkAdapter.setEnableLoadMore(false);
            } else {
                // A full page moves to the next page: 6 items on page 1 set pageNum to 2, so the
                // next load-more request asks for page 2.
                pageNum++;
                if (!talkAdapter.isLoadMoreEnable()) {
                    talkAdapter.setEnableLoadMore(true);
                }
            }
            resetRefreshState(refreshLayout);
        } else {
            // An empty first page clears the list and shows the empty view; an empty later page
            // leaves the shown items untouched.
            if (pageNum == 1) {
                talkAdapter.replaceData(new ArrayList<TalkInfoEntity>());
                talkAdapter.setEmptyView(notDataView);
            }
            // 重新设置是否拥有刷新的权限
            if (comeFrom.equals("mine")) {
                // Repeats the refresh reset inline for the empty case, again only for "mine".
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // 重新设置刷新权限
                if (!refreshLayout.isEnabled()) {
                    refreshLayout.setEnabled(true);
                }
            }
        }
    }

    /**
     * Only for "mine": stops the spinner and enables pull-to-refresh, while other sources leave it
     * disabled. comeFrom is dereferenced directly here, so it must be non-null when a result
     * arrives.
     */
    @Override
    public void resetRefreshState(SwipeRefreshLayout refreshLayout) {
        // 重新设置是否拥有刷新的权限
        if (comeFrom.equals("mine")) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // 重新设置刷新权限
            if (!refreshLayout.isEnabled()) {
                refreshLayout.setEnabled(true);
            }
        }
    }

    @Override
    public void onPraiseSuccess(String resultData) {
        // Flips the captured state and parses the count string: with isPraise "1" and a count of
        // "5" the entity becomes "0" and "4". Any isPraise other than "0" or "1" leaves the entity
        // unchanged, and the whole list is then redrawn.
        TalkInfoEntity talkInfoEntity = talkList.get(praisePosition);
        if ("1".equals(isPraise)) {
            talkInfoEntity.setIsPraise("0");
            talkInfoEntity.setPraiseCount(Integer.parseInt(talkInfoEntity.getPraiseCount()) - 1 + "");
        } else if ("0".equals(isPraise)) {
            talkInfoEntity.setIsPraise("1");
            talkInfoEntity.setPraiseCount(Integer.parseInt(talkInfoEntity.getPraiseCount()) + 1 + "");
        }
        talkAdapter.notifyDataSetChanged();
    }

    @Override
    public void showReplySuccess(List<TalkInfoEntity.ReplyListEntity> replyListEntityList) {
        Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
        dismissReplyWindow();
        // The reply count becomes the size of the returned list, so 3 returned replies set it to
        // "3". The list replaces the item's replies and only that row is redrawn.
        if (replyListEntityList != null && replyListEntityList.size() > 0) {
            TalkInfoEntity talkInfoEntity = talkList.get(replyPosition);
            talkInfoEntity.setReplyCount(replyListEntityList.size() + "");
            talkInfoEntity.setReplyList(replyListEntityList);
            talkAdapter.notifyItemChanged(replyPosition, talkInfoEntity);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_talk;
    }

    /************************ 加载更多 ********************************/
    @Override
    public void onLoadMoreRequested() {
        // Turns pull-to-refresh off while a next page loads so the two paged requests don't
        // overlap; resetRefreshState turns it back on for "mine".
        refreshLayout.setEnabled(false);
        loadTalkList();
    }

    /************************ 下拉刷新 ********************************/
    @Override
    public void onRefresh() {
        // Turns load-more off and restarts at page 1; showTalkList turns load-more back on when a
        // full page arrives.
        talkAdapter.setEnableLoadMore(false);
        pageNum = 1;
        isRefreshing = true;
        loadTalkList();
    }

    @Override
    public void onClick(View view) {
        // rl_publish opens the publish screen directly, while the picker entries first request
        // permissions under their own request codes and continue in onSuccessful.
        switch (view.getId()) {
            // 拍摄
            case R.id.ll_take:
                // Shooting needs storage write, audio recording and camera access.
                permissionRequest = new PermissionRequest(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, cameraRequestCode, TalkFragment.this);
                permissionRequest.request();
                break;

            // 取消
            case R.id.ll_cancel:
                dismissTalkWindow();
                break;
            // 选择图片
            case R.id.ll_pick_img:
                permissionRequest = new PermissionRequest(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, pictureRequestCode, TalkFragment.this);
                permissionRequest.request();
                break;
            // 选择视频
            case R.id.ll_pick_video:
                permissionRequest = new PermissionRequest(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, videoRequestCode, TalkFragment.this);
                permissionRequest.request();
                break;

            // 写说说
            case R.id.rl_publish:
                // The space id is sent only for the "space" source, as in the other publish paths.
                Intent intent = new Intent(mContext, PublishTalkActivity2.class);
                intent.putExtra("comeFrom", comeFrom);
                if ("space".equals(comeFrom)) {
                    intent.putExtra("spaceId", spaceId);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 销毁窗口
     */
    private void dismissTalkWindow() {
        if (talkWindow != null && talkWindow.isShowing()) {
            talkWindow.dismiss();
        }
    }

    @Override
    public void onSuccessful(int requestCode, List<String> grantedPermissions) {
        // Each branch closes talkWindow before leaving this screen. The picker branches finish in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        if (cameraRequestCode == requestCode) {
            dismissTalkWindow();
            // 拍摄动态
            Intent intent = new Intent(mContext, CameraViewActivity.class);
            intent.putExtra("comeFrom", comeFrom);
            if ("space".equals(comeFrom)) {
                intent.putExtra("spaceId", spaceId);
            }
            startActivity(intent);
        } else if (pictureRequestCode == requestCode) {
            dismissTalkWindow();
            // 多选图片，最多9张
            PictureSelector.create(TalkFragment.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(9)
                    .previewImage(true).isCamera(false).forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (videoRequestCode == requestCode) {
            dismissTalkWindow();
            // 只选择一个视频
            PictureSelector.create(TalkFragment.this).openGallery(PictureMimeType.ofVideo()).maxSelectNum(1)
                    .previewVideo(true).isCamera(false).forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    public void onFailure(int requestCode, List<String> deniedPermissions) {
        // If a permission is denied with "don't ask again", a settings dialog is shown instead of
        // asking again. Otherwise the request is repeated through permissionRequest, which must be
        // the request that just failed.
        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
            AndPermission.defaultSettingDialog(TalkFragment.this, requestCode).show();
            dismissTalkWindow();
            return;
        }
        dismissTalkWindow();
        permissionRequest.reRequestPermissions(requestCode, deniedPermissions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscription lasts exactly as long as the
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TalkEvent event) {
        if (event != null) {
            Toast.makeText(mContext, event.getMsg(), Toast.LENGTH_SHORT).show();
            // This local shadows the field; a reload happens only when the event's source matches
            // this fragment's. "personSpace" events only show the toast.
            String comeFrom = event.getComeFrom();
            if ("space".equals(comeFrom) && "space".equals(this.comeFrom)) {
                // Resetting to page 1 makes showTalkList replace the list instead of appending to
                // it.
                pageNum = 1;
                rlPublish.setVisibility(View.GONE);
                mPresenter.getSpaceTalkInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), spaceId, pageNum);
            } else if ("mine".equals(comeFrom) && "mine".equals(this.comeFrom)) {
                pageNum = 1;
                rlPublish.setVisibility(View.VISIBLE);
                mPresenter.getMyTalkInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), pageNum);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; cancelled picks start nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片和视频选择回调
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> path = new ArrayList<String>();
                int mediaType = 0;
                Intent intent = new Intent(getActivity(), PublishTalkActivity.class);
                if (localMediaList != null && localMediaList.size() > 0) {
                    for (int i = 0; i < localMediaList.size(); i++) {
                        // mediaType is taken from the first selected item: 0 for images and 1 for
                        // videos. Three picked images, for example, give mediaType 0 with three
                        // paths.
                        int type = localMediaList.get(0).getMimeType();
                        if (PictureConfig.TYPE_IMAGE == type) {
                            mediaType = 0;
                        } else if (PictureConfig.TYPE_VIDEO == type) {
                            mediaType = 1;
                        }
                        path.add(localMediaList.get(i).getPath());
                    }
                }
                // An empty selection still opens PublishTalkActivity, with mediaType 0 and no
                // paths.
                intent.putExtra("entity", new PublishTalkEntity(mediaType, path, ""));
                intent.putExtra("comeFrom", comeFrom);
                if ("space".equals(comeFrom)) {
                    intent.putExtra("spaceId", spaceId);
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // While talkWindow is showing, back only closes it and the press is consumed.
        if (talkWindow != null && talkWindow.isShowing()) {
            Log.e("TalkFragment", "talkwindow");
            talkWindow.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Required by TalkView; this screen does nothing for this callback or for the two that follow.
     */
    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showProgressDialog() {

    }
}
