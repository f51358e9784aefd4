/*
 * Searches circles on the server by keyword and shows the results in a four-column grid, fifteen
 * per page. Submitting a query resets pageNo to 1 and calls loadZones. showSearchResult replaces
 * the list on page 1 and appends on later pages, and it moves pageNo forward only after a full
 * page, turning on load-more, which calls loadZones again. Tapping the icon or name opens a circle
 * only if the user has joined it and its state is "1". Tapping the state view sends a join
 * request; the reply updates that row and posts a ZoneStateEvent. A search still in flight is
 * cancelled on stop and sent again on restart.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.zaltaza.wisdom.social.adapter.AllZoneAdapter;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.ZoneSearchEntity;
import com.zaltaza.wisdom.social.model.ZoneState;
import com.zaltaza.wisdom.social.model.ZoneStateEvent;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.SimpleSearchView;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class SearchZoneActivity extends BaseCommonActivity {

    @BindView(R.id.searchView)
    SimpleSearchView searchView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AllZoneAdapter zoneAdapter;

    /**
     * The list the adapter was created with; child clicks and join replies look up circles in it
     * by position.
     */
    private List<MyZone> zones;

    /**
     * Query sent with every page request; null until the first submit.
     */
    private String keyword;

    private String userId;

    /**
     * Service for both the search request and the join request.
     */
    private CommentService zoneApi;

    /**
     * Current search request; onStop cancels it if it is still running.
     */
    private Subscription subscription;

    /**
     * Join request, released only in onDestroy.
     */
    private Subscription joinSubscription;

    /**
     * Set when onStop cancels an unfinished search, so onRestart knows to send it again.
     */
    private boolean searchCancelled;

    /**
     * Next page to request, starting at 1; it only goes up after a full page of 15 rows.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // User id from shared preferences, or "" if none is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        zoneApi = NetworkClient.getInstance().createInterceptedService(CommentService.class);

        setupRecyclerView();

        initEmptyView(recyclerView);

        // Load-more requests pageNo, which showSearchResult has already moved past the last full
        // page.
        zoneAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadZones();
            }
        }, recyclerView);

        searchView.setSearchViewListener(new SimpleSearchView.SearchViewListener() {
            @Override
            public void onSearchTextChanged(String text) {

            }

            @Override
            public void onSearchSubmitted(String query) {
                keyword = query;
                // Going back to page 1 makes showSearchResult replace the rows instead of
                // appending to them.
                pageNo = 1;
                loadZones();
            }

            @Override
            public void onSearchCleared() {
                // Only the keyword is reset; the shown results stay until the next submit.
                keyword = "";
            }

            @Override
            public void onBackClick() {
                com.orhanobut.logger.Logger.e("click");
                onBackPressed();
            }
        });

        zoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                MyZone zone = zones.get(position);
                switch (view.getId()) {
                    case R.id.iv_zone:
                    case R.id.tv_name:
                        String isUserCount = zone.getIsUserCount();
                        String state = zone.getState();
                        // Opens the detail screen only when isUserCount is not "0" and state is
                        // "1". A joined circle with state "2", for example, still gets the
                        // join-first toast.
                        if ("0".equals(isUserCount) || !"1".equals(state)) {

                            ToastUtils.show("请先加入圈子！");
                        } else {
                            Intent intent = new Intent(mContext, ZoneDetailActivity.class);
                            intent.putExtra("circleId", zone.getCircleId());
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_state:
                        String isUserCount1 = zone.getIsUserCount();
                        // A join is only sent while isUserCount is "0"; otherwise tapping the
                        // state view does nothing.
                        if ("0".equals(isUserCount1)) {
                            // Disabled before the request to block repeated joins; a failed
                            // request enables it again.
                            view.setEnabled(false);
                            joinZone(isUserCount1, zone.getCircleId(), position);
                        }
                        break;
                }
            }
        });
    }

    private void setupRecyclerView() {

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        zones = new ArrayList<>();
        zoneAdapter = new AllZoneAdapter(zones);
        // Load-more stays off until a full first page arrives.
        zoneAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(zoneAdapter);
    }

    private void loadZones() {

        // Requests page pageNo with a page size of 15, using the stored keyword. The call runs on
        // the io scheduler and its result is handled on the main thread.
        subscription = zoneApi.searchZones(userId, TokenUtils.getToken(), keyword, pageNo, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // pageNo is left as it was, so the next load asks for the same page again.
                        zoneAdapter.loadMoreFail();
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so the reply is cast to the search
                        // response type here.
                        handleSearchResponse((BaseResponse<ZoneSearchEntity>) o);
                    }

                    public void handleSearchResponse(BaseResponse<ZoneSearchEntity> responseEntity) {

                        showSearchResult(responseEntity.getData());
                    }
                });
    }

    private void showSearchResult(ZoneSearchEntity data) {

        zoneAdapter.loadMoreComplete();
        // If data is null, the list and the load-more state are left unchanged.
        if (data != null) {

            List<MyZone> rows = data.getRows();
            if (rows != null && rows.size() > 0) {
                if (pageNo == 1) {
                    zoneAdapter.replaceData(rows);
                } else {
                    zoneAdapter.addData(rows);
                }
                // A page of 15 rows moves pageNo, for example, from 1 to 2 and turns load-more on.
                // A page of 9 leaves pageNo alone and turns load-more off.
                if (rows.size() < 15) {
                    zoneAdapter.setEnableLoadMore(false);
                } else {
                    pageNo++;
                    if (!zoneAdapter.isLoadMoreEnable()) {
                        zoneAdapter.setEnableLoadMore(true);
                    }
                }
            } else {
                zoneAdapter.setEnableLoadMore(false);
                // An empty later page keeps the rows already shown; only an empty first page
                // clears them and shows the empty view.
                if (pageNo == 1) {
                    zoneAdapter.replaceData(new ArrayList());
                    zoneAdapter.setEmptyView(notDataView);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the search request in flight; the join request is released at destroy.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            searchCancelled = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sends the search again with the current keyword and pageNo, then clears the flag so it
        // only happens once.
        if (searchCancelled) {
            searchCancelled = false;
            loadZones();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (joinSubscription != null && !joinSubscription.isUnsubscribed()) {
            joinSubscription.unsubscribe();
        }
    }

    private void joinZone(final String isUserCount, String circleId, final int position) {

        // The user id is read from preferences again, an empty GlobalToken is sent as "", and
        // isUserCount (always "0" here) goes last.
        joinSubscription = zoneApi.updateZoneState(
                (String) SPUtils.get(mContext, "userId", ""),
                TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),
                circleId, isUserCount)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The adapter position is shifted by the header count to find the row's
                        // view holder. If the row is off screen there is no holder, and the button
                        // is not re-enabled.
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(
                                position + zoneAdapter.getHeaderLayoutCount());
                        if (holder != null) {
                            View stateView = holder.itemView.findViewById(R.id.tv_state);
                            if (stateView != null) {
                                stateView.setEnabled(true);
                            }
                        }
                        Toast.makeText(mContext, "加入失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {

                        handleJoinResponse((BaseResponse<ZoneState>) o);
                    }

                    public void handleJoinResponse(BaseResponse<ZoneState> response) {

                        ZoneState zoneState = response.getData();
                        if (zoneState != null) {
                            // Each of the listed states shows its own toast. Any other state shows
                            // no toast, but the row is still updated below.
                            switch (zoneState.getState()) {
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

                            // Marks the row as joined with the returned state and refreshes only
                            // that row, passing the circle as the payload.
                            MyZone myZone = zones.get(position);
                            myZone.setIsUserCount("1");
                            myZone.setState(zoneState.getState());
                            zoneAdapter.notifyItemChanged(position, myZone);
                        }
                        // Posted even when the reply has no data.
                        EventBus.getDefault().post(new ZoneStateEvent("state"));
                    }
                });
    }
}
