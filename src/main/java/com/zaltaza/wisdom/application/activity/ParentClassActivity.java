/*
 * Lists parent classes for the stored user in a paged RecyclerView with a header, a swipe-refresh
 * layout and load-more. Each resume calls onRefresh, which resets pageIndex to 1 and asks the
 * presenter for 15 rows. The presenter delivers the rows to showParentClassList, which replaces or
 * appends data and decides whether another page may exist. Tapping a row opens
 * ParentClassDetailActivity with that row and its student and train ids. The remaining
 * ParentClassView callbacks have empty bodies.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.application.adapter.ParentClassAdapter;
import com.zaltaza.wisdom.application.model.ParentClassEntity;
import com.zaltaza.wisdom.application.presenter.ParentClassPresenter;
import com.zaltaza.wisdom.application.view.ParentClassView;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ParentClassActivity extends BaseActivity<ParentClassPresenter, ParentClassView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, ParentClassView {


    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private ParentClassAdapter adapter;
    /**
     * This is the 1-based page requested next. It advances only after a full page arrives.
     */
    private int pageIndex = 1;

    private View headerView;

    private List<ParentClassEntity.RowsBean> rows;
    private String userId;

    @NonNull
    @Override
    protected PresenterFactory<ParentClassPresenter> getPresenterFactory() {
        return () -> newPresenter();
    }

    private static ParentClassPresenter newPresenter() {
        return new ParentClassPresenter();
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");

        customTitle.setOnLeftClickListener(this::closeActivity);
        initRefreshLayout();
        // The header is inflated before initRecyclerView because that method attaches it to the
        // adapter.
        initHeaderView();
        initRecyclerView();
        initEmptyView(recyclerView);
    }

    private void closeActivity() {
        finish();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_recyclerview, null);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // This list is handed to the adapter. onItemClick reads rows by position from this same
        // field.
        rows = new ArrayList<>();
        adapter = new ParentClassAdapter(rows);
        adapter.setHeaderView(headerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // The swipe gesture starts disabled, and onLoadMoreRequested disables it again.
        refreshLayout.setEnabled(false);
    }

    private void requestData() {
        // The page size of 15 must match the threshold that showParentClassList checks.
        mPresenter.getParentClassList(userId, TokenUtils.getToken(), pageIndex, 15);
    }

    @Override
    public void showParentClassList(ParentClassEntity entity) {
        // Load-more is completed first so the footer settles whatever the response holds.
        adapter.loadMoreComplete();
        if (null != entity && null != entity.getRows()
                && entity.getRows().size() > 0) {
            // This local variable shadows the rows field.
            List<ParentClassEntity.RowsBean> rows = entity.getRows();
            if (1 == pageIndex) {
                adapter.replaceData(rows);
            } else {
                adapter.addData(rows);
            }
            // For example, if page 1 returns 15 rows, pageIndex becomes 2 and load-more stays on.
            // If page 2 then returns 7 rows, they are appended, load-more turns off, and pageIndex
            // stays at 2.
            if (rows.size() < 15) {
                adapter.setEnableLoadMore(false);
            } else {
                pageIndex++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // A null or empty response stops load-more. Only on page 1 is the list cleared and the
            // empty view shown; on later pages the rows already loaded are kept.
            adapter.setEnableLoadMore(false);
            if (1 == pageIndex) {
                adapter.replaceData(new ArrayList<>());
                adapter.setEmptyView(notDataView);
            }
        }

        resetRefreshState(refreshLayout);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_parent_class;
    }

    @Override
    public void onLoadMoreRequested() {
        refreshLayout.setEnabled(false);
        requestData();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 is refetched. It comes back on only when a full
        // page arrives.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        requestData();
    }

    @Override
    public void showClassDetail(ParentClassEntity.RowsBean entity) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ParentClassEntity.RowsBean bean = rows.get(position);
        Intent intent = new Intent(mContext, ParentClassDetailActivity.class);
        intent.putExtra(ParentClassDetailActivity.EXTRA_ENTITY, bean);
        intent.putExtra(ParentClassDetailActivity.EXTRA_STUDENT_ID, bean.getStudentId());
        intent.putExtra(ParentClassDetailActivity.EXTRA_TRAIN_ID, bean.getId());
        startActivity(intent);
    }

    @Override
    public void showCount(int quantity) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1, including a return from the detail page.
        onRefresh();
    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void onDataFailed(String errorMsg) {

    }

    @Override
    public void onSignUpResult(int result) {

    }

    @Override
    public void showToast(String errorMsg) {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showProgressDialog() {

    }
}
