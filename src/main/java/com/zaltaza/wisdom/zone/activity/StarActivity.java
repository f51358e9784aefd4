/*
 * Shows a paged three-column grid of star entries for one space, whose id arrives in the launching
 * intent. initView reads the stored userId, builds the grid and adapter, disables pull-to-refresh,
 * and asks the presenter for page 1. The presenter answers through showStarList or showToast, and
 * both close the loading dialog and re-enable refresh through resetRefreshState. page is shared by
 * refresh, load-more and showStarList: refresh resets it to 1, and showStarList advances it only
 * after a page of at least ten items.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.LoadMoreView;
import com.zaltaza.wisdom.zone.adapter.ZoneStarAdapter;
import com.zaltaza.wisdom.zone.presenter.StarPresenter;
import com.zaltaza.wisdom.zone.model.ZoneStar;
import com.zaltaza.wisdom.zone.view.StarView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class StarActivity extends BaseActivity<StarPresenter, StarView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, StarView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;

    /**
     * Number of the page the next request asks for; a page-1 result replaces the list, and later
     * pages append to it.
     */
    private int page = 1;

    private List<ZoneStar.ListBean> starList;
    private ZoneStarAdapter adapter;
    private String spaceId,userId;

    @Override
    public void initView() {
        //初始化
        customTitle.setTitle("今日之星");
        userId = (String) SPUtils.get(mContext,"userId","");
        spaceId = getIntent().getStringExtra("spaceId");
        setupRecyclerView();
        setupRefresh();
        initEmptyView(recyclerView);
        loadStarList();
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void loadStarList(){
        showLoadingDialog();
        // The page size is sent as a string; since showToast never changes page, a retry after a
        // failure asks for the same page.
        mPresenter.getZoneStar(userId, TokenUtils.getToken(),spaceId,page,"15");
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Refresh stays off until the first response arrives; resetRefreshState turns it on.
        refreshLayout.setEnabled(false);
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(70));
        starList = new ArrayList<>();
        adapter = new ZoneStarAdapter(starList);
        adapter.setOnItemClickListener(this);
        // Load-more is tied to this RecyclerView, so scrolling near the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        recyclerView.setAdapter(adapter);
    }

    private static StarPresenter createPresenter() {
        return new StarPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<StarPresenter> getPresenterFactory() {
        return () -> createPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_star;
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
    public void onRefresh() {
        // Load-more is switched off during a refresh so both cannot request at once; showStarList
        // turns it back on after a full page.
        adapter.setEnableLoadMore(false);
        page = 1;
        loadStarList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Likewise, pull-to-refresh is disabled during a load-more request until resetRefreshState
        // re-enables it.
        refreshLayout.setEnabled(false);
        loadStarList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showStarList(ZoneStar starList) {
        dismissLoadingDialog();
        List<ZoneStar.ListBean> list = starList.getList();
        // Runs before the branches so the footer leaves its loading state whatever came back.
        adapter.loadMoreComplete();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
            // Example: on page 1 with 15 items, the list is replaced, page becomes 2 and load-more
            // is on. A later page of 7 items is appended, load-more turns off, and page stays 2.
            if (list.size() < 10) {
                adapter.setEnableLoadMore(false);
            } else {
                page++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // An empty first page clears old rows and shows notDataView; an empty later page keeps
            // the rows already shown and only stops load-more.
            if (page == 1) {
                adapter.replaceData(new ArrayList<>());
                adapter.setEmptyView(notDataView);
            }
            adapter.setEnableLoadMore(false);
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showToast(String error) {
        dismissLoadingDialog();
        // Puts the footer into its failed state; page is untouched, so the next load-more asks for
        // the same page again.
        adapter.loadMoreFail();
        resetRefreshState(refreshLayout);
        ToastUtils.show(error);
    }

    @Override
    public void resetRefreshState(SwipeRefreshLayout mLayout) {
        // Checks before setting, so the call is harmless when refresh is already idle and enabled.
        if (mLayout.isRefreshing()) {
            mLayout.setRefreshing(false);
        }
        if (!mLayout.isEnabled()) {
            mLayout.setEnabled(true);
        }
    }
}
