/*
 * Shows a two-column grid of grade and subject sections followed by paged groups of recommended
 * resources, filled from ResourceSubjectPresenter through the HomeSubjectView callbacks. initView
 * reads the user id, sets up refresh and the adapter, and asks for page 1. showSubjects rebuilds
 * the subject sections on page 1, appends resource groups, and advances the page or turns off
 * load-more. The multiItems list is shared by the adapter, the click handler and the EventBus
 * handlers, which index it by the position the adapter reports. Filter events restart from page 1,
 * and browse events update one resource item in place.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.activity.SubjectListActivity;
import com.zaltaza.wisdom.resource.activity.VideoResListActivity;
import com.zaltaza.wisdom.resource.adapter.HomeResSubjectAdapter;
import com.zaltaza.wisdom.resource.presenter.ResourceSubjectPresenter;
import com.zaltaza.wisdom.resource.model.FilterEvent;
import com.zaltaza.wisdom.resource.model.HomeResSubjectMulti;
import com.zaltaza.wisdom.resource.model.HomeResourceBanner;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResourceBrowsEvent;
import com.zaltaza.wisdom.resource.model.ResourceSubject;
import com.zaltaza.wisdom.resource.model.SonResSubject;
import com.zaltaza.wisdom.resource.view.HomeSubjectView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 类描述：资源平台推荐
 */
public class ResourceSubjectFragment extends BaseFragment<ResourceSubjectPresenter, HomeSubjectView> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        HomeSubjectView {

    /**
     * Both views are filled by the generated binding from the fragment layout; initRefresh
     * disables the refresh gesture straight away.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from preferences in initView with an empty-string default and passed to every presenter
     * request made here.
     */
    private String userId;
    private HomeResSubjectAdapter adapter;
    private View headerView;//轮播图区域
    /**
     * Assigned only in initHeader, which is why onStart and onStop check it for null.
     */
    Banner banner;// 轮播图布局
    private List<HomeResourceBanner> banners;
    /**
     * Holds Object because it carries either banner image URL strings or, for the default banner,
     * a drawable resource id; both are handed to GlideImageLoader.
     */
    private List<Object> imageUrls;
    /**
     * Passed to the adapter's constructor; showSubjects appends to it and then notifies the
     * adapter, and the span lookup, clicks and events read it by index.
     */
    private List<HomeResSubjectMulti> multiItems;
    /**
     * Next page to request: reset to 1 by refresh and filter events, and incremented only after a
     * full page arrives.
     */
    private int page = 1;
    /**
     * A response with fewer resource groups than this is treated as the last page.
     */
    private int pageSize = 3;
    /**
     * Each shown subject adds two items (title and list), so showSubjects compares the list size
     * with twice this value.
     */
    private int subjectLimit = 5;//最多显示多少条年级科目
    /**
     * Set when a resource item is clicked and read again in openPreview, after the preview URL
     * arrives asynchronously.
     */
    private int selectedPosition;
    private NewResource selectedResource;

    @NonNull
    @Override
    protected PresenterFactory<ResourceSubjectPresenter> getPresenterFactory() {
        return new PresenterFactory<ResourceSubjectPresenter>() {
            @NonNull
            @Override
            public ResourceSubjectPresenter create() {
                return new ResourceSubjectPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_res_subject;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    protected void initView() {
        // Cached once here, so the same id is reused by later loads and previews.
        userId = (String) SPUtils.get(mContext, "userId", "");
        initRefresh();
        initRecycler();
        loadSubjects();
        // Must run after initRecycler, because it installs the listener on the adapter created
        // there.
        initItemClick();
    }

    /**
     * Inflates the banner header, adds it above the grid items and sets a 5000 ms gap between
     * slides; showBanners relies on this having run.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_home, null);
        adapter.addHeaderView(headerView);
        banner = (Banner) headerView.findViewById(R.id.banner);
        banner.setDelayTime(5000);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        refreshLayout.setEnabled(false);
    }

    private void initRecycler() {
        // Nested scrolling is turned off for the grid.
        recyclerView.setNestedScrollingEnabled(false);
        // Two columns; each item's getSpanSize decides whether it takes one column or the whole
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        multiItems = new ArrayList<>();
        adapter = new HomeResSubjectAdapter(multiItems);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // i is used directly as an index into multiItems.
                return multiItems.get(i).getSpanSize();
            }
        });
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end while
        // load-more is enabled.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The click position is used as an index into multiItems.
                HomeResSubjectMulti multi = multiItems.get(position);
                int itemType = multi.getItemType();
                switch (itemType) {
                    // Resource item. Suffix types "1" and "2" fetch a preview URL first, which
                    // openPreview then opens; any other type goes straight to the detail screen.
                    case 2:
                        selectedPosition = position;
                        selectedResource = multi.getGeneralSubjectListBean();
                        String resourceId = String.valueOf(selectedResource.getId());
                        if (!TextUtils.isEmpty(resourceId)) {
                            String suffixType = selectedResource.getSuffixType();
                            if ("1".equals(suffixType) || "2".equals(suffixType)) {
                                showProgressDialog();
                                mPresenter.getPreviewUrl(userId, TokenUtils.getToken(),
                                        resourceId, selectedResource.getSuffix(),
                                        selectedResource.getSuffixType(),
                                        selectedResource.getLink(),
                                        selectedResource.getPdfLink());
                            } else {
                                Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                                intent.putExtra("params", Integer.parseInt(resourceId));
                                // onResourceBrows finds items by the position an event carries,
                                // which is an index into multiItems like this one.
                                intent.putExtra("position", selectedPosition);
                                startActivity(intent);
                            }
                        }
                        break;
                    // Header of a recommended-resource group; it opens the full list only when the
                    // group was built with four or more resources.
                    case 5:
                        if (multi.isMoreShow()) {
                            SonResSubject sonResSubject = multi.getSubjectSection();
                            Intent intent = new Intent(mContext, VideoResListActivity.class);
                            intent.putExtra(VideoResListActivity.EXTRA_SUBJECT_INFO, sonResSubject);
                            mContext.startActivity(intent);
                        }
                        break;
                    // The "see more" row that showSubjects adds when the subject sections fill the
                    // limit.
                    case 6:
                        startActivity(new Intent(mContext, SubjectListActivity.class));
                        break;
                }
            }
        });
    }


    private void loadBanner() {
        mPresenter.getHomeBanner(userId, TokenUtils.getToken());
    }

    private void loadSubjects() {
        // The grade and course filters are read again on every load, so a changed filter takes
        // effect on the next request.
        String gradeId = (String) SPUtils.get(mContext, "gradeId", "");
        String courseId = (String) SPUtils.get(mContext, "courseId", "");
        mPresenter.getHomeSubject(userId, TokenUtils.getToken(), gradeId, courseId, this.page);
    }


    @Override
    public void showSubjects(ResourceSubject subject) {
        // Ends the load-more indicator whether or not data came back.
        adapter.loadMoreComplete();
        if (subject != null) {
            // Only page 1 rebuilds the subject sections; later pages just append resource groups.
            if (page == 1) {
                //清空原有数据
                adapter.replaceData(new ArrayList<HomeResSubjectMulti>());
                //添加年级科目教材
                List<ResourceSubject.RowsBean> subjectList = subject.getSubjectList();
                if (subjectList != null && subjectList.size() > 0) {
                    //处理前5条年级科目教材
                    Observable.from(subjectList.size() > subjectLimit ? subjectList.subList(0, subjectLimit) : subjectList)
                            .subscribe(new Action1<ResourceSubject.RowsBean>() {
                                @Override
                                public void call(ResourceSubject.RowsBean rowsBean) {
                                    addSubjectSection(rowsBean);
                                }

                                public void addSubjectSection(ResourceSubject.RowsBean rowsBean) {
                                    List<SonResSubject> sonSubjects = rowsBean.getSonSubject();
                                    // A subject with no son subjects adds nothing, so fewer than
                                    // subjectLimit sections can appear.
                                    if (sonSubjects != null && sonSubjects.size() > 0) {
                                        //添加子标题
                                        multiItems.add(new HomeResSubjectMulti(3,
                                                rowsBean.getSubjectName(), 2, false));
                                        //添加子科目列表
                                        multiItems.add(new HomeResSubjectMulti(1, sonSubjects, 2));
                                    }
                                }
                            });
                }
                // With subjectLimit 5, the row needs 10 or more items: for example, all five shown
                // subjects have son subjects. If one has none, only 8 items exist and no row is
                // added.
                if (multiItems.size() >= subjectLimit * 2) {
                    //添加查更多
                    multiItems.add(new HomeResSubjectMulti(6, 2));
                }
            }

            //添加推荐资源
            List<SonResSubject> generalSubjectList = subject.getGeneralSubjectList().getRows();
            if (generalSubjectList != null && generalSubjectList.size() > 0) {
                Observable.from(generalSubjectList)
                        .flatMap(new Func1<SonResSubject, Observable<NewResource>>() {
                            @Override
                            public Observable<NewResource> call(SonResSubject sonResSubject) {
                                List<NewResource> results = sonResSubject.getResourceResultList();
                                if (results != null && results.size() > 0) {
                                    // Example: 4 results give more = true and a clickable header;
                                    // 3 results give a header that ignores clicks.
                                    boolean more = results.size() >= 4;
                                    multiItems.add(new HomeResSubjectMulti(5, sonResSubject, 2, more));
                                    // Observable.from over a list emits synchronously, so each
                                    // group's header is added before its resources reach onNext,
                                    // and the grid keeps header-then-items order.
                                    return Observable.from(sonResSubject.getResourceResultList());
                                }
                                return null;
                            }
                        })
                        .subscribe(new Subscriber<NewResource>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(NewResource generalSubjectListBean) {
                                addResource(generalSubjectListBean);
                            }

                            public void addResource(NewResource rowsBean) {
                                multiItems.add(new HomeResSubjectMulti(2, rowsBean, 1));
                            }
                        });
                // The count is of groups, including those whose result list was empty. With
                // pageSize 3, 2 groups end paging, while 3 groups advance page and re-enable
                // load-more.
                if (generalSubjectList.size() < pageSize) {
                    adapter.setEnableLoadMore(false);
                } else {
                    page++;
                    if (!adapter.isLoadMoreEnable()) {
                        adapter.setEnableLoadMore(true);
                    }
                }
            } else {
                adapter.setEnableLoadMore(false);
            }
            // Items were appended straight to the list, so the whole adapter is refreshed.
            adapter.notifyDataSetChanged();
        }
        // Runs on every path, including a null subject.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showSubjectError(String msg) {
        // page is not advanced on failure, so the next load-more asks for the same page again.
        ToastUtils.show(msg);
        adapter.loadMoreComplete();
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showBanners(List<HomeResourceBanner> banners) {
        // A null or empty list falls back to the single bundled image.
        if (banners != null && banners.size() > 0) {
            this.banners = banners;
            imageUrls = new ArrayList<>();
            Observable.from(banners)
                    .subscribe(new Action1<HomeResourceBanner>() {
                        @Override
                        public void call(HomeResourceBanner bannerBean) {
                            addBannerImage(bannerBean);
                        }

                        public void addBannerImage(HomeResourceBanner bannerBean) {
                            String img = bannerBean.getImg();
                            imageUrls.add(img);
                        }
                    });
        } else {
            showDefaultBanner();
        }
        // Needs banner to have been inflated by initHeader.
        banner.setImages(imageUrls);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        // Subjects load after the banner result, whether it succeeded here or failed in
        // showBannerError.
        loadSubjects();
    }

    @Override
    public void showBannerError(String msg) {
        ToastUtils.show(msg);
        loadSubjects();
    }

    @Override
    public void openPreview(String downUrl) {
        // The dialog is dismissed even when the URL is empty and nothing opens.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(downUrl)) {
            Intent intent = new Intent(mContext, PdfActivity.class);
            intent.putExtra("downUrl", downUrl);
            intent.putExtra("resourceEntity", selectedResource);
            intent.putExtra("position", selectedPosition);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void showPreviewError(String msg) {
        dismissLoadingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is kept off while a further page is loading.
        refreshLayout.setEnabled(false);
        loadSubjects();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off before page is reset, so it cannot fire against the old page;
        // showSubjects turns it back on once a full page arrives.
        adapter.setEnableLoadMore(false);
        this.page = 1;
        loadSubjects();
    }


    private void showDefaultBanner() {
        imageUrls = new ArrayList<>();
        // A drawable id instead of a URL; Glide can load both.
        imageUrls.add(R.mipmap.zy_banner);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            // Slides auto-play only while the fragment is started and stop in onStop.
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscribers below receive
        // events only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收筛选事件
    @Subscribe
    public void onFilterChange(FilterEvent event) {
        if (event != null) {
            // Resets to page 1 and clears the grid before reloading, so items from the old filter
            // are not mixed with the new results.
            this.page = 1;
            adapter.replaceData(new ArrayList<HomeResSubjectMulti>());
            loadSubjects();
        }
    }

    //接收资源浏览量变化，收藏状态变化事件
    @Subscribe
    public void onResourceBrows(ResourceBrowsEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int browseCount = event.getBrowseCount();
            int isCollect = event.getIsCollect();

            // position must be a valid index into multiItems; only resource items (type 2) are
            // updated.
            HomeResSubjectMulti subjectMulti = multiItems.get(position);
            if (subjectMulti.getItemType() == 2) {
                NewResource resourceBean = subjectMulti.getGeneralSubjectListBean();
                resourceBean.setBrowseCount(browseCount);
                if (isCollect != resourceBean.getIsCollect()) {//判断收藏状态是否发生了改变
                    int collectCount = resourceBean.getCollectCount();//需要改变表示收藏总量

                    // Trace: stored 1, event 0, count 7 gives 8; stored 0, event 1, count 0 gives
                    // -1, which is clamped to 0.
                    if (isCollect > 0) {//收藏总量-1，最小为0
                        collectCount--;
                        resourceBean.setCollectCount(collectCount > -1 ? collectCount : 0);
                    } else {//收藏总量+1
                        collectCount++;
                        resourceBean.setCollectCount(collectCount);
                    }

                }
                resourceBean.setIsCollect(isCollect);

                subjectMulti.setGeneralSubjectListBean(resourceBean);
                // Replaces and redraws only this item, not the whole grid.
                adapter.setData(position, subjectMulti);
            }
        }
    }


    /**
     * Adapts the banner's image callback to Glide, so both URL strings and drawable ids from
     * imageUrls can be shown.
     */
    static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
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

}
