/*
 * Shows a paged list of a space's class activities. initView reads the user id from shared
 * preferences and the spaceId from the Intent, then asks the presenter for page 1. The presenter
 * answers through showActivities, which replaces or appends rows, advances pageIndex and switches
 * load-more and pull-to-refresh on or off. onRefresh resets pageIndex to 1, and only a full page
 * of 10 rows moves it forward. Pull-to-refresh is disabled during a load-more request and
 * re-enabled when the response arrives, so the two never run together.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.zaltaza.wisdom.zone.adapter.ClassActivityAdapter;
import com.zaltaza.wisdom.zone.model.ClassActivity;
import com.zaltaza.wisdom.zone.presenter.ClassActivityPresenter;
import com.zaltaza.wisdom.zone.view.ClassActivityView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ClassActivityList extends BaseActivity<ClassActivityPresenter, ClassActivityView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, ClassActivityView {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private ClassActivityAdapter adapter;
    private String userId;
    private String spaceId;
    /**
     * 1-based number of the page the next request asks for. It is also the page that
     * showActivities is about to receive.
     */
    private int pageIndex = 1;
    private List<ClassActivity.RowsBean> rowList;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_homeeducation;
    }

    @Override
    public void initView() {
        customTitle.setTitle("班级活动");
        // Falls back to an empty string when no user id has been saved.
        userId = (String) SPUtils.get(mContext, "userId", "");
        spaceId = getIntent().getStringExtra("spaceId");
        setupRecyclerView();
        setupRefresh();
        initEmptyView(recyclerView);
        requestActivities();
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void requestActivities() {
        showLoadingDialog();
        // The page size is sent as the string "10". showActivities compares row counts against the
        // same 10, so the two must change together.
        mPresenter.getClassActivity(userId, TokenUtils.getToken(), spaceId, pageIndex, "10");
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Refresh stays disabled until the first response, when resetRefreshState enables it. This
        // stops a pull from starting a second request while page 1 is loading.
        refreshLayout.setEnabled(false);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rowList = new ArrayList<>();
        adapter = new ClassActivityAdapter(rowList);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(adapter.getData().size());
    }

    private static ClassActivityPresenter createPresenter() {
        return new ClassActivityPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<ClassActivityPresenter> getPresenterFactory() {
        // Each time the factory is asked, it builds a new presenter.
        return () -> createPresenter();
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so it cannot fire while page 1 is reloading. showActivities
        // switches it back on if the fresh page is full.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        requestActivities();
    }

    @Override
    public void showActivities(ClassActivity classActivity) {
        dismissLoadingDialog();
        List<ClassActivity.RowsBean> rows = classActivity.getRows();
        adapter.loadMoreComplete();
        // Each row's tag is its index within this response, as a string, so tags restart at "0" on
        // every page.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            rows.get(i).setTag(i + "");
        }
        if ((rows != null) && (rows.size() > 0)) {
            // Page 1 replaces whatever is shown, which is how a refresh clears old rows. Later
            // pages are appended.
            if (pageIndex == 1) {
                adapter.replaceData(rows);
            } else {
                adapter.addData(rows);
            }
            // Example: a page of 7 rows is the last page, so load-more turns off and pageIndex
            // stays put. A page of 10 rows moves pageIndex from 1 to 2 for the next load-more.
            if (rows.size() < 10) {
                //小于pageSize，不需要上拉刷新
                adapter.setEnableLoadMore(false);
            } else {
                pageIndex += 1;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // An empty or null first page clears the list and shows the empty view. An empty later
            // page only stops load-more and keeps the rows already shown.
            if (pageIndex == 1) {
                adapter.replaceData(new ArrayList<>());
                adapter.setEmptyView(notDataView);
            }
            adapter.setEnableLoadMore(false);
        }
        // Runs on every response. It stops the spinner and re-enables the refresh layout that
        // onLoadMoreRequested disabled.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showToast(String msg) {
        // The loading dialog that requestActivities opened is closed here as well as in
        // showActivities, so either callback ends it.
        dismissLoadingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void resetRefreshState(SwipeRefreshLayout layout) {
        // Each change is made only when needed, so calling this while already idle does nothing.
        if (layout.isRefreshing()) {
            layout.setRefreshing(false);
        }
        if (!layout.isEnabled()) {
            layout.setEnabled(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while the next page loads, so a refresh cannot reset
        // pageIndex mid-request. pageIndex already points at the next page.
        refreshLayout.setEnabled(false);
        requestActivities();
    }
}
