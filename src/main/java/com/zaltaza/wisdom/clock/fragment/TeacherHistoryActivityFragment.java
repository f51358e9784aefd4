/*
 * Shows a paged list of past activities for the stored user, filtered by the tag argument.
 * initView requests page 1, and showHistoryData either replaces the list on page 1 or appends to
 * it on later pages. When a full page of 10 rows arrives, pageNo is advanced and load-more is
 * enabled, and the adapter's load-more callback then requests the next page. Tapping a row opens a
 * detail activity with that row's entity. pageNo and the adapter's load-more state are shared
 * between the request methods and the callbacks.
 */
package com.zaltaza.wisdom.clock.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.activity.TeacherPunchDynamicActivity;
import com.zaltaza.wisdom.clock.adapter.TeacherHistoryActivityAdapter;
import com.zaltaza.wisdom.clock.presenter.TeacherHistoryActivityPresenter;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.clock.model.TeacherHistoryActivityModel;
import com.zaltaza.wisdom.clock.view.TeacherHistoryActivityView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherHistoryActivityFragment extends BaseFragment<TeacherHistoryActivityPresenter,TeacherHistoryActivityView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,TeacherHistoryActivityView{
    @BindView(R.id.rl_clock_history)
    RecyclerView rlClockHistory;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private String userId;
    private TeacherHistoryActivityAdapter historyAdapter;
    /**
     * The list is given to the adapter, and openPunchDetail reads from it by clicked position.
     */
    private List<PunchEntity> punchEntities;
    private String tag;
    private String activityId;
    /**
     * The next page to request. It starts at 1 and advances only after a full page arrives.
     */
    private int pageNo = 1;


    @Override
    protected void managerArguments() {
        tag = getArguments().getString("tag");
    }

    @Override
    protected void initView() {
        showLoadingDialog();
        // Read through SPUtils under the key "userId", with "" as the fallback.
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupRefresh();
        setupRecyclerView();
        initEmptyView(rlClockHistory);
        loadHistory();
        // Must run after setupRecyclerView, because it uses historyAdapter.
        bindItemClick();

    }

    private void bindItemClick() {
        historyAdapter.setOnItemClickListener(this::openPunchDetail);
    }

    private void openPunchDetail(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position comes from the adapter's click callback.
        PunchEntity punchEntity = punchEntities.get(i);
        Intent intent = new Intent(mContext, TeacherPunchDynamicActivity.class);
        intent.putExtra("entity",punchEntity);
        startActivity(intent);
    }

    private void loadHistory() {
        // The page size "10" must match the threshold of 10 in showHistoryData, or paging stops or
        // repeats too early.
        mPresenter.getHistoryActivity(userId, TokenUtils.getToken(),tag,String.valueOf(pageNo),"10");
    }

    private void setupRecyclerView() {
        rlClockHistory.setLayoutManager(new LinearLayoutManager(mContext));

        punchEntities = new ArrayList<>();
        historyAdapter = new TeacherHistoryActivityAdapter(punchEntities);
        // Ties load-more to this RecyclerView, so scrolling to the end calls onLoadMoreRequested.
        historyAdapter.setOnLoadMoreListener(this, rlClockHistory);
        historyAdapter.setLoadMoreView(new CustomLoadMoreView());
        rlClockHistory.setAdapter(historyAdapter);

    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh is disabled from the start.
        refreshLayout.setEnabled(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_historyactivity;
    }

    @NonNull
    @Override
    protected PresenterFactory<TeacherHistoryActivityPresenter> getPresenterFactory() {
        return new PresenterFactory<TeacherHistoryActivityPresenter>() {
            @NonNull
            @Override
            public TeacherHistoryActivityPresenter create() {
                return new TeacherHistoryActivityPresenter();
            }
        };
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off so that no next-page request runs while page 1 reloads.
        historyAdapter.setEnableLoadMore(false);
        pageNo = 1;
        loadHistory();
    }

    @Override
    public void onLoadMoreRequested() {
        // The refresh gesture is disabled while a further page is loading.
        refreshLayout.setEnabled(false);
        loadHistory();
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showHistoryData(TeacherHistoryActivityModel data) {
        dismissLoadingDialog();
        List<PunchEntity> rows = data.getRows();
        // The load-more footer's busy state is ended first, whatever the response holds.
        historyAdapter.loadMoreComplete();
        if(null!=rows&&rows.size()>0){
            // For example, 10 rows on page 1 replace the list, move pageNo to 2 and enable
            // load-more. A later response with 4 rows is appended and turns load-more off, leaving
            // pageNo at 2.
            if (pageNo == 1) {
                historyAdapter.replaceData(rows);
            } else {
                historyAdapter.addData(rows);
            }
            if (rows.size() < 10) {
                historyAdapter.setEnableLoadMore(false);
            } else {
                ++pageNo;
                if (!historyAdapter.isLoadMoreEnable()) {
                    historyAdapter.setEnableLoadMore(true);
                }
            }
        }else{
            // No rows on page 1 clears the list and shows the no-data view. No rows on a later
            // page keeps the rows already shown.
            if (pageNo == 1) {
                historyAdapter.replaceData(new ArrayList<PunchEntity>());
                historyAdapter.setEmptyView(notDataView);
            }
            historyAdapter.setEnableLoadMore(false);
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showLoadError(String msg) {
        // pageNo is left unchanged, so the next request asks for the same page again.
        dismissLoadingDialog();
        historyAdapter.loadMoreComplete();
        resetRefreshState(refreshLayout);
    }
}
