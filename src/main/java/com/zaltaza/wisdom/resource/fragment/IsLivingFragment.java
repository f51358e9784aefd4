/*
 * Shows live lessons in a vertical list inside a SwipeRefreshLayout, and is both the host and the
 * view of a LivePresenter that BaseFragment gets from getPresenterFactory. BaseFragment uses
 * getLayoutRes for the layout and initView to bind it. The presenter's list callback and the
 * refresh listener both end in resetRefreshState on the same layout.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.model.Live;
import com.zaltaza.wisdom.resource.presenter.LivePresenter;
import com.zaltaza.wisdom.resource.view.LiveView;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * The "正在直播" tab of LiveActivity: the lessons being broadcast now, in a list under a pull-to-refresh
 * layout, built like AllLiveFragment (the same layout). It is the LiveView of its own
 * LivePresenter.
 */
public class IsLivingFragment extends BaseFragment<LivePresenter, LiveView> implements SwipeRefreshLayout.OnRefreshListener, LiveView {

    RecyclerView liveRecyclerView;

    SwipeRefreshLayout liveRefreshLayout;

    @Override
    public int getLayoutRes() {
        // The ids looked up in initView carry the allLive_ prefix because they come from this
        // shared layout.
        return R.layout.fragment_alllive;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    protected void initView() {
        // This uses getView(), so it must run after the fragment's view exists; before that
        // getView() returns null and the lookup throws.
        liveRecyclerView = (RecyclerView) getView().findViewById(R.id.allLive_recyclerView);
        liveRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.allLive_refreshLayout);
        liveRefreshLayout.setOnRefreshListener(this);
        liveRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // While the layout is disabled, the pull gesture cannot start a refresh, so a user's swipe
        // never reaches onRefresh.
        liveRefreshLayout.setEnabled(false);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initEmptyView(liveRecyclerView);
    }

    @NonNull
    @Override
    protected PresenterFactory<LivePresenter> getPresenterFactory() {
        // Each create() call builds a new LivePresenter; this fragment keeps no reference to it
        // here.
        return new PresenterFactory<LivePresenter>() {
            @NonNull
            @Override
            public LivePresenter create() {
                return new LivePresenter();
            }
        };
    }

    @Override
    public void showLiveList(List<Live> liveList) {
        resetRefreshState(liveRefreshLayout);
    }

    @Override
    public void onRefresh() {
        resetRefreshState(liveRefreshLayout);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showToast(String message) {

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
}
