/*
 * Shows a paged list of portal entries for one space and portal type, both read from the launching
 * intent, and opens a detail screen for a tapped entry. initView wires the views and asks
 * PortalListPresenter for page 1, and the presenter answers through showPortalList or loadFail.
 * Scrolling to the end calls onLoadMoreRequested and pulling down calls onRefresh; both request
 * the page held in pageIndex, with a page size of 15. pageIndex and the refreshing flag are the
 * shared state: showPortalList advances pageIndex after each full page and uses refreshing to
 * choose between replacing and appending the adapter's data.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.adapter.PortalListAdapter;
import com.zaltaza.wisdom.social.model.PortalList;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.zaltaza.wisdom.social.presenter.PortalListPresenter;
import com.zaltaza.wisdom.social.view.PortalListView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class PortalListActivity extends BaseActivity<PortalListPresenter, PortalListView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PortalListView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private String spaceId;
    private String portalType;
    private String userId;
    private List<SchoolPortal.PortalEntity> portalEntities;
    private PortalListAdapter adapter;

    /**
     * Next page to request, starting at 1; only showPortalList advances it and only onRefresh
     * resets it.
     */
    private int pageIndex = 1;
    // true while a pull-to-refresh is pending, so the next page replaces the list
    boolean refreshing;

    @Override
    @NonNull
    protected PresenterFactory<PortalListPresenter> getPresenterFactory() {
        return new PresenterFactory<PortalListPresenter>() {
            @Override
            @NonNull
            public PortalListPresenter create() {
                return new PortalListPresenter();
            }
        };
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {
        // pageIndex is left as it was, so the next load-more asks for the same page again.
        resetRefreshState(refreshLayout);
        adapter.loadMoreFail();
    }

    @Override
    public void showPortalList(PortalList portalList) {
        // A null or empty result empties the list and shows the empty view on page 1, and ends
        // load-more on a later one, where the list stays and so does pull-to-refresh. On page 1 it
        // also stops the spinner and disables pull-to-refresh. pageIndex stays unchanged.
        if (portalList == null||portalList.getQryList().size()<=0){
            adapter.loadMoreEnd(true);
            if(pageIndex == 1){
                adapter.replaceData(new ArrayList<SchoolPortal.PortalEntity>());
                adapter.setEmptyView(notDataView);
            }else{
                resetRefreshState(refreshLayout);
                return;
            }
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            if(refreshLayout.isEnabled()){
                refreshLayout.setEnabled(false);
            }
            return;
        }
        List<SchoolPortal.PortalEntity>  list = portalList.getQryList();
        adapter.loadMoreComplete();
        // With refreshing set, the page replaces whatever was shown, so a refresh after three
        // pages leaves only the 15 fresh entries.
        if (refreshing){
            adapter.setNewData(list);
            refreshing = false;
        }else{
            adapter.addData(list);
        }
        // a page shorter than the page size means there is nothing more to load
        if (list.size() < 15){
            adapter.loadMoreEnd(true);
            adapter.setEnableLoadMore(false);
        }else{
            // Example: a first page of 15 moves pageIndex from 1 to 2, so the next load-more asks
            // for page 2; a later page of 7 is appended and ends load-more with pageIndex still 2.
            pageIndex += 1;
            // Load-more may have been switched off by onRefresh, so a full page turns it back on.
            if(!adapter.isLoadMoreEnable()){
                adapter.setEnableLoadMore(true);
            }
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String pMessage) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_portal_list;
    }

    @Override
    public void initView() {
        // userId falls back to an empty string when none is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        // Without an intent or these extras, spaceId and portalType stay null, are sent as such,
        // and the title is not set.
        if(intent != null){
            spaceId = intent.getStringExtra("spaceId");
            portalType = intent.getStringExtra("portalType");
        }
        setTitleForType(portalType);
        initRefreshLayout();
        // The adapter must exist before the empty view, the first request and the listeners use
        // it, so this runs before them.
        initRecyclerView();
        initEmptyView(recyclerView);
        loadPortalList();
        bindListeners();
    }

    private void bindListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // The tapped entry is read by position from the adapter's data (the list a refresh put
        // there) and passed under "data". It must be Parcelable, or the cast throws.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext,PortalDetailActivity.class);
                intent.putExtra("data",(Parcelable) baseQuickAdapter.getData().get(i));
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh starts disabled; it is turned off again while a load-more runs and after
        // an empty first page.
        refreshLayout.setEnabled(false);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        portalEntities = new ArrayList<>();
        adapter = new PortalListAdapter(portalEntities);
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void setTitleForType(String portalType) {
        // Only the codes "4" to "8" set a title; an empty, null or other value keeps the layout's
        // title.
        if(!TextUtils.isEmpty(portalType)){
            switch (portalType){
                case "4":
                    customTitle.setTitle(getString(R.string.school_notice));
                    break;
                case "5":
                    customTitle.setTitle(getString(R.string.education_news));
                    break;
                case "6":
                    customTitle.setTitle(getString(R.string.campus_style));
                    break;
                case "7":
                    customTitle.setTitle(getString(R.string.teaching_activity));
                    break;
                case "8":
                    customTitle.setTitle(getString(R.string.education_dynamics));
                    break;
            }
        }

    }

    private void loadPortalList() {
        // An absent token is sent as an empty string, and 15 is the page size, which must match
        // the short-page check in showPortalList.
        mPresenter.getPortalListInfo(userId, TextUtils.isEmpty(GlobalToken.getToken())?"":GlobalToken.getToken(), portalType, spaceId, pageIndex, 15);

    }

    @Override
    public void onRefresh() {
        // Load-more is paused so a scroll to the end cannot request a page while page 1 is
        // reloading; a full page turns it back on.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        refreshing = true;
        loadPortalList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled during a load-more, so a refresh cannot reset pageIndex and
        // the refreshing flag mid-request.
        refreshLayout.setEnabled(false);
        loadPortalList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }
}
