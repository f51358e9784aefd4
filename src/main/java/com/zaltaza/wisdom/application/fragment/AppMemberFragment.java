/*
 * Shows one tab of apps for the signed-in user as a three-column grid and opens the tapped app
 * through a shared jump helper. The tab comes from the fragment arguments, while the user, role,
 * duty and organization ids come from stored preferences. loadAppList sends all of these with the
 * token to the presenter. The presenter answers with showAppList or showLoadError, which refill
 * the grid or set its no-data or error view.
 */
package com.zaltaza.wisdom.application.fragment;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.adapter.NewAppListAdapter;
import com.zaltaza.wisdom.application.model.NewAppEntity;
import com.zaltaza.wisdom.application.model.TeachingManage;
import com.zaltaza.wisdom.application.presenter.NewAppListPresenter;
import com.zaltaza.wisdom.application.view.NewAppListView;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class AppMemberFragment extends BaseFragment<NewAppListPresenter, NewAppListView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, NewAppListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private String userId;
    private String roleId;
    private String organizationId;
    private String dutyId;
    private String tab;
    private NewAppListAdapter adapter;
    /**
     * Argument key under which the creator must put the tab value; managerArguments reads it.
     */
    public static final String TAB_KEY = "tab";
    /**
     * Rows behind the adapter; onItemClick reads the tapped app from here by position, so this
     * must stay the list that is on screen.
     */
    private List<QuickApps> apps;

    @NonNull
    @Override
    protected PresenterFactory<NewAppListPresenter> getPresenterFactory() {
        return new PresenterFactory<NewAppListPresenter>() {
            @NonNull
            @Override
            public NewAppListPresenter create() {
                return new NewAppListPresenter();
            }
        };
    }

    @Override
    protected void managerArguments() {
        // Requires arguments to have been set; if the key is absent the tab is null, and it is
        // passed to the request as is.
        tab = getArguments().getString(TAB_KEY);
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        // Kept as the raw stored string and passed unchanged both to the request and to the jump
        // helper.
        roleId = (String) SPUtils.get(mContext, "ROLE_ID", "");
        organizationId = (String) SPUtils.get(mContext, "organizationId", "");
        dutyId = (String) SPUtils.get(mContext, "dutyId", "");
        setupRecyclerView();
        setupRefreshLayout();
        initEmptyView(recyclerView);
        loadAppList();
    }

    private void loadAppList() {
        mPresenter.getAppList(userId, TokenUtils.getToken(), roleId, dutyId, organizationId, tab);
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Swiping is off, so onRefresh only fires if the layout is enabled elsewhere.
        refreshLayout.setEnabled(false);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        apps = new ArrayList<>();
        adapter = new NewAppListAdapter(apps);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_app_member;
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void onRefresh() {
        loadAppList();
    }

    @Override
    public void showAppList(NewAppEntity newAppListEntity) {
        List<QuickApps> list = newAppListEntity.getList();
        // An empty or missing list clears the old tiles and shows notDataView instead.
        if (list != null && list.size() > 0) {
            adapter.replaceData(list);
        } else {
            adapter.replaceData(new ArrayList<>());
            adapter.setEmptyView(notDataView);
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showLoadError(String info) {
        resetRefreshState(refreshLayout);
        ToastUtils.show(info);
        // A failed load clears the old tiles too, so only the error view remains.
        adapter.replaceData(new ArrayList<>());
        adapter.setEmptyView(errorView);
    }

    @Override
    public void showTeachingManage(TeachingManage teachingManage) {

    }

    @Override
    public void showTeachingError(String info) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuickApps quickApps = apps.get(position);
        // Navigation is left to the helper, which receives the tapped app and the role string.
        CommonUtil.appJump(mContext, quickApps, roleId);
    }
}
