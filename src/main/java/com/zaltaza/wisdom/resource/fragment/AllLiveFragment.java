/*
 * Hosts a live-list screen made of a RecyclerView inside a SwipeRefreshLayout, with a
 * LivePresenter supplied through the factory below. initView prepares the refresh layout, attaches
 * the empty view to the recycler view, then runs the adapter and data steps. ButterKnife fills the
 * two view fields in onCreateView and clears them in onDestroyView, so those fields hold views
 * only between those two calls.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.presenter.LivePresenter;
import com.zaltaza.wisdom.resource.model.Live;
import com.zaltaza.wisdom.resource.view.LiveView;
import com.wbl.wisdom.R;

import java.util.List;

public class AllLiveFragment extends BaseFragment<LivePresenter,LiveView> implements SwipeRefreshLayout.OnRefreshListener,LiveView {
    @BindView(R.id.allLive_recyclerView)
    RecyclerView allLiveRecyclerView;
    @BindView(R.id.allLive_refreshLayout)
    SwipeRefreshLayout allLiveRefreshLayout;
    /**
     * Holds the Unbinder that ButterKnife.bind returns, so onDestroyView can null the bound view
     * fields; calling unbind on it a second time throws IllegalStateException.
     */
    Unbinder unbinder;
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_alllive;
    }

    @Override
    protected void managerArguments() {

    }

    /**
     * The refresh layout is set up before the empty view, the adapter and the data, and the empty
     * view is tied to the recycler view that ButterKnife bound.
     */
    @Override
    protected void initView() {
        initRefreshLayout();
        initEmptyView(allLiveRecyclerView);
        initAdapter();
        initData();
    }
    private void initData() {

    }

    private void initAdapter() {

    }


    /**
     * This fragment becomes the refresh listener and the spinner takes the refreshColor resource,
     * but the layout starts disabled, so a swipe cannot call onRefresh until something enables it
     * again.
     */
    private void initRefreshLayout() {
        allLiveRefreshLayout.setOnRefreshListener(this);
        allLiveRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.refreshColor));
        allLiveRefreshLayout.setEnabled(false);
    }

    /**
     * The factory's create method returns the raw BasePresenter type, and newPresenter is where
     * the concrete LivePresenter is built.
     */
    @NonNull
    @Override
    protected PresenterFactory<LivePresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return newPresenter();
            }

            @NonNull
            public LivePresenter newPresenter() {
                return new LivePresenter();
            }
        };
    }

    @Override
    public void showLiveList(List<Live> liveList) {

    }

    @Override
    public void onRefresh() {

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

    /**
     * The base class inflates the view first, and binding must run on that returned view so the
     * two R.id lookups can find their views; binding throws if either view is missing or has the
     * wrong type.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        unbinder= ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding after super nulls the two view fields, and a repeat call would throw because the
     * Unbinder clears its target on the first call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
