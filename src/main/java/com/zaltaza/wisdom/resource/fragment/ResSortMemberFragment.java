/*
 * Shows one paged list of resources for a single category, chosen by the typeTree argument, and
 * sends taps on a row to a preview or a detail screen. initView reads the stored user id, sets up
 * the refresh layout and the list, then asks the presenter for page one. Results come back in
 * showResourceList, which replaces or appends rows and advances pageIndex. pageIndex, resources,
 * currentResource and selectedPosition are shared by the click handler, the paging callbacks and
 * the EventBus handlers. The fragment registers on the default EventBus in onCreate and
 * unregisters in onDestroy, so browse and filter events reach it during that span.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.adapter.ResSortMemberAdapter;
import com.zaltaza.wisdom.resource.adapter.ResourceChapterAdapter;
import com.zaltaza.wisdom.resource.presenter.ResSortMemberPresenter;
import com.zaltaza.wisdom.resource.model.ChapterEntity;
import com.zaltaza.wisdom.resource.model.FilterEvent;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResourceBrowsEvent;
import com.zaltaza.wisdom.resource.model.ResourceSortBean;
import com.zaltaza.wisdom.resource.view.ResSortMemberView;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.PopupWindowUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.widget.CommonLoadMoreView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ResSortMemberFragment extends BaseFragment<ResSortMemberPresenter, ResSortMemberView>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ResSortMemberAdapter.OnSortClickListener, ResSortMemberView {
    /**
     * Argument key under which the parent pager gives each instance its category value;
     * managerArguments reads it back.
     */
    public static final String TYPE_TREE_KEY = "typeTree";

    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private ResSortMemberAdapter adapter;
    /**
     * This is the same list instance the adapter is built with, so positions from the click, sort
     * and browse callbacks are read from it directly.
     */
    private List<NewResource> resources;
    /**
     * One-based page to request next. It advances only after a full page arrives, and refresh and
     * filter changes reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Row that was tapped last. It is stored with currentResource so that onPdfUrlReady, which the
     * presenter calls later, can pass both to the PDF screen.
     */
    private int selectedPosition;

    private String typeTree;
    private String userId;
    private NewResource currentResource;
    private PopupWindow chapterPopup;

    @Override
    protected void managerArguments() {
        // getArguments() must be non-null, so the fragment has to be created with a bundle, as
        // ResourceSortFragment does. A missing key leaves typeTree null, and null is then passed
        // on to the presenter.
        typeTree = getArguments().getString(TYPE_TREE_KEY);
    }

    @NonNull
    @Override
    protected PresenterFactory<ResSortMemberPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createResSortMemberPresenter();
            }

            @NonNull
            public ResSortMemberPresenter createResSortMemberPresenter() {
                return new ResSortMemberPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_resource_sort_member;
    }

    @Override
    protected void initView() {
        // Falls back to an empty string when no user id is stored; every request this fragment
        // makes reuses the value.
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupRefreshLayout();
        // This must run before loadResources and setupItemListeners, because both use the adapter
        // that it creates.
        setupRecyclerView();
        initEmptyView(recyclerView);
        loadResources();
        setupItemListeners();
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh starts disabled, and onRefresh disables it again while a reload is
        // running.
        refreshLayout.setEnabled(false);
    }

    private void setupItemListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes resources directly, which assumes each adapter row matches
                // the list entry at the same index.
                currentResource = resources.get(position);
                selectedPosition = position;
                String resourceId = String.valueOf(currentResource.getId());
                if (resourceId != null) {
                    String suffixType = currentResource.getSuffixType();
                    // Suffix types "1" and "2" ask the presenter for a preview URL, which arrives
                    // later in onPdfUrlReady. Any other type opens the detail activity at once.
                    if ("1".equals(suffixType)
                            || "2".equals(suffixType)) {
                        showProgressDialog();
                        mPresenter.getPreviewUrl(userId, TokenUtils.getToken(), resourceId, currentResource.getSuffix(), currentResource.getSuffixType(),
                                currentResource.getLink(), currentResource.getPdfLink());
                    } else {
                        Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                        // The numeric id and the row position travel with the intent.
                        // onResourceBrows later uses an event position as an index into resources.
                        intent.putExtra("params", Integer.parseInt(resourceId));
                        intent.putExtra("position", selectedPosition);
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setListener(this);
    }

    private void loadResources() {
        // Grade and course ids are read from shared preferences on every call, so a stored change
        // applies to the next page request without recreating the fragment.
        mPresenter.getResourceInfo(userId, TokenUtils.getToken(), (String) SPUtils.get(mContext, "gradeId", ""),
                (String) SPUtils.get(mContext, "courseId", ""), typeTree, pageIndex);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resources = new ArrayList<>();
        adapter = new ResSortMemberAdapter(resources);
        // Load-more requests arrive in onLoadMoreRequested, which asks for the current pageIndex.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showResourceList(ResourceSortBean bean) {
        List<NewResource> newResources = bean.getRows();
        // Clears the load-more footer state before the code decides whether more pages exist.
        adapter.loadMoreComplete();
        if (newResources != null && newResources.size() > 0) {
            if (pageIndex == 1) {
                adapter.replaceData(newResources);
            } else {
                adapter.addData(newResources);
            }
            // A page with fewer than 15 rows is treated as the last one. Example: page 1 returns
            // 15 rows, so pageIndex becomes 2 and load-more stays on. Page 2 then returns 7 rows;
            // they are appended, load-more is turned off and pageIndex stays 2.
            if (newResources.size() < 15) {
                adapter.setEnableLoadMore(false);
            } else {
                pageIndex++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // An empty first page clears the list and shows the empty view. An empty later page
            // only stops further loading and keeps the rows already shown.
            if (pageIndex == 1) {
                adapter.replaceData(new ArrayList<>());
                adapter.setEmptyView(notDataView);
            }
            adapter.setEnableLoadMore(false);
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void onPdfUrlReady(String url) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(mContext, PdfActivity.class);
            intent.putExtra("downUrl", url);
            intent.putExtra("resourceEntity", currentResource);
            intent.putExtra("position", selectedPosition);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void showMessage(String message) {
        dismissLoadingDialog();
        ToastUtils.show(message);
    }

    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
        resetRefreshState(refreshLayout);
    }

    @Override
    public void onLoadMoreRequested() {
        loadResources();
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more are both turned off before page one is reloaded, so neither can
        // start a second request meanwhile. showResourceList then replaces the rows because
        // pageIndex is 1.
        refreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        loadResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; the subscriber methods below are only
        // called between the two.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResourceBrows(ResourceBrowsEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int browseCount = event.getBrowseCount();
            int isCollect = event.getIsCollect();
            // The event's position is used as an index into resources without a bounds check, so
            // it must be a valid row of this list, or get throws.
            NewResource newResource = resources.get(position);
            int oldCollected = newResource.getIsCollect();
            if (isCollect != oldCollected) {
                // 收藏有变化
                int collectCount = newResource.getCollectCount();
                if (isCollect > 0) {
                    collectCount--;
                    newResource.setCollectCount(collectCount <= -1 ? 0 : collectCount);
                } else {
                    newResource.setCollectCount(++collectCount);
                }
            }
            // Browse count and collect flag are copied from the event whether or not the collect
            // flag changed.
            newResource.setBrowseCount(browseCount);
            newResource.setIsCollect(isCollect);
            // Replaces the row at that position so the adapter refreshes it with the updated
            // counts.
            adapter.setData(position, newResource);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onFilterChange(FilterEvent event) {
        if (event != null) {
            // The event's fields are not read. Any non-null filter event restarts from page one,
            // and loadResources takes its parameters from preferences and typeTree.
            pageIndex = 1;
            loadResources();
        }
    }

    private View inflateChapterView() {
        // With a null root the layout's own root parameters are ignored, and the popup sizes the
        // content with wrap_content instead.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_window_resource_chapter, null);
    }

    private void showChapterPopup(View anchorView, int offX, int offY, List<ChapterEntity> chapterEntities) {
        View view = inflateChapterView();
        // Each call builds a new popup and overwrites the field. The last argument makes the popup
        // focusable.
        chapterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView chapterRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        chapterRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        chapterRecycler.setAdapter(new ResourceChapterAdapter(chapterEntities));
        // A non-null background lets touches outside the popup dismiss it on older platform
        // versions.
        chapterPopup.setBackgroundDrawable(new ColorDrawable());
        WindowUtils.setWindowDark(mContext, chapterPopup);
        // PopupWindowUtil returns absolute x and y positions worked out from the anchor, the
        // window height, the list width and the offsets the adapter reported. They are applied
        // with top-start gravity.
        int[] pos = PopupWindowUtil.calculatePopWindowPos(anchorView, view, PixelUtil.getWindowHeight(), chapterRecycler.getWidth(), offX, offY);
        chapterPopup.showAtLocation(anchorView, Gravity.TOP | Gravity.START, pos[0], pos[1]);
    }

    @Override
    public void onSortClick(View targetView, int position, int offX, int offY) {
        // The position is the adapter row that was tapped, and the popup lists that resource's
        // chapters.
        showChapterPopup(targetView, offX, offY, resources.get(position).getChapterResultList());
    }

    /**
     * View callbacks this fragment does not use; paging and errors are handled in
     * showResourceList, showMessage and showError.
     */
    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }
}
