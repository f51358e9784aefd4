/*
 * Shows a four-column grid of zones whose source depends on the "type" intent extra. "hot" and
 * "mine" first show the list passed in the intent, while "all" fetches from the network. Later
 * reloads call the hot-zone endpoint for "hot" and "all" and the user's own endpoint for "mine".
 * Tapping a zone's image or name opens ZoneDetailActivity, and tapping the state view of a zone
 * whose isUserCount is "0" sends a join request. Each join result posts a ZoneStateEvent, which
 * this activity also receives, so the list reloads. The subscription field tracks the latest
 * request so onStop can cancel it and onRestart can reload.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.social.adapter.AllZoneAdapter;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.ZoneState;
import com.zaltaza.wisdom.social.model.ZoneStateEvent;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AllZoneActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private AllZoneAdapter adapter;
    /**
     * This is the list given to the adapter at creation. Click and join handlers look up the
     * tapped zone in it by adapter position.
     */
    private List<MyZone> zones;
    /**
     * Only the most recent load or join is held here, since each new request overwrites it. onStop
     * can therefore cancel only that one.
     */
    private Subscription subscription;
    /**
     * Set only when onStop cancels an unfinished request, and consumed by onRestart.
     */
    private boolean requestCancelled;
    /**
     * Expected to be "hot", "all" or "mine". Both switches on it throw NullPointerException if the
     * extra is absent.
     */
    private String type;
    private List<MyZone> zoneList;


    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            zoneList = intent.getParcelableArrayListExtra("zoneList");
            type = intent.getStringExtra("type");
        }
        // Order matters here: initRecyclerView creates the adapter that showInitialZones and
        // bindListeners use.
        initRefreshLayout();
        initRecyclerView();
        initEmptyView(recyclerView);
        showInitialZones();
        bindListeners();
    }

    private void showInitialZones() {
        switch (type) {
            case "hot":
            case "mine":
                // The zones passed in are shown directly, with no request.
                adapter.replaceData(zoneList);
                break;
            case "all":
                loadZones();
                break;
        }
    }

    private void bindListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                AllZoneActivity.this.finish();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes zones, the same list the adapter was built with.
                MyZone zone = zones.get(position);
                switch (view.getId()) {
                    case R.id.iv_zone:
                    case R.id.tv_name:
                        Intent intent = new Intent(AllZoneActivity.this.mContext, ZoneDetailActivity.class);
                        intent.putExtra("circleId", zone.getCircleId());
                        startActivity(intent);
                        break;
                    case R.id.tv_state:
                        Logger.e("加入");
                        String isUserCount = zone.getIsUserCount();
                        // Only isUserCount "0" sends a request. Disabling the view first blocks
                        // repeat taps, and onError re-enables it.
                        if ("0".equals(isUserCount)) {
                            view.setEnabled(false);
                            joinZone(isUserCount, zone.getCircleId(), position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh is turned off, so a swipe never reaches the empty onRefresh.
        refreshLayout.setEnabled(false);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        zones = new ArrayList<>();
        adapter = new AllZoneAdapter(zones);
        // No paging is used; each response replaces the whole grid.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_all_zone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so zone-state events posted while another
        // screen is in front still trigger a reload here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 取消未完成的订阅
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            requestCancelled = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (requestCancelled) {
            requestCancelled = false;
            loadZones();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onZoneStateChange(ZoneStateEvent event) {
        // Any non-null event reloads the list, including the event this activity posts after its
        // own join.
        if (event != null) {
            Logger.e("列表页");
            loadZones();
        }
    }

    private void loadZones() {
        CommentService commentService = NetworkClient.getInstance().createInterceptedService(CommentService.class);
        // For a type other than the three handled, no request starts and subscription keeps its
        // old value.
        switch (type) {
            /*热门圈子和所有圈子使用同一接口*/
            case "hot":
            case "all":
                // The user id comes from shared preferences with default "", and a null or empty
                // token is sent as "".
                subscription = commentService.getHotZoneInfo((String) SPUtils.get(mContext, "userId", ""),
                        TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), "")
                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                                handleZones((BaseResponse) o);
                            }

                            public void handleZones(BaseResponse<List<MyZone>> response) {
                                List<MyZone> data = response.getData();
                                // For null or empty data the adapter items are not replaced; the
                                // activity's notDataView is set as the empty view instead.
                                if (data != null && data.size() > 0) {
                                    adapter.replaceData(response.getData());
                                } else {
                                    adapter.setEmptyView(notDataView);
                                }
                            }
                        });

                break;
            /*获取我的圈子*/
            case "mine":
                // "mine" uses a separate endpoint with the same arguments and the same result
                // handling.
                subscription = commentService.getZoneInfo((String) SPUtils.get(mContext, "userId", ""),
                        TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), "")
                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                                handleZones((BaseResponse) o);
                            }

                            public void handleZones(BaseResponse<List<MyZone>> response) {
                                List<MyZone> data = response.getData();
                                if (data != null && data.size() > 0) {
                                    adapter.replaceData(response.getData());
                                } else {
                                    // As in the hot branch, an empty result sets the empty view
                                    // without touching the current items.
                                    adapter.setEmptyView(notDataView);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * isUserCount is always "0" when called from the click handler. position is final so the
     * callbacks can find the row again.
     */
    private void joinZone(String isUserCount, String circleId, final int position) {
        subscription = NetworkClient.getInstance().createInterceptedService(CommentService.class)
                .updateZoneState((String) SPUtils.get(mContext, "userId", ""),
                        TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), circleId, isUserCount)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The lookup returns null when the row is not currently laid out, and in
                        // that case only the toast appears.
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (holder != null) {
                            View stateView = holder.itemView.findViewById(R.id.tv_state);
                            if (stateView != null) {
                                stateView.setEnabled(true);
                            }
                        }
                        Toast.makeText(AllZoneActivity.this.mContext, "加入失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleState((BaseResponse) o);
                    }

                    // state: 0/2 已提交审核  1 请求成功  3 圈子未设置角色权限  4 不允许当前角色加入
                    public void handleState(BaseResponse<ZoneState> response) {
                        ZoneState data = response.getData();
                        if (data != null) {
                            // States other than 0 to 4 show no toast but still update the item
                            // below.
                            switch (data.getState()) {
                                case "0":
                                case "2":
                                    Toast.makeText(AllZoneActivity.this.mContext, "已提交审核，请耐心等待", Toast.LENGTH_SHORT).show();
                                    break;
                                case "1":
                                    Toast.makeText(AllZoneActivity.this.mContext, "请求成功", Toast.LENGTH_SHORT).show();
                                    break;
                                case "3":
                                    Toast.makeText(AllZoneActivity.this.mContext, "该圈子未设置角色权限", Toast.LENGTH_SHORT).show();
                                    break;
                                case "4":
                                    Toast.makeText(AllZoneActivity.this.mContext, "该圈子不允许当前角色加入", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            // Whatever state comes back, the item is marked as joined ("1"), takes
                            // the returned state and redraws as a single row. Passing myZone as
                            // the payload allows a partial rebind.
                            MyZone myZone = zones.get(position);
                            myZone.setIsUserCount("1");
                            myZone.setState(data.getState());
                            adapter.notifyItemChanged(position, myZone);
                        }
                        // This is posted even when data is null. This activity's own
                        // onZoneStateChange then reloads the list from the server.
                        EventBus.getDefault().post(new ZoneStateEvent("state"));
                    }
                });
    }
}
