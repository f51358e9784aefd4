/*
 * Shows a paged list of portal entries in a single column, fetching 15 at a time through the
 * presenter and opening either a detail screen or a web page on tap. initView sets up the list,
 * then sends the first request, and results come back through showPortalList or showPortalsError.
 * The page field is shared by all of these: refresh resets it to 1, each full page of 15 moves it
 * forward, and load-more requests reuse it. A failed or short page leaves it unchanged.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.presenter.NewHomePresenter;
import com.zaltaza.wisdom.resource.model.GroupApplication;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.resource.view.NewHomeView;
import com.zaltaza.wisdom.social.activity.PortalDetailActivity;
import com.zaltaza.wisdom.social.adapter.PortalListAdapter;
import com.zaltaza.wisdom.social.model.PortalList;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:动态列表页面
 */
public class DynamicListActivity extends BaseActivity<NewHomePresenter, NewHomeView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NewHomeView {


    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private String userId;
    private PortalListAdapter portalListAdapter;
    private List<SchoolPortal.PortalEntity> portalEntities;
    /**
     * Next page to request, counted from 1; it only moves forward after a full page arrives.
     */
    private int page = 1;

    @Override
    @NonNull
    protected PresenterFactory<NewHomePresenter> getPresenterFactory() {
        // create gives the base class a new NewHomePresenter through newPresenter, so each call
        // builds a fresh one.
        return new PresenterFactory() {
            @Override
            @NonNull
            public BasePresenter create() {
                return newPresenter();
            }

            @NonNull
            public NewHomePresenter newPresenter() {
                return new NewHomePresenter();
            }
        };
    }

    @Override
    public void initView() {
        // Reads the stored user id, or an empty string if none was saved; it is sent with every
        // list request.
        userId = (String) SPUtils.get(mContext, "userId", "");//用户ID
        setupRefresh();
        setupRecyclerView();

        initEmptyView(recyclerView);
        loadPortalList();

        // Listeners are set last because setupListeners uses portalListAdapter, which only exists
        // once setupRecyclerView has run.
        setupListeners();
    }

    private void loadPortalList() {
        // The page size 15 must match the 15 checked in showPortalList, or a full page would be
        // taken as the last one.
        mPresenter.getPortalList(userId, TokenUtils.getToken(), page, 15);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh starts disabled; the listener and colour are still set so the layout
        // works once it is enabled.
        refreshLayout.setEnabled(false);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        portalEntities = new ArrayList<>();
        portalListAdapter = new PortalListAdapter(portalEntities);
        // Registers this activity so that reaching the end of the list calls onLoadMoreRequested.
        portalListAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(portalListAdapter);
    }

    private void setupListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        portalListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped entry from portalEntities, the list given to the adapter, at
                // the tapped position.
                SchoolPortal.PortalEntity portalEntity = portalEntities.get(position);
                String showType = portalEntity.getShowType();
                //进入公告详情
                if (!TextUtils.isEmpty(portalEntity.getContent())) {
                    // Content comes first: an entry with non-empty content opens the detail screen
                    // with the whole entity under "data", whatever its showType.
                    Intent intent = new Intent(mContext, PortalDetailActivity.class);
                    intent.putExtra("data", portalEntity);
                    startActivity(intent);
                } else if ("0".equals(showType)) {//跳转
                    String uri = portalEntity.getUri();
                    Intent intent = new Intent(mContext, ThirdPartBackWebActivity.class);
                    intent.putExtra("url", uri);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showPortalList(PortalList portalList) {
        // Ends the load-more spinner first, so the footer is reset whatever the response holds.
        portalListAdapter.loadMoreComplete();
        // A null, missing or empty result means there is no more data. On page 1 the list is also
        // cleared, the empty view is shown and the title's right action is hidden.
        if (portalList == null || portalList.getQryList() == null || portalList.getQryList().size() <= 0) {
            portalListAdapter.setEnableLoadMore(false);
            if (page == 1) {
                List<SchoolPortal.PortalEntity> mList = new ArrayList<>();
                portalListAdapter.replaceData(mList);
                portalListAdapter.setEmptyView(notDataView);
                customTitle.setRightVisibility(View.GONE);
            }
        } else {
            List<SchoolPortal.PortalEntity> mList = portalList.getQryList();
            if (page == 1) {
                // Page 1 replaces the list, as on the first load or a refresh; later pages are
                // appended.
                portalListAdapter.replaceData(mList);
            } else {
                portalListAdapter.addData(mList);
            }
            // A short page is the last one. Example: page 1 returns 15 items, so page becomes 2
            // and load-more stays on. Page 2 then returns 7; they are appended, load-more is
            // turned off and page stays 2.
            if (mList.size() < 15) {
                portalListAdapter.setEnableLoadMore(false);
            } else {
                page++;

                //获取数据成功后判断加载更多按钮的状态，如果不可点，则可点击
                boolean loadMoreEnable = portalListAdapter.isLoadMoreEnable();
                if (!loadMoreEnable) {
                    portalListAdapter.setEnableLoadMore(true);
                }
            }
        }
        // Called on every branch, after the adapter has its data.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showPortalsError(String errorMsg) {
        // On failure page is left as it was, so the next load-more asks for the same page again;
        // loadMoreFail puts the footer into its failed state.
        resetRefreshState(refreshLayout);
        portalListAdapter.loadMoreComplete();
        portalListAdapter.loadMoreFail();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_dynamic_list;
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while a refresh is pending so scrolling can't ask for a later
        // page at the same time; showPortalList turns it back on after a full page.
        portalListAdapter.setEnableLoadMore(false);

        page = 1;
        loadPortalList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page is being appended, so a refresh can't reset
        // page in the middle of that request.
        refreshLayout.setEnabled(false);
        loadPortalList();
    }

    /**
     * This and the other empty NewHomeView callbacks below are not used by this list and do
     * nothing.
     */
    @Override
    public void showBanners(List<HomeBanner> homeBanners) {

    }

    @Override
    public void showBannerError(String errorMsg) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showGroupApps(List<GroupApplication> groupApplications) {

    }

    @Override
    public void showGroupError(String errorMsg) {

    }

    @Override
    public void showQuickApps(List<QuickApps> quickApps) {

    }

    @Override
    public void showQuickAppsError(String errorMsg) {

    }

    @Override
    public void showActivities(List<NewResource> newResources) {

    }

    @Override
    public void showActivitiesError(String errorMsg) {

    }

}
