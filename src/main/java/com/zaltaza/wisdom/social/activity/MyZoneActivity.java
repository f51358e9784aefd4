/*
 * Builds a circle screen from three presenter requests: the user's joined circles and the hot
 * circles, both shown as preview grids in a list header, and a paged list of hot topics below
 * them. initView must create topicAdapter in initRecyclerView before initHeaderView attaches the
 * header to it; loadZoneData then sends all three requests. The presenter answers through the
 * Success and Fail callbacks, which fill or hide each header section. pageNum and isRefreshing
 * track topic paging. Taps open detail or all-circle screens, and a ZoneStateEvent from EventBus
 * reloads both circle lists.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.presenter.MyZonePresenter;
import com.zaltaza.wisdom.mine.view.MyZoneView;
import com.zaltaza.wisdom.social.adapter.TopicAdapter;
import com.zaltaza.wisdom.social.adapter.ZoneHeaderAdapter;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.Topic;
import com.zaltaza.wisdom.social.model.ZoneState;
import com.zaltaza.wisdom.social.model.ZoneStateEvent;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.NoScrollGridView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 圈子页面：我加入的圈子、热门圈子和热门话题
 */
public class MyZoneActivity extends BaseActivity<MyZonePresenter, MyZoneView> implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, MyZoneView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;

    // 我加入的圈子
    LinearLayout joinLayout; // 布局，用来判断是否隐藏
    TextView joinTitleView; // 圈子标题包含个数
    LinearLayout joinMoreLayout; // 更多布局
    NoScrollGridView joinGrid; // 展示前面几个

    // 热门圈子
    LinearLayout hotLayout; // 布局，用来判断是否隐藏
    TextView hotTitleView; // 圈子标题包含个数
    LinearLayout hotMoreLayout; // 更多布局
    NoScrollGridView hotGrid; // 热门圈子，展示前八个


    // 热门圈子话题
    LinearLayout hotTopicLayout; // 热门圈子话题整体布局，根据有没有数据来判断隐藏
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Handed to TopicAdapter; topic clicks and detail results read rows from this list by
     * position.
     */
    private List<Topic.RowsEntity> topics; // 话题集合
    private TopicAdapter topicAdapter; // 话题适配器
    private View headerView;  // recyclerView头部
    /**
     * With 4, the joined grid previews up to 4 circles and the hot grid up to 8 (previewCount *
     * 2); each "more" link shows only when its list is longer than that.
     */
    private int previewCount = 4; // head预览的展示个数
    private ArrayList<MyZone> joinedZoneList; // 我加入的圈子集合，跳转到后面页面使用
    private ArrayList<MyZone> hotZoneList; // 热门圈子集合，跳转到后面页面使用

    private String userId;
    private boolean isRefreshing;
    /**
     * The next topic page to request, starting at 1; it advances only after a full page of 15 rows
     * arrives.
     */
    private int pageNum = 1;

    private ZoneHeaderAdapter joinAdapter; // 适配器
    private List<MyZone> joinedZones; // 列表
    private ZoneHeaderAdapter hotAdapter; // 适配器
    private List<MyZone> hotZones; // 列表

    /**
     * Of these codes, only topicRequestCode is checked in onActivityResult.
     */
    private int topicRequestCode = 0x1;
    private int zoneRequestCode = 0x2;
    private int extraRequestCode = 0x3;

    @Override
    public void initView() {
        // Falls back to "" when no userId is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");

        initRefreshLayout();
        initEmptyView(recyclerView);
        initRecyclerView();
        initHeaderView();

        loadZoneData(); // 加载圈子数据

        initListeners();
    }

    private void initHeaderView() {
        // The parent only supplies layout params, since attachToRoot is false; the view becomes
        // the adapter's header at the end of this method instead.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_zone, (ViewGroup) recyclerView.getParent(), false);

        // 我加入的
        joinLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_zone_join);
        joinTitleView = (TextView) ButterKnife.findById(headerView, R.id.tv_zone_join);
        joinMoreLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_zone_join_more);
        joinGrid = (NoScrollGridView) ButterKnife.findById(headerView, R.id.gv_zone_join);

        // 热门圈子
        hotLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_zone_hot);
        hotTitleView = (TextView) ButterKnife.findById(headerView, R.id.tv_zone_hot);
        hotMoreLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_zone_hot_more);
        hotGrid = (NoScrollGridView) ButterKnife.findById(headerView, R.id.gv_zone_hot);

        // 热门话题
        hotTopicLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_hot_topic);


        // Needs topicAdapter, which initRecyclerView creates, so this method must run after it.
        topicAdapter.addHeaderView(headerView);
    }

    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        joinGrid.setOnItemClickListener(this);
        hotGrid.setOnItemClickListener(this);

        joinMoreLayout.setOnClickListener(this);
        hotMoreLayout.setOnClickListener(this);

        topicAdapter.setOnItemClickListener(this);
    }

    private void loadZoneData() {
        // TextUtils.isEmpty is true for both null and "", so the token is sent as "" in either
        // case. The topic request asks for page pageNum with 15 rows, the same size that
        // getHotTopicSuccess uses to detect the last page.
        mPresenter.getZoneInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), "");
        mPresenter.getHotZoneInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), "");
        mPresenter.getHotTopic(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), pageNum, 15);
    }

    private void initRecyclerView() {
        // 线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        topics = new ArrayList<>();
        topicAdapter = new TopicAdapter(topics);
        topicAdapter.setOnLoadMoreListener(this, recyclerView); // 上拉加载
        recyclerView.setAdapter(topicAdapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh starts disabled.
        refreshLayout.setEnabled(false);
    }

    @NonNull
    @Override
    protected PresenterFactory<MyZonePresenter> getPresenterFactory() {
        return new PresenterFactory<MyZonePresenter>() {
            @NonNull
            @Override
            public MyZonePresenter create() {
                return new MyZonePresenter();
            }
        };
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so that a page request does not run alongside the refresh.
        // pageNum is reset to 1 so the reply replaces the list rather than appending to it.
        topicAdapter.setEnableLoadMore(false);

        isRefreshing = true;
        pageNum = 1;
        loadZoneData();
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Reloads all three requests, both circle lists as well as the topic page at the current
        // pageNum.
        refreshLayout.setEnabled(false);

        loadZoneData();
    }

    @Override
    public void getZoneInfoFail(String errorCode) {
        joinLayout.setVisibility(View.GONE);
    }

    @Override
    public void getZoneInfoSuccess(List<MyZone> list) {
        // Example: 6 joined circles with previewCount 4 shows the "more" link, fills the grid with
        // the first 4, and puts 6 in the title.
        if (list != null && (list.size() > 0)) {

            // The whole list is kept for the "more" screen; the cast throws ClassCastException if
            // the presenter delivers a List that is not an ArrayList.
            joinedZoneList = (ArrayList<MyZone>) list;

            joinLayout.setVisibility(View.VISIBLE);
            if (list.size() > previewCount) {
                joinMoreLayout.setVisibility(View.VISIBLE);
            } else {
                joinMoreLayout.setVisibility(View.GONE);
            }

            // For a longer list this is a subList view, so joinedZones shares its backing storage
            // with joinedZoneList.
            joinedZones = limitList(list, previewCount);
            joinAdapter = new ZoneHeaderAdapter(mContext, joinedZones);
            joinGrid.setAdapter(joinAdapter);

            joinTitleView.setText("我加入的圈子(" + list.size() + ")个");
        } else {
            joinLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void getHotZoneInfoSuccess(List<MyZone> list) {
        if (list != null && (list.size() > 0)) {

            hotZoneList = (ArrayList<MyZone>) list;

            hotLayout.setVisibility(View.VISIBLE);
            // Example: 10 hot circles is more than 8, so the "more" link shows and the grid
            // previews the first 8.
            if (list.size() > previewCount * 2) {
                hotMoreLayout.setVisibility(View.VISIBLE);
            } else {
                hotMoreLayout.setVisibility(View.GONE);
            }

            hotZones = limitList(list, previewCount * 2);
            hotAdapter = new ZoneHeaderAdapter(mContext, hotZones);
            hotGrid.setAdapter(hotAdapter);

            hotTitleView.setText("热门圈子(" + list.size() + ")个");
        } else {
            hotLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHotZoneInfoFail(String e) {
        hotLayout.setVisibility(View.GONE);
    }

    @Override
    public void getHotTopicSuccess(Topic data) {
        // Ends the load-more loading state first, whatever the reply contains.
        topicAdapter.loadMoreComplete();
        if (data != null && (data.getRows().size() > 0)) {
            hotTopicLayout.setVisibility(View.VISIBLE);
            List<Topic.RowsEntity> rowsList = data.getRows();
            // Page 1 means either the first load or a refresh, so the rows replace the list
            // instead of being appended.
            if (pageNum == 1) {
                topicAdapter.replaceData(rowsList);
                isRefreshing = false;
            } else {
                topicAdapter.addData(rowsList);
            }

            // Example: a page of 15 rows moves pageNum from 1 to 2 and keeps load-more on; a page
            // of 9 rows ends paging and switches load-more off.
            if (rowsList.size() < 15) {
                topicAdapter.loadMoreEnd(true);
                topicAdapter.setEnableLoadMore(false);
            } else {
                pageNum = pageNum + 1;
                if (!topicAdapter.isLoadMoreEnable()) {
                    topicAdapter.setEnableLoadMore(true);
                }
            }
        } else if (pageNum == 1) {
            hotTopicLayout.setVisibility(View.GONE);
        } else {
            topicAdapter.loadMoreEnd(true);
            topicAdapter.setEnableLoadMore(false);
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void getHotTopicFail(String e) {
        resetRefreshState(refreshLayout);
        topicAdapter.loadMoreFail();
        // isRefreshing is cleared only by a non-empty first page. A failure during a refresh hides
        // the section, but a failure on the initial load leaves it visible.
        if (isRefreshing) {
            hotTopicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 集合截取
     */
    private List<MyZone> limitList(List<MyZone> list, int count) {
        // For a non-null list, returns the list itself when it has at most count items, and
        // otherwise a view of its first count items.
        if (list != null && list.size() <= count) {
            return list;
        } else if (list.size() > count) {
            return list.subList(0, count);
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyZone zone;
        // The grid's id selects the preview list whose position was tapped; that list holds the
        // items shown in that grid.
        switch (parent.getId()) {
            case R.id.gv_zone_join:
                zone = joinedZones.get(position);
                Intent join = new Intent(mContext, ZoneDetailActivity.class);
                join.putExtra("circleId", zone.getCircleId());
                startActivity(join);
                break;
            case R.id.gv_zone_hot:
                zone = hotZones.get(position);
                Intent hot = new Intent(mContext, ZoneDetailActivity.class);
                hot.putExtra("circleId", zone.getCircleId());
                startActivity(hot);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // Both "more" links open AllZoneActivity. The joined link adds zoneList and type only when
        // the preview list is non-empty, and otherwise starts the screen without extras.
        Intent intentZone = new Intent(mContext, AllZoneActivity.class);
        switch (view.getId()) {
            case R.id.ll_zone_join_more: // 查看更多圈子
                // 点击更多时候判断是否有圈子
                if (joinedZones != null && joinedZones.size() > 0) {
                    intentZone.putParcelableArrayListExtra("zoneList", joinedZoneList);
                    intentZone.putExtra("type", "mine");
                }
                break;
            case R.id.ll_zone_hot_more: // 查看更多热门圈子
                intentZone.putParcelableArrayListExtra("zoneList", hotZoneList);
                intentZone.putExtra("type", "hot");
                break;
        }

        startActivity(intentZone);
    }

    // 某一个话题被点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is also sent to the detail screen, which returns it so onActivityResult can
        // find the same row.
        Topic.RowsEntity rowsEntity = topics.get(position);
        String postId = rowsEntity.getPostId();
        if (!TextUtils.isEmpty(postId)) {
            // 跳转到话题详情
            Intent intent = new Intent(mContext, TopicDetailActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("position", position);
            startActivityForResult(intent, topicRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the topic request is handled. A missing position extra defaults to
        // -1 and skips the update.
        if (resultCode == RESULT_OK) {
            if (requestCode == topicRequestCode) {
                // 话题详情返回后阅读数加一
                int intExtra = data.getIntExtra("position", -1);
                if (intExtra > -1) {
                    Topic.RowsEntity rowsEntity = topics.get(intExtra);
                    // The read count is stored as a string, so it is parsed, incremented and
                    // turned back into a string, for example "12" becomes "13".
                    rowsEntity.setReadCount((Integer.parseInt(rowsEntity.getReadCount()) + 1) + "");
                    topicAdapter.setData(intExtra, rowsEntity);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // activity's whole life, even while it is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 圈子状态变化后重新请求圈子数据
    @Subscribe
    public void onZoneStateChange(ZoneStateEvent event) {
        // Only the two circle lists are requested again; the topic list and pageNum stay
        // unchanged.
        if (event != null) {
            mPresenter.getZoneInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), "");
            mPresenter.getHotZoneInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), "");
        }
    }

    @Override
    public void getZoneStateSuccess(ZoneState zoneState) {

    }

    @Override
    public void getZoneStateFail(String s) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_zone;
    }
}
