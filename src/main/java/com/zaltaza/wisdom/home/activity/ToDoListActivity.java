/*
 * Shows the user's to-do items 15 per page: a swipe refresh restarts at page 1, and load more at
 * the end of the list fetches the next page. loadTodos requests pageIndex on an IO thread and
 * hands the result to handleTodoResponse on the main thread, which replaces or appends rows and
 * decides whether more pages exist. pageIndex is shared state: it advances only after a full page,
 * and a refresh resets it. A request cancelled in onStop is sent again in onStart, and tapping a
 * row opens its appUrl in ThirdPartBackWebActivity.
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
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.api.DashboardApi;
import com.zaltaza.wisdom.home.adapter.TodoAdapter;
import com.zaltaza.wisdom.home.model.TodoEntity;
import com.zaltaza.wisdom.network.NetworkClient;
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

public class ToDoListActivity extends BaseCommonActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private String userId;
    /**
     * 1-based number of the next page to request; it moves forward only when a full page of 15
     * rows has arrived.
     */
    private int pageIndex = 1;
    private List<TodoEntity.RowsBean> todoRows;
    private TodoAdapter todoAdapter;

    private DashboardApi apiService;
    private Subscription subscription;
    /**
     * Set by onStop when it cancels an unfinished request, so that onStart knows to send the
     * request again.
     */
    private boolean requestDropped;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        customTitle.setTitle("待办事项");
        apiService = NetworkClient.getInstance().createInterceptedService(DashboardApi.class);

        userId = (String) SPUtils.get(mContext, "userId", "");

        setupRecyclerView();
        setupRefresh();
        initEmptyView(recyclerView);

        loadTodos();

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void loadTodos() {
        // The page size 15 here must match the full-page test in handleTodoResponse, or paging
        // stops early or never stops.
        subscription = apiService.fetchTodoList(userId, TokenUtils.getToken(), pageIndex, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<TodoEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefreshing(refreshLayout);
                        // A failed first page empties the list; a failed later page marks the
                        // footer as failed and leaves pageIndex unchanged, so a retry asks for the
                        // same page.
                        if (pageIndex == 1) {
                            todoAdapter.replaceData(new ArrayList<>());
                            todoAdapter.setEmptyView(notDataView);
                        } else {
                            todoAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<TodoEntity> todoEntityBaseResponse) {
                        handleTodoResponse(todoEntityBaseResponse);
                    }
                });
    }

    private void handleTodoResponse(BaseResponse<TodoEntity> rsp) {
        todoAdapter.loadMoreComplete();

        // Example with 15-row pages: page 1 returns 15 rows, which replace the list and move
        // pageIndex to 2; page 2 returns 6 rows, which are appended and turn load more off, while
        // pageIndex stays at 2.
        List<TodoEntity.RowsBean> rowList = rsp.getData().getRows();
        if (rowList != null && rowList.size() > 0) {
            if (pageIndex == 1) {
                todoAdapter.replaceData(rowList);
            } else {
                todoAdapter.addData(rowList);
            }
            // Fewer than 15 rows marks the last page.
            if (rowList.size() < 15) {
                todoAdapter.setEnableLoadMore(false);
            } else {
                pageIndex++;
                if (!todoAdapter.isLoadMoreEnable()) {
                    todoAdapter.setEnableLoadMore(true);
                }
            }
        } else {
            todoAdapter.setEnableLoadMore(false);

            // An empty later page only stops load more and keeps the rows already shown.
            if (pageIndex == 1) {
                todoAdapter.replaceData(new ArrayList<>());
                todoAdapter.setEmptyView(notDataView);
            }
        }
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
        todoRows = new ArrayList<>();
        todoAdapter = new TodoAdapter(todoRows);
        todoAdapter.setOnLoadMoreListener(this, recyclerView);
        todoAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(todoAdapter);
    }

    @Override
    public void onRefresh() {
        // Load more stays off while page 1 reloads, and a full first page turns it back on.
        todoAdapter.setEnableLoadMore(false);
        pageIndex = 1;
        loadTodos();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TodoEntity.RowsBean todo = todoRows.get(position);
        Intent intent = new Intent(mContext, ThirdPartBackWebActivity.class);
        intent.putExtra("url", todo.getAppUrl());
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is blocked while a further page loads, so it cannot reset pageIndex under
        // that request; stopRefreshing turns it back on afterwards.
        refreshLayout.setEnabled(false);
        loadTodos();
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
    protected void onStart() {
        super.onStart();
        // onStart also runs on first launch, when the flag is still false, so the initial load
        // from initView is not repeated.
        if (requestDropped) {
            requestDropped = false;
            loadTodos();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the latest request is kept here, and unsubscribing drops its response; onStart
        // requests the same page again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            requestDropped = true;
        }
    }

}
