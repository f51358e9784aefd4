/*
 * Shows the members of one circle in a paged list with pull-to-refresh, and lets the user follow
 * or unfollow a member from a row. Each load goes through ZoneMemberPresenter.getZoneMember with
 * the current pageIndex and pageSize. Results come back through the ZoneMemberView callbacks,
 * where showZoneMembers replaces or appends rows and decides whether more pages exist. A follow
 * action remembers the tapped row in clickPosition, and the success callbacks update that entry of
 * members and redraw the row. A refresh switches load-more off, and a load-more switches
 * pull-to-refresh off, until a result arrives.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.model.ZoneMember;
import com.zaltaza.wisdom.mine.presenter.ZoneMemberPresenter;
import com.zaltaza.wisdom.mine.view.ZoneMemberView;
import com.zaltaza.wisdom.social.adapter.ZoneMemberAdapter;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.DividerItemDecoration;
import com.zaltaza.wisdom.widget.MessageDialog;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ZoneMemberActivity extends BaseActivity<ZoneMemberPresenter, ZoneMemberView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ZoneMemberView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds the same list the adapter displays, so members.get(clickPosition) reads the tapped
     * row; it is reassigned after a refresh to keep that link.
     */
    private List<ZoneMember.RowsEntity> members;
    private ZoneMemberAdapter adapter;
    /**
     * 1-based number of the next page to request; it advances only when a full page arrives and is
     * reset to 1 by onRefresh.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefresh and cleared once the refreshed first page is shown, telling showZoneMembers
     * to replace the rows instead of appending.
     */
    private boolean isRefreshing;
    /**
     * Serves both as the request size and as the threshold for spotting the last page.
     */
    private int pageSize = 15;

    private String userId;
    private String circleId;
    //点击关注对象的id
    private String followUserId;
    // 点击关注对象的position
    private int clickPosition;

    private MessageDialog followDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_zone_member;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            circleId = intent.getStringExtra("circleId");
        }
        // Falls back to an empty string when no user id is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");

        // initRecyclerView must run before loadZoneMembers and initListeners, because it creates
        // the adapter that both use.
        initRefreshLayout();
        initEmptyView(recyclerView);
        initRecyclerView();

        loadZoneMembers();

        initListeners();

    }


    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        adapter.setFollowListener(new ZoneMemberAdapter.FollowClickListener() {
            @Override
            public void onFollowClick(final String followUserId, final String isFollow, int position) {
                Logger.e("followUserId：" + followUserId + ",isFollow：" + isFollow + ",position：" + position);
                ZoneMemberActivity.this.followUserId = followUserId;
                ZoneMemberActivity.this.clickPosition = position;
                // With isFollow "0" the request goes out only after the user confirms in the
                // dialog; any other value sends followPerson at once.
                if ("0".equals(isFollow)) {

                    followDialog = new MessageDialog(mContext,"","取消","确定","确定不再关注此人？",true);
                    followDialog.setAutoDismiss2(false);
                    followDialog.show();
                    followDialog.setBtn2ClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.cancelFollowPerson(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), followUserId);
                        }
                    });
                } else {
                    mPresenter.followPerson(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), followUserId);
                }
            }
        });
    }


    private void loadZoneMembers() {
        // A missing token is sent as "", since TextUtils.isEmpty is true for both null and empty.
        mPresenter.getZoneMember(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),
                circleId, pageIndex, pageSize);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        members = new ArrayList<>();
        adapter = new ZoneMemberAdapter(members);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);


    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh stays off until showZoneMembers handles the first response.
        refreshLayout.setEnabled(false);
    }


    @NonNull
    @Override
    protected PresenterFactory<ZoneMemberPresenter> getPresenterFactory() {
        // create delegates to createPresenter, so each call builds a new ZoneMemberPresenter.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createPresenter();
            }

            @NonNull
            public ZoneMemberPresenter createPresenter() {
                return new ZoneMemberPresenter();
            }
        };
    }

    @Override
    public void showZoneMembers(ZoneMember member) {
        // A null response or an empty page ends paging: load-more is marked finished and turned
        // off.
        if (member != null && member.getRows().size() > 0) {
            List<ZoneMember.RowsEntity> rows = member.getRows();
            adapter.loadMoreComplete();
            // Example: after onRefresh, pageIndex is 1 and isRefreshing is true, so the rows
            // replace the list; the very first load has isRefreshing false and appends to the
            // empty list.
            if (isRefreshing && pageIndex == 1) {
                adapter.setNewData(rows);
                members = rows;
                isRefreshing = false;
            } else {
                adapter.addData(rows);
            }

            // With pageSize 15, a page of 15 rows moves pageIndex from 1 to 2 and keeps load-more
            // on; a page of 8 rows means there is no further page and turns it off.
            if (rows.size() < pageSize) {
                adapter.loadMoreEnd(true);
                adapter.setEnableLoadMore(false);
            } else {
                pageIndex++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }


        } else {
            adapter.loadMoreEnd(true);
            adapter.setEnableLoadMore(false);
        }
        // Runs for every outcome, so the spinner stops and pull-to-refresh becomes available after
        // the first response or a load-more.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (!refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showMessage(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
        // Marks the pending load-more as failed, then resets the refresh state through the base
        // class.
        adapter.loadMoreFail();
        resetRefreshState(refreshLayout);
    }

    @Override
    public void onCancelFollowSuccess() {
        // clickPosition comes from the last follow click; the entry is changed in place and then
        // redrawn through setData.
        ZoneMember.RowsEntity entity = members.get(clickPosition);
        entity.setIsAttention("0");
        adapter.setData(clickPosition, entity);

    }

    @Override
    public void showCancelFollowError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFollowSuccess() {
        ZoneMember.RowsEntity entity = members.get(clickPosition);
        entity.setIsAttention("1");
        adapter.setData(clickPosition, entity);
        followDialog.dismiss();
    }

    @Override
    public void showFollowError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        if (followDialog != null) {
            followDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog() {
    }


    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh; showZoneMembers turns it back on when a full page
        // arrives.
        adapter.setEnableLoadMore(false);
        isRefreshing = true;
        pageIndex = 1;
        loadZoneMembers();

    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off while a page loads and is re-enabled in showZoneMembers.
        refreshLayout.setEnabled(false);
        loadZoneMembers();
    }
}
