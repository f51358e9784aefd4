/*
 * Shows a list of RewardInfo records for the user given as findUserId in the fragment arguments.
 * managerArguments stores findUserId. initView reads the logged-in userId, attaches an empty
 * adapter and empty view to the list, and asks the presenter for records. showRewardInfo replaces
 * the list when records come back, or sets the inherited notDataView as the empty view when none
 * do.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.adapter.RewardInfoAdapter;
import com.zaltaza.wisdom.mine.presenter.RewardInfoPresenter;
import com.zaltaza.wisdom.mine.model.RewardInfo;
import com.zaltaza.wisdom.mine.view.RewardInfoView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励信息
 */
public class RewardInfoFragment extends BaseFragment<RewardInfoPresenter, RewardInfoView> implements RewardInfoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Created around rewardInfos in setupRecyclerView; showRewardInfo fills it.
     */
    private RewardInfoAdapter adapter;
    private List<RewardInfo> rewardInfos;
    private String userId;
    private String findUserId;

    public RewardInfoFragment() {
    }

    @NonNull
    @Override
    protected PresenterFactory<RewardInfoPresenter> getPresenterFactory() {
        return new PresenterFactory<RewardInfoPresenter>() {
            @NonNull
            @Override
            public RewardInfoPresenter create() {
                return newPresenter();
            }

            @NonNull
            private RewardInfoPresenter newPresenter() {
                return new RewardInfoPresenter();
            }
        };
    }

    @Override
    protected void managerArguments() {
        // Without arguments, findUserId stays null and null is sent to the presenter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            findUserId = arguments.getString("findUserId");
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_archives_rewards_info;
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupRecyclerView();
        initEmptyView(recyclerView);
        // userId identifies the caller and findUserId whose rewards are fetched. A missing token
        // is sent as "".
        mPresenter.getRewardInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), findUserId);
    }

    /**
     * 初始化 recyclerview
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rewardInfos = new ArrayList<>();
        adapter = new RewardInfoAdapter(rewardInfos);
        recyclerView.setAdapter(adapter);

    }



    @Override
    public void showRewardInfo(List<RewardInfo> data) {
        // A null or empty result does not call replaceData, so rows already shown stay in the
        // adapter.
        if (data != null && data.size() > 0) {
            adapter.replaceData(data);
        } else {
            // notDataView is inherited from BaseFragment, so it must be ready before this callback
            // runs.
            adapter.setEmptyView(notDataView);
        }
    }

    /**
     * The loading and error callbacks have no effect on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String error) {

    }
}
