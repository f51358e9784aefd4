/*
 * Lists resources pushed to the current user. initView builds the request service and loads once,
 * and each swipe refresh loads again. loadResources subscribes on an IO thread and delivers on the
 * main thread, where handleResources fills the adapter or shows the empty view, while errors clear
 * the list. The latest Subscription is kept so that onStop can cancel an unfinished request and
 * set loadPending, which makes onRestart repeat the load. Tapping a row opens
 * ResourceDetailActivity2 with the resource id as an int.
 */
package com.zaltaza.wisdom.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.api.DashboardApi;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.adapter.ResSortMemberAdapter;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendResourceActivity extends BaseCommonActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private String userId;
    private List<NewResource> resources;
    private ResSortMemberAdapter resourceAdapter;

    private DashboardApi apiService;
    private Subscription subscription;
    /**
     * True only between an onStop that cancelled a running request and the next onRestart, which
     * clears the flag and loads again.
     */
    private boolean loadPending;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        customTitle.setTitle("推荐资源");
        apiService = NetworkClient.getInstance().createWrappedService(DashboardApi.class);

        // Empty string when no userId is stored; it is still sent as the userId query parameter.
        userId = (String) SPUtils.get(mContext, "userId", "");

        setupRecyclerView();
        setupRefresh();
        initEmptyView(recyclerView);

        loadResources();

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void loadResources() {
        // Each call overwrites subscription, so onStop can only cancel the most recent request.
        subscription = apiService.fetchPushedResources(userId, TokenUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<NewResource>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is emptied and the empty view shown, and the spinner
                        // stops so the user can swipe again.
                        stopRefreshing(refreshLayout);
                        resourceAdapter.replaceData(new ArrayList<>());
                        resourceAdapter.setEmptyView(notDataView);
                    }

                    @Override
                    public void onNext(BaseResponse<List<NewResource>> rsp) {
                        handleResources(rsp);
                    }
                });
    }

    private void handleResources(BaseResponse<List<NewResource>> rsp) {
        // Resets any load-more footer state before the rows are replaced.
        resourceAdapter.loadMoreComplete();

        // This local variable shadows the resources field; the field stays the list handed to the
        // adapter, which onItemClick indexes.
        List<NewResource> resources = rsp.getData();
        // A null data list is handled the same way as an empty one: load more is disabled and the
        // empty view replaces the rows.
        if (resources != null && resources.size() > 0) {
            resourceAdapter.replaceData(resources);
        } else {
            resourceAdapter.setEnableLoadMore(false);
            resourceAdapter.replaceData(new ArrayList<>());
            resourceAdapter.setEmptyView(notDataView);
        }
        // This also turns on the swipe gesture, which setupRefresh left off until the first
        // response arrives.
        stopRefreshing(refreshLayout);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.refreshColor));
        refreshLayout.setEnabled(false);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resources = new ArrayList<>();
        resourceAdapter = new ResSortMemberAdapter(resources);
        resourceAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(resourceAdapter);
    }

    @Override
    public void onRefresh() {
        // Load more is switched off for the refresh, and handleResources never turns it back on.
        resourceAdapter.setEnableLoadMore(false);
        loadResources();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
        // Concatenating with an empty string turns the id into text whatever its type, and the
        // text is then parsed; e.g. id 42 gives "42" and then 42.
        intent.putExtra("params", Integer.parseInt("" + resources.get(position).getId()));
        startActivity(intent);
    }

    public void stopRefreshing(SwipeRefreshLayout layout) {
        if (layout.isRefreshing()) {
            layout.setRefreshing(false);
        }
        if (!layout.isEnabled()) {
            layout.setEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A request is cancelled only while it is still running, and a reload is scheduled only in
        // that case.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            loadPending = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the activity comes back from a stop, not on first launch, so it
        // never repeats the initial load from initView.
        if (loadPending) {
            loadPending = false;
            loadResources();
        }
    }
}
