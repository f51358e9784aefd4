/*
 * Loads the hot circles for the current user, keeps those that have a post name and content, and
 * shows them in one list without paging. loadZones is the only load path. It runs from initView,
 * from pull-to-refresh, after a failed join, from onRestart when onStop cut a request short, and
 * on every ZoneStateEvent from the EventBus. zoneSections is reassigned to the same list given to
 * replaceData, so item clicks look up positions in the list last shown. A join tap disables its
 * button and sends the join request; a success posts a ZoneStateEvent, which this screen receives
 * too.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.social.adapter.ZoneSectionMultiAdapter;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.ZoneSectionMulti;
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
import rx.schedulers.Schedulers;

/**
 * All recommended circles, the full list behind the "推荐加入的研学" section of ZoneFragment: every
 * hot circle that has a latest post, each with its join button. A member opens the circle; any
 * ZoneStateEvent, including the one sent here after a join, reloads the list.
 */
public class AllZoneActivity2 extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private ZoneSectionMultiAdapter adapter;
    private List<ZoneSectionMulti> zoneSections;
    /**
     * Falls back to "" when no userId is stored, and the requests send it as is.
     */
    private String userId;
    private CommentService zoneApi;
    private Subscription subscription;
    /**
     * Set only when onStop cuts short a request that is still running; onRestart clears it and
     * reloads. The held subscription can be a load or a join, since both assign it, and either way
     * the screen reloads on return. A request that finished before onStop leaves the flag false,
     * so returning does not reload.
     */
    private boolean requestCancelled;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_all_zone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userId = (String) SPUtils.get(mContext, "userId", "");
        zoneApi = NetworkClient.getInstance().createInterceptedService(CommentService.class);
        customTitle.setTitle("推荐加入的研学");
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        zoneSections = new ArrayList<>();
        adapter = new ZoneSectionMultiAdapter(zoneSections);
        // Loading more is off because the whole list arrives in one response.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        initEmptyView(recyclerView);
        adapter.setOnItemChildClickListener(this);
        // The first load runs at once and needs userId and zoneApi from above, so those lines must
        // come first.
        loadZones();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts until onDestroy, so events posted while the screen is stopped
        // still trigger loadZones.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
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

    @Override
    public void onRefresh() {
        loadZones();
    }

    private String token() {
        // Sends "" when the global token is null or empty, so a request never carries a null
        // token.
        return TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
    }

    private void loadZones() {
        subscription = zoneApi.getHotZoneInfo(userId, token(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<MyZone>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner stops and the error message is toasted; the list
                        // on screen is not replaced.
                        resetRefreshState();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse<List<MyZone>> response) {
                        showZones(response.getData());
                    }
                });
    }

    /**
     * Like the recommended section, only circles with a latest post (name and content) are shown.
     */
    private void showZones(List<MyZone> zones) {
        // A fresh list is built on each load, so rows never pile up across refreshes.
        List<ZoneSectionMulti> sections = new ArrayList<>();
        if (zones != null) {
            for (int i = 0; i < zones.size(); i++) {
                MyZone zone = zones.get(i);
                // A circle missing either field is dropped. For example, if one of three circles
                // has an empty post content, two rows appear.
                if (!TextUtils.isEmpty(zone.getPostName()) && !TextUtils.isEmpty(zone.getPostContent())) {
                    sections.add(new ZoneSectionMulti(2, zone, 4));
                }
            }
        }
        zoneSections = sections;
        adapter.replaceData(sections);
        // A null response list also ends up here with zero sections, and shows the empty view.
        if (sections.size() == 0) {
            adapter.setEmptyView(notDataView);
        }
        resetRefreshState();
    }

    private void resetRefreshState() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes zoneSections directly; this matches the adapter rows because both hold
        // the list from the last showZones.
        MyZone zone = zoneSections.get(position).getMyZone();
        switch (view.getId()) {
            case R.id.ll_post:
            case R.id.iv_zone:
                // Only a member ("1" state) may open the circle.
                if ("0".equals(zone.getIsUserCount()) || !"1".equals(zone.getState())) {
                    ToastUtils.show("请先加入圈子！");
                } else {
                    Intent intent = new Intent(mContext, ZoneDetailActivity.class);
                    intent.putExtra("circleId", zone.getCircleId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_join:
                // Join acts only when getIsUserCount() is "0", and any other value makes the tap
                // do nothing. Disabling the button stops a second tap from sending another join
                // while this one runs.
                if ("0".equals(zone.getIsUserCount())) {
                    view.setEnabled(false);
                    joinZone(zone.getCircleId());
                }
                break;
        }
    }

    private void joinZone(String circleId) {
        // Assigning subscription here means onStop may now cancel this join rather than a load.
        subscription = zoneApi.updateZoneState(userId, token(), circleId, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ZoneState>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        // After a failed join the list reloads, so the rows are rebuilt from what
                        // the server returns.
                        loadZones();
                    }

                    @Override
                    public void onNext(BaseResponse<ZoneState> response) {
                        ZoneState data = response.getData();
                        if (data != null) {
                            // A state other than the five listed shows no toast, and a null data
                            // skips the toast only; the event below is posted in every case.
                            switch (data.getState()) {
                                case "0":
                                case "2":
                                    Toast.makeText(mContext, "已提交审核，请耐心等待", Toast.LENGTH_SHORT).show();
                                    break;
                                case "1":
                                    Toast.makeText(mContext, "请求成功", Toast.LENGTH_SHORT).show();
                                    break;
                                case "3":
                                    Toast.makeText(mContext, "该圈子未设置角色权限", Toast.LENGTH_SHORT).show();
                                    break;
                                case "4":
                                    Toast.makeText(mContext, "该圈子不允许当前角色加入", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                        // The other circle screens reload too; this one reloads in onZoneStateChange.
                        EventBus.getDefault().post(new ZoneStateEvent("state"));
                    }
                });
    }

    @Subscribe
    public void onZoneStateChange(ZoneStateEvent event) {
        if (event != null) {
            loadZones();
        }
    }
}
