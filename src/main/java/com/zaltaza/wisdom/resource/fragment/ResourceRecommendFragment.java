/*
 * Shows one recommendation list built from groups the presenter returns: a header row, then a
 * title row for each group followed by that group's resources. initView reads the user id, sets up
 * the refresh layout and the list, requests the data and then attaches the click listener. Every
 * request uses the fixed values held in the id fields. A tap on a resource row either asks the
 * presenter for a preview URL or opens the detail screen. Any browse event from the default
 * EventBus reloads the whole list.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.adapter.HomeResRecommendAdapter;
import com.zaltaza.wisdom.resource.presenter.ResourceRecommendPresenter;
import com.zaltaza.wisdom.resource.model.HomeResRecommendMulti;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResRecommendHeader;
import com.zaltaza.wisdom.resource.model.ResourceBrowsEvent;
import com.zaltaza.wisdom.resource.model.ResourceRecommend;
import com.zaltaza.wisdom.resource.view.HomeRecommendView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class ResourceRecommendFragment extends BaseFragment<ResourceRecommendPresenter, HomeRecommendView>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, HomeRecommendView {

    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private HomeResRecommendAdapter adapter;
    private List<HomeResRecommendMulti> items;
    /**
     * This and the id fields below are query values sent unchanged with every request; nothing in
     * this class changes them.
     */
    private String recommendType = "1";
    private String userId;
    private String gradeId = "26";
    private String termId = "1";
    private String subjectId = "261";
    private String versionId = "57";
    private String publisherId = "3551";
    /**
     * Set on tap and read in onPdfUrlReady when the preview URL arrives.
     */
    private NewResource selectedResource;

    @NonNull
    @Override
    protected PresenterFactory<ResourceRecommendPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createResourceRecommendPresenter();
            }

            @NonNull
            public ResourceRecommendPresenter createResourceRecommendPresenter() {
                return new ResourceRecommendPresenter();
            }
        };
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_res_recommend;
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupRefreshLayout();
        setupRecyclerView();
        loadRecommend();
        adapter.setOnItemClickListener(this);
    }

    private void loadRecommend() {
        mPresenter.getHomeRecommend(userId, TokenUtils.getToken(), recommendType, gradeId, termId, subjectId, versionId, publisherId);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        items = new ArrayList<>();
        adapter = new HomeResRecommendAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh stays disabled until the first non-empty list or an error turns it on.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
        // Stops a running spinner and turns pull-to-refresh on so the user can retry after a
        // failure.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setEnabled(true);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showRecommendList(List<ResourceRecommend> body) {
        // A null or empty body leaves the current rows untouched; it only stops the refresh spinner.
        if (body != null && body.size() > 0) {
            // Rows are rebuilt for every non-empty response. The adapter's data is replaced with
            // an empty list, and then the header, titles and resources are appended to items.
            adapter.replaceData(new ArrayList<>());
            // Item type 1 is the single header row, built with a header model whose fields are
            // empty.
            items.add(new HomeResRecommendMulti(1, new ResRecommendHeader("", "", "", "", "", "")));
            // With no scheduler, from and flatMap run synchronously, so rows are appended in
            // response order. Example: group A with two resources and group B with none give
            // header, A title, A1, A2, and B adds nothing.
            Observable.from(body)
                    .flatMap(new Func1<ResourceRecommend, Observable<NewResource>>() {
                        @Override
                        public Observable<NewResource> call(ResourceRecommend resourceRecommend) {
                            List<NewResource> newResources = resourceRecommend.getResourceResultList();
                            // A type-2 title is added only when its group has resources, so a null
                            // or empty group leaves no title without rows.
                            if (newResources != null && newResources.size() > 0) {
                                items.add(new HomeResRecommendMulti(2, resourceRecommend.getTypeName()));
                            }
                            // A null list becomes an empty stream rather than being passed to
                            // Observable.from.
                            return newResources != null ? Observable.from(newResources) : Observable.<NewResource>empty();
                        }
                    }).subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            // The cast is needed because the raw Subscriber receives Object; the
                            // values are the NewResource items that flatMap emits.
                            addResourceItem((NewResource) o);
                        }

                        public void addResourceItem(NewResource newResource) {
                            if (newResource != null) {
                                items.add(new HomeResRecommendMulti(3, newResource));
                            }
                        }
            });
            // Pull-to-refresh becomes available only after a non-empty list has been shown.
            refreshLayout.setEnabled(true);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPdfUrlReady(String url) {
        dismissLoadingDialog();
        // An empty URL only dismisses the dialog and opens nothing. Unlike the sort list, no
        // position extra is sent.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(mContext, PdfActivity.class);
            intent.putExtra("downUrl", url);
            intent.putExtra("resourceEntity", selectedResource);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onPreviewFailed(String error) {
        dismissLoadingDialog();
    }

    @Override
    public void onRefresh() {
        // Reloads with the same fixed parameters, and showRecommendList rebuilds all rows.
        loadRecommend();
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes items directly, and items also holds the header and title rows;
        // only type-3 rows react to a tap.
        HomeResRecommendMulti multi = items.get(position);
        if (3 == multi.getItemType()) {
            selectedResource = multi.getResourceRecommend();
            String resourceId = String.valueOf(selectedResource.getId());
            if (!TextUtils.isEmpty(resourceId)) {
                String suffixType = selectedResource.getSuffixType();
                // Suffix types "1" and "2" request a preview URL, which is delivered to
                // onPdfUrlReady. Other types open the detail activity with the id parsed back to
                // an int.
                if ("1".equals(suffixType)
                        || "2".equals(suffixType)) {
                    showProgressDialog();
                    mPresenter.getPreviewUrl(userId, TokenUtils.getToken(), resourceId, selectedResource.getSuffix(), selectedResource.getSuffixType(),
                            selectedResource.getLink(), selectedResource.getPdfLink());
                } else {
                    Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                    intent.putExtra("params", Integer.parseInt(resourceId));
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so onResourceBrows runs only between the
        // two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResourceBrows(ResourceBrowsEvent event) {
        // Unlike ResSortMemberFragment, this handler reads neither the event's position nor its
        // counts; any non-null event reloads every group.
        if (event != null) {
            // 数据有变化, 刷新列表
            loadRecommend();
        }
    }
}
