/*
 * Lists the resources in one subject section and opens ResourceDetailActivity2 for the tapped one.
 * The section title and subject id come from the launching intent. loadSubjects asks
 * ResourceSubjectPresenter2 for the list, and the answer arrives in showSubjects or showLoadError,
 * which swap the adapter's data or set its empty view. Returning from the detail screen with
 * RESULT_OK triggers a reload.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.adapter.ResourceSubjectAdapter;
import com.zaltaza.wisdom.resource.presenter.ResourceSubjectPresenter2;
import com.zaltaza.wisdom.resource.model.HomeResourceSubject;
import com.zaltaza.wisdom.resource.model.ResourceSection;
import com.zaltaza.wisdom.resource.view.ResourceSubjectView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.DividerItemDecoration;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceSubjectActivity extends BaseActivity<ResourceSubjectPresenter2, ResourceSubjectView> implements SwipeRefreshLayout.OnRefreshListener, ResourceSubjectView {


    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private String subjectId;
    private List<HomeResourceSubject.ResourceInfoBean> subjects;
    private ResourceSubjectAdapter adapter;
    /**
     * Request code that lets onActivityResult recognise returns from the detail screen.
     */
    private static final int requestCodeDetail = 1;
    private String userId;

    @NonNull
    @Override
    protected PresenterFactory<ResourceSubjectPresenter2> getPresenterFactory() {
        return new PresenterFactory<ResourceSubjectPresenter2>() {
            @NonNull
            @Override
            public ResourceSubjectPresenter2 create() {
                return new ResourceSubjectPresenter2();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_resource_subject;
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        if (intent != null) {
            // Expects a ResourceSection parcel under "subjectSection". Its section name becomes
            // the title and its subject id scopes every load.
            ResourceSection section = intent.getParcelableExtra("subjectSection");
            customTitle.setTitle(section.getSection());
            subjectId = section.getSubjectId();
        }

        // Order matters here: the adapter is created before initEmptyView and the first load, so
        // showSubjects and showLoadError have an adapter to update.
        setupRefresh();
        setupRecyclerView();
        initEmptyView(recyclerView);
        loadSubjects();

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeResourceSubject.ResourceInfoBean resourceInfo = subjects.get(position);
                Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                // The key "params" matches ResourceDetailActivity2.paramsKey, which reads it as an
                // int. Starting for result lets onActivityResult reload on return.
                intent.putExtra("params", Integer.valueOf(resourceInfo.getResourceId()));
                startActivityForResult(intent, requestCodeDetail);
            }
        });
    }

    private void loadSubjects() {
        mPresenter.getAllResourceSubject(userId, TokenUtils.getToken(), subjectId);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(mContext, R.color.refreshColor));
        // Swipe-to-refresh is switched off, so the gesture does not reach onRefresh while it stays
        // disabled.
        refreshLayout.setEnabled(false);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        subjects = new ArrayList<>();
        adapter = new ResourceSubjectAdapter(subjects);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showSubjects(List<HomeResourceSubject.ResourceInfoBean> subjects) {
        dismissLoadingDialog();
        // A null or empty answer clears the rows and shows notDataView.
        if (subjects != null && subjects.size() > 0) {
            adapter.replaceData(subjects);
        } else {
            adapter.replaceData(new ArrayList<HomeResourceSubject.ResourceInfoBean>());
            adapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void showLoadError(String msg) {
        dismissLoadingDialog();
        // errorView is set as the adapter's empty view; rows already present are not cleared here.
        adapter.setEmptyView(errorView);
    }

    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        loadSubjects();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ResourceDetailActivity2 sets RESULT_OK when its user goes back.
        if (requestCode == requestCodeDetail && RESULT_OK == resultCode) {
            // Reloads from the server so the list reflects the state after the visit to the detail
            // screen.
            loadSubjects();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, so a caller that started this screen for result
        // sees RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showError(String msg) {

    }
}
