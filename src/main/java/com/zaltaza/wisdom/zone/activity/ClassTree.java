/*
 * Shows a class's tree screen: the tree's height, its growth since yesterday and a paged list of
 * activity entries grouped by date. initView reads the user id from shared preferences and the
 * space, organisation, class and grade from the launching intent, sets up the list and fires three
 * presenter requests together. The ZoneTreeView methods below display the results. showDynamicList
 * turns each page of date groups into header and entry rows and decides whether more pages can
 * load. pageIndex is the counter shared by loadData, onRefresh and onLoadMoreRequested.
 */
package com.zaltaza.wisdom.zone.activity;

import butterknife.ButterKnife;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.zaltaza.wisdom.zone.adapter.ZoneTreeDynamicAdapter;
import com.zaltaza.wisdom.zone.model.ZoneTree;
import com.zaltaza.wisdom.zone.model.ZoneTreeDynamic;
import com.zaltaza.wisdom.zone.model.ZoneTreeDynamicMulti;
import com.zaltaza.wisdom.zone.presenter.ZoneTreePresenter;
import com.zaltaza.wisdom.zone.view.ZoneTreeView;
import com.wbl.wisdom.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClassTree extends BaseActivity<ZoneTreePresenter, ZoneTreeView>
        implements ZoneTreeView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_tree)
    RelativeLayout rlTree;
    @BindView(R.id.txt_dynamic)
    TextView txtDynamic;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txt_grow)
    TextView txtGrow;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The ids and names come from initView, and yesterdayDate is computed once there and reused by
     * every later load, including load-more and refresh.
     */
    private String userId, spaceId, orgId, className, gradeName, extraInfo, yesterdayDate;
    /**
     * Page number sent with the next activity-list request; it starts at 1, advances after a full
     * page and resets to 1 on refresh.
     */
    private int pageIndex = 1;

    private ZoneTreeDynamicAdapter dynamicAdapter;

    /**
     * Row list handed to the adapter at construction; showDynamicList appends to it directly and
     * then notifies the adapter.
     */
    private List<ZoneTreeDynamicMulti> dynamicList;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classtree;
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        spaceId = getIntent().getStringExtra("spaceId");
        orgId = getIntent().getStringExtra("orgId");
        className = getIntent().getStringExtra("className");
        gradeName = getIntent().getStringExtra("gradeName");
        // The title is the grade name followed by the class name with no separator, so grade
        // "Grade 2" and class "Class 3" give "Grade 2Class 3".
        title.setText(gradeName + className);
        ButterKnife.bind(this);
        initYesterdayDate();
        initRefresh();
        initRecyclerView();
        loadData();
        initBackButton();
    }

    /**
     * Subtracting one day through Calendar handles month and year rollover, so the first of a
     * month yields the last day of the previous month, formatted as yyyy-MM-dd.
     */
    private void initYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, - 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        yesterdayDate = sdf.format(calendar.getTime());
    }

    private void initBackButton() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Each call issues the tree-info, activity-page and growth requests together; only the
     * activity request uses pageIndex. The loading dialog shown here is dismissed in
     * showDynamicList or showDynamicError.
     */
    private void loadData() {
        showLoadingDialog();
        mPresenter.getZoneTree(userId, TokenUtils.getToken(), orgId, "3");
        mPresenter.getZoneTreeDynamic(userId, TokenUtils.getToken(), pageIndex, "5", spaceId);
        mPresenter.getZonetTreeIncrease(userId, TokenUtils.getToken(), spaceId, "3", yesterdayDate);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dynamicList = new ArrayList<>();
        dynamicAdapter = new ZoneTreeDynamicAdapter(dynamicList);
        // Registering against the recycler view lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        dynamicAdapter.setOnLoadMoreListener(this, recyclerView);
        dynamicAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(dynamicAdapter);
    }

    @Override
    @NonNull
    protected PresenterFactory<ZoneTreePresenter> getPresenterFactory() {
        // Each invocation builds a fresh presenter through createPresenter.
        return () -> createPresenter();
    }

    private static ZoneTreePresenter createPresenter() {
        return new ZoneTreePresenter();
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void showTreeInfo(ZoneTree info) {
        // The score is shown with an "m" suffix, so 12 becomes "12m".
        tvHeight.setText(info.getScore() + "m");
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showDynamicList(ZoneTreeDynamic info) {
        dismissLoadingDialog();
        List<ZoneTreeDynamic.ListBeanX> list = info.getList();
        // Load-more is finished before the list is inspected, so the footer settles whether or not
        // rows are added.
        dynamicAdapter.loadMoreComplete();
        if (list != null && list.size() > 0) {
            // On the first page the old rows are cleared, so a refresh replaces the list rather
            // than extending it.
            if (pageIndex == 1) {
                dynamicAdapter.replaceData(new ArrayList<>());
            }
            for (int i = 0; i < list.size(); i++) {
                ZoneTreeDynamic.ListBeanX listBeanX = list.get(i);
                List<ZoneTreeDynamic.ListBeanX.ListBean> listBeans = listBeanX.getList();
                // Each non-empty date group adds one type-1 header row with its date text, then
                // one type-2 row per entry; empty groups add nothing. For example, groups with 3
                // and 0 entries yield 4 rows.
                if (listBeans != null && listBeans.size() > 0) {
                    dynamicList.add(new ZoneTreeDynamicMulti(1, listBeanX.getChineseDate()));
                    for (int j = 0; j < listBeans.size(); j++) {
                        dynamicList.add(new ZoneTreeDynamicMulti(2, listBeans.get(j)));
                    }
                }
            }
            dynamicAdapter.notifyDataSetChanged();
            // Fewer than 3 date groups is treated as the last page and stops paging. Otherwise
            // pageIndex advances, for example from 1 to 2, and load-more is turned back on if a
            // refresh had turned it off.
            if (list.size() < 3) {
                dynamicAdapter.setEnableLoadMore(false);
            } else {
                pageIndex ++;
                if (!dynamicAdapter.isLoadMoreEnable()) {
                    dynamicAdapter.setEnableLoadMore(true);
                }
            }
        } else {
            // An empty first page shows the empty view, while an empty later page only ends paging
            // and keeps the rows already shown.
            if (pageIndex == 1) {
                dynamicAdapter.replaceData(new ArrayList<>());
                dynamicAdapter.setEmptyView(notDataView);
            }
            dynamicAdapter.setEnableLoadMore(false);
        }
        // Ends any pull-to-refresh spinner after either branch.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showDynamicError(String errorMsg) {
        dismissLoadingDialog();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void showGrowth(String score) {
        txtGrow.setText(score + "m");
    }

    @Override
    public void showNotice(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void onRefresh() {
        // Load-more is paused while page 1 reloads, and showDynamicList turns it back on if the
        // new first page is full.
        dynamicAdapter.setEnableLoadMore(false);
        pageIndex = 1;
        loadData();
    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(mContext, R.color.refreshColor));
        // The refresh listener is registered, but swipe is disabled, so a pull gesture does not
        // start onRefresh while the layout stays disabled.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more reuses loadData, so the page request goes out with the pageIndex already
        // advanced by showDynamicList.
        loadData();
    }
}
