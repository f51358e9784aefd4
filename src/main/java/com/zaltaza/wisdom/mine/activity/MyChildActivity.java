/*
 * Lists the children bound to the stored user, and lets the user unbind one or go off to bind
 * another. initView reads the user id from shared preferences and prepares the refresh control,
 * the list and its empty view. It then asks the presenter for the bound children, and
 * showMyChildInfo fills the adapter from the reply. Unbinding passes through a confirmation dialog
 * and then the presenter's removeBind, and its result triggers a reload. The list also reloads
 * whenever the activity restarts, for example on return from BindChildActivity.
 */
package com.zaltaza.wisdom.mine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.login.activity.BindChildActivity;
import com.zaltaza.wisdom.mine.adapter.MyChildAdapter;
import com.zaltaza.wisdom.mine.model.MyChildInfo;
import com.zaltaza.wisdom.mine.presenter.MyChildPresenter;
import com.zaltaza.wisdom.mine.view.MyChildView;
import com.zaltaza.wisdom.utils.DataCleanManager;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class MyChildActivity extends BaseActivity<MyChildPresenter, MyChildView> implements SwipeRefreshLayout.OnRefreshListener, MyChildView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.rl_myChild)
    RecyclerView rlMyChild;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Starts out backed by childList; later loads swap its contents through replaceData.
     */
    private MyChildAdapter adapter;
    private List<MyChildInfo> childList;
    /**
     * Read once in initView from the "userId" preference, defaulting to "", and sent with every
     * presenter request.
     */
    private String userId; //用户id
    /**
     * Holds the unbind confirmation dialog that is currently open, so the button listeners can
     * dismiss it; each item-child click replaces it.
     */
    private Dialog dialog;

    @Override
    public void initView() {
        // The loading dialog is shown before the first request; showMyChildInfo and showMessage
        // dismiss it.
        showLoadingDialog();

        // SPUtils.get returns Object, and the "" default fixes the stored type as String, so the
        // cast holds.
        userId = (String) SPUtils.get(mContext, "userId", ""); //用户id

        //刷新控件
        initRefreshLayout();
        //   初始化列表
        initRecyclerView();
        //设置空数据布局
        initEmptyView(rlMyChild);
        // 获取绑定的用户信息
        loadChildInfo();
        // 初始化事件
        initListeners();
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        rlMyChild.setLayoutManager(new LinearLayoutManager(mContext));
        // The value 50 is given to SpaceItemDecoration as the gap between rows.
        rlMyChild.addItemDecoration(new SpaceItemDecoration(50)); // item 间隔
        childList = new ArrayList<>();
        // The adapter starts with the empty childList, and initListeners later attaches its click
        // listeners.
        adapter = new MyChildAdapter(childList);

        rlMyChild.setAdapter(adapter);
    }

    /**
     * 初始化事件
     */
    private void initListeners() {
        //自定义标题栏左侧点击事件
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                MyChildActivity.this.finish();
            }
        });
        // 点击右侧标题栏绑定孩子
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Opening the bind screen stops this activity, so onRestart reloads the list on
                // return and any newly bound child appears.
                startActivity(new Intent(mContext, BindChildActivity.class));
            }
        });
        // 列表的item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // 列表的item的子View点击事件,点击解绑
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                ImageView cancel, confirm;
                TextView text;
                // The dialog content comes from dialog_mychild_unbind, which must provide the text
                // and the two button ids looked up below.
                View mView = LayoutInflater.from(MyChildActivity.this).inflate(R.layout.dialog_mychild_unbind, null);
                dialog = new AlertDialog.Builder(MyChildActivity.this).create();
                dialog.show();
                // Setting the content after show() makes the inflated layout replace the
                // AlertDialog's built-in content.
                dialog.setContentView(mView);
                dialog.setCancelable(true);
                //获取屏幕宽度
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参值
                // Size is a fraction of the display, truncated by the int cast. For example, a
                // 1080×1920 display gives 972 wide and 576 high.
                p.height = (int) (d.getHeight() * 0.3);   //高度设置为屏幕的0.3
                p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
                dialog.getWindow().setAttributes(p);     //设置生效
                // A transparent window background stops the default dialog frame from showing
                // around the custom layout.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                text = (TextView) mView.findViewById(R.id.text);
                // 设置描述
                String describe = "立即将“" + ((MyChildInfo) MyChildActivity.this.adapter.getData().get(position)).getName() + "”学生与您解绑？";
                text.setText(describe);
                cancel = (ImageView) mView.findViewById(R.id.btn_myChild_cancel);
                confirm = (ImageView) mView.findViewById(R.id.btn_myChild_confirm);
                //取消事件
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //确认事件
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed first, and then the clicked row's studentId and
                        // bindId go to removeBind as strings, together with userId and the current
                        // token.
                        dialog.dismiss();
                        //  请求网络解绑该学生
                        mPresenter.removeBind(userId, TokenUtils.getToken(),
                                String.valueOf(((MyChildInfo) MyChildActivity.this.adapter.getData().get(position)).getStudentId()), String.valueOf(((MyChildInfo) MyChildActivity.this.adapter.getData().get(position)).getBindId())
                        );

                    }
                });
            }
        });
    }

    /**
     * 获取绑定的用户信息
     */
    private void loadChildInfo() {
        // Used for the first load and for every refresh. Nothing is returned here, so the list
        // changes only when showMyChildInfo is called.
        mPresenter.getMyChildInfo(userId, TokenUtils.getToken());
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        //刷新监听
        refreshLayout.setOnRefreshListener(this);
        // SwipeRefreshLayout刷新颜色
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        //默认不刷新
        refreshLayout.setEnabled(false);
    }

    @NonNull
    @Override
    protected PresenterFactory<MyChildPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createMyChildPresenter();
            }

            @NonNull
            public MyChildPresenter createMyChildPresenter() {
                return new MyChildPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_mychild;
    }

    @Override
    public void showMyChildInfo(List<MyChildInfo> childInfo) {
        // Ends the loading dialog shown in initView.
        dismissLoadingDialog();
        // 每次获取列表信息 关闭loadMore
        adapter.loadMoreComplete();
        // Fewer than 10 items counts as the last page and turns load-more off, while 10 or more
        // turns it on. For example, 3 children disable it and 12 enable it. A null or empty reply
        // clears the rows and shows the inherited notDataView.
        if (childInfo != null && childInfo.size() > 0) {
            // replaceData swaps in the whole reply instead of appending it, so each refresh shows
            // exactly the latest list.
            adapter.replaceData(childInfo);
            //判断如果已经到底了
            if (childInfo.size() < 10) {
                adapter.setEnableLoadMore(false);
            } else {
                if (!adapter.isLoadMoreEnable()) adapter.setEnableLoadMore(true);
            }
        } else {
            adapter.replaceData(new ArrayList());
            adapter.setEmptyView(notDataView);
            adapter.setEnableLoadMore(false);
        }
        // Runs on both branches, so the refresh state is reset whether or not data came back.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String errorMes) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showMessage(String message) {
        // The message is not displayed; only the loading dialog is closed.
        dismissLoadingDialog();
    }


    /**
     * On a background thread, this clears the app's internal and external caches, shared
     * preferences and files, and then clears the stored user data through SPUtils.
     */
    public void clearAppCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.cleanInternalCache(BaseApplication.getContext());
                DataCleanManager.cleanExternalCache(BaseApplication.getContext());
                DataCleanManager.cleanSharedPreference(BaseApplication.getContext());
                DataCleanManager.cleanFiles(BaseApplication.getContext());
                // 清除本地用户信息
                SPUtils.clear(BaseApplication.getContext());

            }
        }).start();
    }

    /**
     * 删除绑定返回结果
     */
    @Override
    public void showRemoveBindResult(String mes) {
        // 重新获取列表
        onRefresh();

        // The toast appears right after the reload is requested, so it is shown before the new
        // list arrives.
        ToastUtils.show("该学生已解绑");

    }

    @Override
    public void showMyChildError(String error) {
        // The error text is shown as a toast without changing the list.
        ToastUtils.show(error);
    }

    /**
     * 重新刷新孩子列表
     */
    @Override
    public void onRefresh() {
        // 获取绑定的用户信息,重新刷新
        loadChildInfo();
    }

    @Override
    protected void onRestart() {
        // The superclass is called first, and then the list reloads so it reflects any binding
        // made on another screen.
        super.onRestart();
        // 回到本页面时重新刷新
        onRefresh();
    }
}
