/*
 * Shows a resource list for one channel whose name matches the page title. initView sets up the
 * list and swipe layout, then asks the presenter for that channel's resources while a loading
 * dialog shows. The presenter answers through showHomeEducations, which hides the dialog and swaps
 * the adapter's rows, or through showMessage, which hides it and shows a toast. Tapping a row
 * opens ResourceDetailActivity2 with the row's id as an int, and a swipe refresh repeats the same
 * request.
 */
package com.zaltaza.wisdom.home.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.home.adapter.HomeEducationAdapter;
import com.zaltaza.wisdom.home.model.HomeEducation;
import com.zaltaza.wisdom.home.presenter.HomeEducationPresenter;
import com.zaltaza.wisdom.home.view.HomeEducationView;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class HomeEducationListActivity extends BaseActivity<HomeEducationPresenter, HomeEducationView> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, HomeEducationView{

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private String userId;
    /**
     * This is the list object that setupRecyclerView hands to the adapter, and onItemClick looks
     * rows up in it by position.
     */
    private List<HomeEducation> educations;
    private HomeEducationAdapter educationAdapter;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The id arrives as a String and must parse as a decimal int, e.g. "57" becomes 57; a
        // non-numeric id throws NumberFormatException before the detail screen starts.
        String id = educations.get(position).getId();
        Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
        intent.putExtra("params", Integer.parseInt(id));
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_homeeducation;
    }

    @Override
    public void initView() {
        customTitle.setTitle("家庭教育");
        // Falls back to an empty string when no userId has been stored, and that empty value is
        // still sent with the request.
        userId = (String)SPUtils.get(mContext, "userId", "");
        setupRecyclerView();
        setupRefresh();
        initEmptyView(recyclerView);

        // Runs once per initView; after this, loads come only from a swipe refresh.
        loadEducations();

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void loadEducations() {
        showLoadingDialog();
        // The third argument is the channel name, the same text as the title set in initView.
        mPresenter.getHomeEducation(userId, TokenUtils.getToken(), "家庭教育");
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.refreshColor));
        // The swipe gesture starts disabled so a refresh cannot overlap the first load; only
        // resetRefreshState turns it on.
        refreshLayout.setEnabled(false);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        educations = new ArrayList<>();
        educationAdapter = new HomeEducationAdapter(educations);
        educationAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(educationAdapter);
    }

    @Override
    public void onRefresh() {
        loadEducations();
    }

    @Override
    public void resetRefreshState(SwipeRefreshLayout layout) {
        // Each step checks the current state first, so calling this on a layout that is idle and
        // already enabled changes nothing.
        if (layout.isRefreshing()) {
            layout.setRefreshing(false);
        }
        if (!layout.isEnabled()) {
            layout.setEnabled(true);
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<HomeEducationPresenter> getPresenterFactory() {
        // Each call of the factory builds a new presenter; BaseActivity decides when the factory
        // is called.
        return () -> createPresenter();
    }

    private static HomeEducationPresenter createPresenter(){
        return new HomeEducationPresenter();
    }

    @Override
    public void showHomeEducations(List<HomeEducation> educations) {
        dismissLoadingDialog();
        // replaceData swaps in the whole result, so a refresh shows the new rows instead of
        // appending them; the loading dialog is closed before that.
        educationAdapter.replaceData(educations);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        dismissLoadingDialog();
        ToastUtils.show(msg);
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
}
