/*
 * Shows the resources of one space, given by the "spaceId" argument, as a single unpaged list.
 * managerArguments reads the space id. initView then builds the adapter and asks the presenter
 * once for that space's resources. The presenter replies through showResources, which fills the
 * list or shows the empty view.
 */
package com.zaltaza.wisdom.social.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.adapter.ResourceAdapter;
import com.zaltaza.wisdom.social.presenter.ResourcePresenter;
import com.zaltaza.wisdom.social.model.ResourceInfo;
import com.zaltaza.wisdom.social.view.ResourceView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.bos.Bos;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceFragment extends BaseFragment<ResourcePresenter,ResourceView> implements BaseQuickAdapter.OnItemClickListener, ResourceView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set from the arguments in managerArguments; stays null when no arguments were supplied and
     * is passed to the presenter unchanged.
     */
    private String spaceId;
    private String userId;
    private List<ResourceInfo> items;
    private ResourceAdapter adapter;
    private Bos bos;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_resource;
    }

    @Override
    protected void managerArguments() {
        Bundle args = getArguments();
        if(args!=null) {
            spaceId = args.getString("spaceId");
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<ResourcePresenter> getPresenterFactory() {
        return new PresenterFactory<ResourcePresenter>() {
            @NonNull
            @Override
            public ResourcePresenter create() {
                return new ResourcePresenter();
            }
        };
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext,"userId","");
        initAdapter();
        initEmptyView(recyclerView);
        // A null or empty token is sent as an empty string.
        String token = TextUtils.isEmpty(GlobalToken.getToken())?"":GlobalToken.getToken();
        // A single request with no paging; the result arrives in showResources.
        mPresenter.getSpaceResourceInfo(userId,token,spaceId);
        adapter.setOnItemClickListener(this);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        items = new ArrayList<>();
        // The adapter is built around items, so its data starts empty until showResources replaces
        // it.
        adapter = new ResourceAdapter(items);
        recyclerView.setAdapter(adapter);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showResources(List<ResourceInfo> resources) {
        // A null or empty result shows the empty view without calling replaceData, so any rows
        // already shown stay in the adapter.
        if (resources!=null&&resources.size()>0) {
            adapter.replaceData(resources);
        } else {
            adapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

}
