/*
 * Lists a person's health records. initView reads the caller's user id and prepares a RecyclerView
 * with an initially empty HealthInfoAdapter and its empty-state view. It then asks
 * HealthInfoPresenter for the records of the person given by the optional findUserId argument.
 * Results come back through showHealthInfo, which fills the adapter or shows the placeholder.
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
import com.zaltaza.wisdom.mine.adapter.HealthInfoAdapter;
import com.zaltaza.wisdom.mine.presenter.HealthInfoPresenter;
import com.zaltaza.wisdom.mine.model.HealthInfo;
import com.zaltaza.wisdom.mine.view.HealthInfoView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class HealthInfoFragment extends BaseFragment<HealthInfoPresenter, HealthInfoView> implements HealthInfoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    
    private HealthInfoAdapter healthAdapter;
    private List<HealthInfo> healthInfos;
    private String userId;
    /**
     * Null when arguments are absent or lack the "findUserId" key; passed on unchanged.
     */
    private String findUserId;


    @Override
    protected void managerArguments() {
        Bundle arguments = getArguments();
        if(arguments != null){
            findUserId = arguments.getString("findUserId");
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<HealthInfoPresenter> getPresenterFactory() {
        return new PresenterFactory<HealthInfoPresenter>() {
            @Override
            @NonNull
            public HealthInfoPresenter create() {
                return new HealthInfoPresenter();
            }
        };
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext,"userId","");
        // Adapter setup comes before the request, so the callback has an adapter to fill.
        initRecyclerView();
        initEmptyView(recyclerView);
        // A null or empty token is sent as "".
        mPresenter.getHealthInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),findUserId);
    }



    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        healthInfos = new ArrayList<>();
        healthAdapter = new HealthInfoAdapter(healthInfos);
        recyclerView.setAdapter(healthAdapter);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_archives_heath_archive;
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showHealthInfo(List<HealthInfo> healthInfoList) {
        // Null and empty results are handled alike: the placeholder view is set and the adapter's
        // current data stays.
        if(healthInfoList != null && healthInfoList.size() > 0){
            healthAdapter.replaceData(healthInfoList);
        }else {
            healthAdapter.setEmptyView(notDataView);
        }
    }
}
