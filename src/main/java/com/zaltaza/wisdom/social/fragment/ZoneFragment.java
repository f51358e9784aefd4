/*
 * Shows a four-column grid of the user's joined zones followed by recommended zones, filled in by
 * two chained presenter calls. loadZoneInfo asks for joined zones. showJoinedZones rebuilds the
 * shared zoneSections list and then requests hot zones. showRecommendedZones, or
 * onRecommendZoneFailed, hands zoneSections to the adapter and dismisses the loading dialog. Item
 * clicks read zoneSections by adapter position and open detail or list screens, and a join reply
 * or an EventBus ZoneStateEvent starts the whole load again.
 */
package com.zaltaza.wisdom.social.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.presenter.MyZonePresenter;
import com.zaltaza.wisdom.mine.view.MyZoneView;
import com.zaltaza.wisdom.social.activity.AllZoneActivity;
import com.zaltaza.wisdom.social.activity.AllZoneActivity2;
import com.zaltaza.wisdom.social.activity.ZoneDetailActivity;
import com.zaltaza.wisdom.social.adapter.ZoneSectionMultiAdapter;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.Topic;
import com.zaltaza.wisdom.social.model.ZoneSectionMulti;
import com.zaltaza.wisdom.social.model.ZoneState;
import com.zaltaza.wisdom.social.model.ZoneStateEvent;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;

public class ZoneFragment extends BaseFragment<MyZonePresenter, MyZoneView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, MyZoneView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private ZoneSectionMultiAdapter adapter;
    private String userId;
    private int clickedPosition = -1;
    /**
     * Backing list for every grid row, shared by the adapter, the span lookup and both click
     * handlers, which all index it by adapter position.
     */
    private List<ZoneSectionMulti> zoneSections;
    /**
     * Full joined list from the last non-empty reply, kept untruncated so the all-zones screen
     * receives more than the entries shown in the grid.
     */
    private List<MyZone> joinedZones;

    /**
     * Cap on joined entries; at span 1 in a four-column grid, eight entries fill exactly two rows.
     */
    private int maxJoinedShown = 8;

    @NonNull
    @Override
    protected PresenterFactory<MyZonePresenter> getPresenterFactory() {
        // Raw anonymous factory whose create delegates to newPresenter, so each call yields a new
        // MyZonePresenter.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return newPresenter();
            }

            @NonNull
            public MyZonePresenter newPresenter() {
                return new MyZonePresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zone;
    }

    @Override
    protected void initView() {
        // Falls back to an empty string when no userId is stored, and that value is passed
        // unchanged to every presenter request.
        userId = (String) SPUtils.get(mContext, "userId", "");
        initRefreshLayout();
        initEmptyView(recyclerView);
        initRecyclerView();
        // The dialog stays up until showRecommendedZones, onRecommendZoneFailed or
        // onHotZoneRequestFailed dismisses it.
        showLoadingDialog();// 主动调用显示
        // Uses adapter, so initRecyclerView must have run first.
        loadZoneInfo();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void loadZoneInfo() {
        // Clears the displayed rows before the request so stale entries are not shown while the
        // chain reloads.
        adapter.replaceData(new ArrayList<>());
        // A missing token is sent as an empty string; the reply arrives in showJoinedZones.
        mPresenter.getZoneInfo(userId, TextUtils.isEmpty(GlobalToken.getToken())?"":GlobalToken.getToken(), "");
    }

    private void initRecyclerView() {
        // Four spans per row; the width of each row comes from the span size stored on its
        // ZoneSectionMulti.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        zoneSections = new ArrayList<>();
        adapter = new ZoneSectionMultiAdapter(zoneSections);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Looks up the entry at the same index in zoneSections, so headers and recommended
                // rows (span 4) take a full row while joined rows (span 1) sit four to a row.
                return zoneSections.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // The pull gesture is disabled, so onRefresh runs only if something calls it directly;
        // resetRefreshState is still called after each load.
        refreshLayout.setEnabled(false);
    }


    @Override
    public void onRefresh() {
        loadZoneInfo();
    }

    @Override
    public void loadSuccess() {
    }

    @Override
    public void loadFail() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showJoinedZones(List<MyZone> joinedZones) {
        // Starts a fresh list on every load; with a null or empty reply nothing is added, the
        // joinedZones field keeps its previous value, and the hot-zone request still follows.
        zoneSections.clear();
        if (joinedZones != null && joinedZones.size() > 0) {
            this.joinedZones = joinedZones;
            int size = joinedZones.size();
            List<MyZone> shownZones = null;
            // Example: with 11 joined zones the grid shows the first 8 through a subList view,
            // while the field keeps all 11.
            if (size > maxJoinedShown) {
                shownZones = joinedZones.subList(0, maxJoinedShown);
            } else {
                shownZones = joinedZones;
            }
            // 3: 我加入的研学标题
            zoneSections.add(new ZoneSectionMulti(3, "我加入的研学", 4));
            // Adds one span-1 type 1 row per shown zone after the header, in the reply's order.
            Observable.from(shownZones).subscribe(new Action1<MyZone>() {
                @Override
                public void call(MyZone myZone) {
                    addJoinedZone(myZone);
                }

                public void addJoinedZone(MyZone myZone) {
                    // 1: 我加入的研学条目
                    zoneSections.add(new ZoneSectionMulti(1, myZone, 1));
                }
            });
        }

        // Chains the second request; the recommended part is built when its reply reaches
        // showRecommendedZones.
        mPresenter.getHotZoneInfo(userId, TextUtils.isEmpty(GlobalToken.getToken())?"":GlobalToken.getToken(), "");
    }

    @Override
    public void onHotZoneRequestFailed(String msg) {
        // Clears the refresh state and the loading dialog, then issues the hot-zone request again
        // with the same arguments.
        resetRefreshState(refreshLayout);
        dismissLoadingDialog();
        mPresenter.getHotZoneInfo(userId, TextUtils.isEmpty(GlobalToken.getToken())?"":GlobalToken.getToken(), "");
    }

    @Override
    public void showRecommendedZones(List<MyZone> allZones) {
        // Walks backwards so that removing type 2 and 4 rows does not shift the indexes still to
        // be visited; joined rows (types 1 and 3) are kept.
        for (int i = zoneSections.size() - 1; i >= 0; i--) {
            int type = zoneSections.get(i).getItemType();
            if (type == 2 || type == 4) {
                zoneSections.remove(i);
            }
        }
        if (allZones != null && allZones.size() > 0) {
            List<MyZone> shownZones = new ArrayList<>();
            // 4: 推荐加入的研学标题
            zoneSections.add(new ZoneSectionMulti(4, "推荐加入的研学", 4));
            // 只显示合法的
            for (int i = 0; i < allZones.size(); i++) {
                MyZone zone = allZones.get(i);
                // Skips zones with an empty post name or post content, and collection stops once
                // eight are kept. Example: with 12 zones where the third lacks content, zones 1, 2
                // and 4 through 9 are shown.
                if (!TextUtils.isEmpty(zone.getPostName()) && !TextUtils.isEmpty(zone.getPostContent())) {
                    shownZones.add(zone);
                }
                if (shownZones.size() >= 8) {
                    break;
                }
            }
            // Each kept zone becomes a full-width type 2 row after the type 4 header.
            Observable.from(shownZones).subscribe(new Action1<MyZone>() {
                @Override
                public void call(MyZone myZone) {
                    addRecommendedZone(myZone);
                }

                public void addRecommendedZone(MyZone myZone) {
                    // 2: 推荐加入的研学条目
                    zoneSections.add(new ZoneSectionMulti(2, myZone, 4));
                }
            });
        }

        // With no rows at all, the shared empty view is shown instead; either way the refresh
        // state and the loading dialog are cleared.
        if (zoneSections != null && zoneSections.size() > 0) {
            adapter.replaceData(zoneSections);
        } else {
            adapter.setEmptyView(notDataView);
        }
        resetRefreshState(refreshLayout);
        dismissLoadingDialog();
    }

    @Override
    public void onRecommendZoneFailed(String msg) {
        // Shows whatever joined rows were already built, so a failed recommendation request still
        // leaves the joined part visible.
        if (zoneSections != null && zoneSections.size() > 0) {
            adapter.replaceData(zoneSections);
        } else {
            adapter.setEmptyView(notDataView);
        }
        resetRefreshState(refreshLayout);
        dismissLoadingDialog();
    }

    @Override
    public void onTopicLoaded(Topic topicList) {
    }


    @Override
    public void onTopicFailed(String msg) {

    }

    @Override
    public void onZoneStateUpdated(ZoneState zoneState) {
        // A completed join reloads both sections instead of updating the single row.
        loadZoneInfo();
    }

    @Override
    public void onTopicSaveFailed(String msg) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes zoneSections directly, so its order must match the adapter's data.
        ZoneSectionMulti zoneSectionMulti = zoneSections.get(position);
        // Only recommended rows (type 2) react to child views.
        if (zoneSectionMulti.getItemType() == 2) {
            switch (view.getId()) {
                case R.id.ll_post:
                case R.id.iv_zone:
                    String isUserCount = zoneSectionMulti.getMyZone().getIsUserCount();
                    String state = zoneSectionMulti.getMyZone().getState();
                    // The detail screen opens only when isUserCount is not "0" and state equals
                    // "1"; otherwise a toast asks the user to join first.
                    if ("0".equals(isUserCount) || !"1".equals(state)) {
                        ToastUtils.show("请先加入圈子！");
                    } else {
                        MyZone myZone = zoneSectionMulti.getMyZone();
                        Intent intent = new Intent(mContext, ZoneDetailActivity.class);
                        intent.putExtra("circleId", myZone.getCircleId());
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_join:
                    clickedPosition = position;
                    // Sends the join request with state "0" only when isUserCount is "0"; the
                    // reply reaches onZoneStateUpdated, which reloads.
                    if ("0".equals(zoneSectionMulti.getMyZone().getIsUserCount())) {
                        updateZoneState(zoneSectionMulti.getMyZone().getCircleId(), "0");
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ZoneSectionMulti zoneSectionMulti = zoneSections.get(position);
        // Type 2 rows have no whole-item action here; they respond only through onItemChildClick.
        switch (zoneSectionMulti.getItemType()) {
            case 1:
                MyZone myZone = zoneSectionMulti.getMyZone();
                Intent intent = new Intent(mContext, ZoneDetailActivity.class);
                intent.putExtra("circleId", myZone.getCircleId());
                startActivity(intent);
                break;
            case 3:
                Intent intent2 = new Intent(mContext, AllZoneActivity.class);
                // Passes the untruncated joined list; the raw cast requires the list the presenter
                // delivered to be an ArrayList at runtime.
                intent2.putParcelableArrayListExtra("zoneList", (ArrayList) joinedZones);
                intent2.putExtra("type", "mine");
                startActivity(intent2);
                break;
            case 4:
                // Opens the full recommended-zone screen with no extras.
                Intent intent1 = new Intent(mContext, AllZoneActivity2.class);
                startActivity(intent1);
                break;

        }
    }

    private void updateZoneState(String circleId, String state) {
        mPresenter.updateZoneState(userId, TextUtils.isEmpty(GlobalToken.getToken())?"":GlobalToken.getToken(), circleId, state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties event delivery to the fragment's
        // lifetime rather than to its view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onZoneStateChange(ZoneStateEvent zoneStateEvent) {
        // Any non-null ZoneStateEvent posted on the default bus triggers a full reload.
        if (zoneStateEvent != null) {
            loadZoneInfo();
        }
    }
}
