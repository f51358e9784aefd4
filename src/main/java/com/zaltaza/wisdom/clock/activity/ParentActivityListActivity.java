/*
 * Shows a paged list of the parent's joined punch activities and hands the tapped one back to the
 * caller. initView builds the service, sets up the swipe layout and the adapter-backed list, then
 * loads page 1 at 15 rows per request. pageIndex is shared state: onRefresh resets it to 1, and
 * onNext moves it forward only after a full page. Swipe refresh and load-more block each other.
 * Each one disables the other before loading, and resetRefreshState turns swipe back on after
 * every response or error. A tap finishes with RESULT_OK and the row as the "entity" extra.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.adapter.TeacherHistoryActivityAdapter;
import com.zaltaza.wisdom.clock.api.PunchService;
import com.zaltaza.wisdom.clock.model.ParentJoinActivity;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.LoadMoreView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class ParentActivityListActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Built in initView through NetworkClient's intercepted service. Every page request goes
     * through it.
     */
    private PunchService apiService;
    /**
     * Holds the latest request so onDestroy can unsubscribe it, which keeps callbacks from
     * touching views after the page is gone.
     */
    private Subscription subscription;

    private List<PunchEntity> punchList;
    private TeacherHistoryActivityAdapter adapter;

    /**
     * One-based page number for the next request. Example: page 1 returns 15 rows, so this becomes
     * 2. Page 2 then returns 7 rows, so it stays at 2 and load-more is switched off.
     */
    private int pageIndex = 1;
    private String userId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_parent_actity_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userId = (String) SPUtils.get(mContext, "userId", "");
        apiService = NetworkClient.getInstance().createInterceptedService(PunchService.class);
        // initRecyclerView creates the adapter, so it must run before loadData and initListeners,
        // which both use it.
        initRefreshLayout();
        initRecyclerView();
        initEmptyView(recyclerView);
        loadData();

        initListeners();
    }

    private void initListeners() {
        customTitle.setOnLeftClickListener(() -> closePage());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(adapter, view, position);
        });
    }

    private void closePage() {
        finish();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes punchList, the list given to the adapter in initRecyclerView.
        PunchEntity entity = punchList.get(position);
        Intent intent = new Intent();
        intent.putExtra("entity", entity);
        // ParentPunchHomeActivity starts this page with request code 1 and reads "entity" from the
        // returned intent in onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadData() {
        // The page size of 15 must match the 15 used in onNext to detect the last page.
        subscription  = apiService.getParentJoinActivity(userId, TokenUtils.getToken(), pageIndex, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ParentJoinActivity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // pageIndex is not changed on error, so a retry from the load-more footer
                        // fetches the same page again.
                        adapter.loadMoreFail();
                        resetRefreshState(refreshLayout);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ParentJoinActivity> response) {
                        List<PunchEntity> rows = response.getData().getRows();

                        // rows is checked for null or empty before use. An empty result is handled
                        // in the else branch below.
                        adapter.loadMoreComplete();
                        if (null != rows && rows.size() > 0) {
                            // Page 1 comes from the first load or a refresh and replaces the list.
                            // Later pages are appended.
                            if (pageIndex == 1) {
                                adapter.replaceData(rows);
                            } else {
                                adapter.addData(rows);
                            }
                            // A short page is the last one. With 15 rows the next page is
                            // requested. With 12 rows load-more stops.
                            if (rows.size() < 15) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                pageIndex++;
                                // Turns load-more back on after onRefresh turned it off.
                                if (!adapter.isLoadMoreEnable()) {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // An empty page 1 clears the list and shows the empty view. An empty
                            // later page only stops further loading.
                            if (pageIndex == 1) {
                                adapter.replaceData(new ArrayList<>());
                                adapter.setEmptyView(notDataView);
                            }
                            adapter.setEnableLoadMore(false);
                        }

                        resetRefreshState(refreshLayout);
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        punchList = new ArrayList<>();
        adapter = new TeacherHistoryActivityAdapter(punchList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Swipe stays disabled until the first response calls resetRefreshState, so no pull can
        // start before the initial load.
        refreshLayout.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled so a footer load can't run while page 1 is refetched. onNext
        // enables it again after a full page.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe is disabled during a page load and enabled again by resetRefreshState.
        refreshLayout.setEnabled(false);
        loadData();
    }

    /**
     * Stops the spinner and enables swipe. Both checks make it safe to call whether or not a
     * refresh was showing.
     */
    private void resetRefreshState(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (!refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
        }
    }
}
