/*
 * Paged list of homework drafts, fetched 5 at a time through HomeWorkHomePagePresenter with the
 * stored user id and token. initView sets up swipe refresh, the list and the empty view before the
 * first request. The presenter answers through onHomeWorkLoaded or onLoadError, which merge the
 * rows, advance pageIndex and stop load-more after a short page. Tapping a row opens DraftActivity
 * with that row. A HomeWorkUpdateEvent, such as the one DraftActivity posts from onShareLoaded,
 * reloads the list from page 1.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.zaltaza.wisdom.homework.adapter.HomeWorkHomePageAdapter;
import com.zaltaza.wisdom.homework.presenter.HomeWorkHomePagePresenter;
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;
import com.zaltaza.wisdom.homework.model.HomeWorkUpdateEvent;
import com.zaltaza.wisdom.homework.view.HomeWorkHomePageView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 草稿箱列表 （显示所有草稿）
 **/
public class DraftBoxActivity extends BaseActivity<HomeWorkHomePagePresenter, HomeWorkHomePageView> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, HomeWorkHomePageView {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;//标题
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The next page to request. It starts at 1, is reset to 1 by onRefresh, and goes up only after
     * a full page.
     */
    private int pageIndex = 1;
    /**
     * The page size also marks the last page: any page shorter than 5 rows ends load-more.
     */
    private int pageSize = 5;
    private HomeWorkHomePageAdapter homeWorkAdapter;
    private List<HomeWorkHomePageListInfo.RowsBean> homeWorkList;
    private int requestCode = 1;
    private String userId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_draftbox;
    }

    @Override
    public void onRefresh() {
        // Swipe and load-more are turned off while page 1 reloads, so a load-more request cannot
        // run alongside it.
        refreshLayout.setEnabled(false);
        homeWorkAdapter.setEnableLoadMore(false);
        pageIndex = 1;
        requestHomeWorkList();
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        // The loading dialog opened here is closed by both onHomeWorkLoaded and onLoadError.
        showLoadingDialog();
        initRefreshLayout();
        initRecyclerView();
        initEmptyView(recyclerView);
        requestHomeWorkList();
        // Listeners are wired after initRecyclerView, because they attach to homeWorkAdapter.
        initListeners();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more requests pageIndex as it stands, which the last full page already moved
        // forward.
        requestHomeWorkList();
    }

    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        homeWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, DraftActivity.class);
                // The row is passed as "JobList", the extra that DraftActivity.initView reads.
                intent.putExtra("JobList", (HomeWorkHomePageListInfo.RowsBean) homeWorkAdapter.getData().get(i));
                startActivityForResult(intent, requestCode);
            }
        });
    }

    private void requestHomeWorkList() {
        mPresenter.getHomeWorkHomePageInfo(userId, TokenUtils.getToken(), pageIndex, pageSize);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        homeWorkList = new ArrayList<>();
        homeWorkAdapter = new HomeWorkHomePageAdapter(homeWorkList);
        homeWorkAdapter.setOnLoadMoreListener(this, recyclerView);
        homeWorkAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(homeWorkAdapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Swipe-to-refresh starts out disabled.
        refreshLayout.setEnabled(false);
    }


    @NonNull
    @Override
    protected PresenterFactory<HomeWorkHomePagePresenter> getPresenterFactory() {
        return new PresenterFactory<HomeWorkHomePagePresenter>() {
            @NonNull
            @Override
            public HomeWorkHomePagePresenter create() {
                return new HomeWorkHomePagePresenter();
            }
        };
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onHomeWorkLoaded(HomeWorkHomePageListInfo result) {
        List<HomeWorkHomePageListInfo.RowsBean> rowsBeans = result.getRows();
        // The load-more spinner is stopped before the rows are merged.
        homeWorkAdapter.loadMoreComplete();
        if (rowsBeans != null && rowsBeans.size() > 0) {
            // Page 1 replaces the list and later pages append to it. With 12 drafts, pages 1 and 2
            // return 5 rows each and move pageIndex to 2 and then 3; page 3 returns 2 rows and
            // turns load-more off.
            if (pageIndex == 1) {
                homeWorkAdapter.replaceData(rowsBeans);
            } else {
                homeWorkAdapter.addData(rowsBeans);
            }
            if (rowsBeans.size() < pageSize) {
                homeWorkAdapter.setEnableLoadMore(false);
            } else {
                pageIndex++;
                if (!homeWorkAdapter.isLoadMoreEnable()) {
                    homeWorkAdapter.setEnableLoadMore(true);
                }
            }
        } else {
            // An empty first page clears the list and shows notDataView. An empty later page only
            // stops load-more.
            if (pageIndex == 1) {
                homeWorkAdapter.replaceData(new ArrayList<HomeWorkHomePageListInfo.RowsBean>());
                homeWorkAdapter.setEmptyView(notDataView);
            }
            homeWorkAdapter.setEnableLoadMore(false);
        }
        resetRefreshState(refreshLayout);
        dismissLoadingDialog();
    }

    @Override
    public void onLoadError(String msg) {
        // On failure pageIndex stays the same, so the next load-more asks for the same page again.
        homeWorkAdapter.loadMoreFail();
        resetRefreshState(refreshLayout);
        dismissLoadingDialog();
        ToastUtils.show(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the event subscription tied to
        // this activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onHomeWorkUpdate(HomeWorkUpdateEvent event) {
        // Any update event reloads the whole list from page 1 through onRefresh.
        if (event != null) {
            onRefresh();
        }
    }

}
