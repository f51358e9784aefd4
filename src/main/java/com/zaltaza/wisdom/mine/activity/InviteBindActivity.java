/*
 * Lets the user pick one of the listed classes and share a link for it over WeChat. initView loads
 * the classes through the presenter, and results come back through the InviteBindView callbacks
 * such as showClassList. Tapping a class records selectedIndex. If its isCm is 0 the share button
 * is enabled; otherwise a popup asks for a remark on every student in its clist. Once the remarks
 * are accepted, the class is set to isCm 0 and sharing is enabled. Sharing first asks the
 * presenter for a bind code, and shareBindInvitation builds the WeChat link from the selected
 * class id.
 */
package com.zaltaza.wisdom.mine.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.mine.adapter.InviteBindAdapter;
import com.zaltaza.wisdom.mine.adapter.InviteSameNameAdapter;
import com.zaltaza.wisdom.mine.presenter.InviteBindPresenter;
import com.zaltaza.wisdom.mine.model.ClassList;
import com.zaltaza.wisdom.mine.model.UserRemark;
import com.zaltaza.wisdom.mine.view.InviteBindView;
import com.zaltaza.wisdom.utils.BindUtils;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名: InviteBindActivity
 * 功 能：邀请绑定页面
 */
public class InviteBindActivity extends BaseActivity<InviteBindPresenter, InviteBindView> implements SwipeRefreshLayout.OnRefreshListener, InviteBindView {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * This is the list given to the adapter in initRecyclerView. It is read by tap position and by
     * selectedIndex.
     */
    private List<ClassList> classList;
    private InviteBindAdapter adapter;

    /**
     * Holds the popup from the most recent showSameNamePopup call. Each call replaces it, and
     * dismissPopup closes only this one.
     */
    private PopupWindow popupWindow;
    /**
     * Index into classList of the last tapped class, 0 until a tap. requestBindCode, showRemarks
     * and shareBindInvitation all read it.
     */
    private int selectedIndex;
    /**
     * Read once from SPUtils in initView, defaulting to an empty string, and sent with every
     * presenter request.
     */
    String userId;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_invite_bind;
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        // The share button starts disabled and is enabled only by a tap on a class with isCm 0 or
        // by showRemarks.
        setRightButtonEnabled(false);
        initRefreshLayout();
        initRecyclerView();
        requestClassList();
        setListeners();
    }

    private void setListeners() {
        customTitle.setOnLeftClickListener(() -> onBackClick());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassList clazz = classList.get(position);
                selectedIndex = position;
                InviteBindActivity.this.adapter.selectPosition(position);
                // With isCm 0, sharing is enabled at once. Any other value disables sharing and
                // opens the popup listing that class's clist students.
                if (clazz.getIsCm() == 0) {
                    setRightButtonEnabled(true);
                } else {
                    setRightButtonEnabled(false);
                    showSameNamePopup(clazz.getClist());
                }
            }
        });
        customTitle.setOnRightClickListener(() -> onShareButtonClick());
    }

    private void onBackClick() {
        finish();
    }

    private void onShareButtonClick() {
        //首先判断用户是否有安装微信
        if (UMShareAPI.get(mContext).isInstall(InviteBindActivity.this, SHARE_MEDIA.WEIXIN)) {
            requestBindCode();
        } else {
            ToastUtils.show("请先安装微信！");
        }
    }

    /**
     * 请求生成绑定码
     */
    private void requestBindCode() {
        // The share button is enabled only after a class is tapped or its remarks accepted, so
        // selectedIndex points at a chosen class here.
        mPresenter.addCode(userId, TokenUtils.getToken(), classList.get(selectedIndex).getClassId() + "");
    }

    /**
     * 显示同名弹框
     */
    private void showSameNamePopup(List<ClassList.StudentListBean> clist) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_window_bind_same_name, null);
        popupWindow = new PopupWindow(mContext);
        ImageView closeIV = contentView.findViewById(R.id.iv_close);
        ImageView confirmIV = contentView.findViewById(R.id.iv_confirm);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

        // The popup gets its own adapter. The confirm handler receives this same adapter, so it
        // reads the student data held by the popup's list.
        InviteSameNameAdapter adapter = new InviteSameNameAdapter(clist);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The transparent background, focus and outside touch together let a tap outside or the
        // back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        //背景变暗
        WindowUtils.setWindowDark(mContext, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowDark(mContext, 1.0f);
            }
        });

        closeIV.setOnClickListener(v -> onPopupCloseClicked(v));
        confirmIV.setOnClickListener(v -> onPopupConfirmClicked(adapter, v));
    }

    private void onPopupCloseClicked(View view) {
        dismissPopup();
    }

    private void onPopupConfirmClicked(InviteSameNameAdapter adapter, View view) {
        List<ClassList.StudentListBean> data = adapter.getData();
        submitRemarks(data);
    }

    private void submitRemarks(List<ClassList.StudentListBean> students) {
        // Stops at the first student whose remark is null or empty, so nothing is sent unless
        // every student has one. E.g. with three students and the second blank, one UserRemark is
        // built, then the toast shows and the method returns.
        List<UserRemark> remarkList = new ArrayList<>();
        for (int i = 0; i < students.size(); i++) {
            ClassList.StudentListBean bean = students.get(i);
            if (TextUtils.isEmpty(bean.getRemark())) {
                ToastUtils.show("请保证每个用户都已添加备注！");
                return;
            } else {
                remarkList.add(new UserRemark(bean.getId(), bean.getRemark()));
            }
        }
        // The remarks reach the presenter as one JSON array of UserRemark objects.
        String json = new Gson().toJson(remarkList);
        mPresenter.addRemarks(userId, TokenUtils.getToken(), json);
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private void requestClassList() {
        mPresenter.getTeacherClass(userId, TokenUtils.getToken());
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        classList = new ArrayList<>();
        adapter = new InviteBindAdapter(classList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Swiping is disabled, so a pull gesture never triggers onRefresh.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void showInviteCode(String inviteCode) {
        ToastUtils.show(inviteCode);
    }

    /**
     * After the remarks are accepted, the popup closes and the selected class is updated locally
     * to isCm 0 with an empty cmList. Its row is replaced in the adapter, so a later tap enables
     * sharing without the popup.
     */
    @Override
    public void showRemarks(String response) {
        ToastUtils.show(response);
        dismissPopup();
        ClassList clazz = classList.get(selectedIndex);
        clazz.setIsCm(0);
        clazz.setCmList(new ArrayList<>());
        adapter.setData(selectedIndex, clazz);
        setRightButtonEnabled(true);
    }

    @Override
    public void showRemarksError(String message) {
        ToastUtils.show(message);
    }

    /**
     * The bind code was made: shares BindUtils.getShareUrl plus the selected class id by WeChat.
     */
    @Override
    public void shareBindInvitation(String message) {
        UMWeb media = new UMWeb(BindUtils.getShareUrl(mContext) + classList.get(selectedIndex).getClassId());
        media.setTitle("促进家校间联系，同育孩子成长，请绑定您的孩子");
        media.setDescription("智慧教育会为您和您的孩子提供多种学习类、沟通类应用。");

        // Only a completed share shows a toast; start, error and cancel are ignored.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.show("发送成功！");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }).withMedia(media).share();
    }

    /**
     * The msg argument is not shown; the user sees a fixed failure toast.
     */
    @Override
    public void showBindCodeFailure(String msg) {
        ToastUtils.show("生成绑定码失败...");
    }

    @Override
    public void onRefresh() {
        requestClassList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results returning to this activity are also forwarded to UMShareAPI so the share flow
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * 显示列表数据
     */
    @Override
    public void showClassList(List<ClassList> list) {
        // A null list leaves the current rows as they are.
        if (list != null) {
            adapter.replaceData(list);
        }
    }

    /**
     * These progress and error callbacks of the view interface are left empty.
     */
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
    public void showError(String msg) {
    }

    @NonNull
    @Override
    protected PresenterFactory<InviteBindPresenter> getPresenterFactory() {
        // create returns a new InviteBindPresenter on each call.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createPresenterInstance();
            }

            @NonNull
            public InviteBindPresenter createPresenterInstance() {
                return new InviteBindPresenter();
            }
        };
    }

    /**
     * Enabled shows the blue title color and disabled shows the disabled color. The color change
     * and setRightEnabled always happen together.
     */
    public void setRightButtonEnabled(boolean enabled) {
        if (enabled) {
            customTitle.setRightTextColor(ContextCompat.getColor(mContext, R.color.title_text_color_blue));
        } else {
            customTitle.setRightTextColor(ContextCompat.getColor(mContext, R.color.text_color_enabled_false));
        }
        customTitle.setRightEnabled(enabled);
    }
}
