/*
 * Builds a home screen with an image carousel, a four-column grid of quick entries, and either a
 * two-column activities grid or a portal list, all filled by presenter callbacks. initView reads
 * the user's stored ids from preferences, wires each list to its adapter, then fires the three
 * loads through loadHomeData. Each show or error callback bumps refreshCount and calls
 * resetRefreshState, which stops the spinner and enables pull-to-refresh only once three callbacks
 * have arrived; onRefresh zeroes the counter and reloads. Taps on items and carousel entries open
 * detail or web screens depending on which adapter or banner entry was touched.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.home.adapter.ExcitingActivitiesAdapter;
import com.zaltaza.wisdom.resource.activity.DynamicListActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.adapter.QuickAppAdapter;
import com.zaltaza.wisdom.resource.presenter.NewHomePresenter;
import com.zaltaza.wisdom.resource.model.GroupApplication;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.resource.view.NewHomeView;
import com.zaltaza.wisdom.social.activity.PortalDetailActivity;
import com.zaltaza.wisdom.social.adapter.PortalListAdapter;
import com.zaltaza.wisdom.social.model.PortalList;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.GridDividerItemDecoration;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.Observable;

/**
 * Acts as its own refresh listener, as the item click listener for all three adapters, and as the
 * presenter's view.
 */
public class NewHomeFragment2 extends BaseFragment<NewHomePresenter, NewHomeView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, NewHomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.rv_quickEntry)
    RecyclerView rvQuickEntry;/*快捷入口*/

    @BindView(R.id.rv_activities)
    RecyclerView rvActivities;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Read once from SPUtils in initView and reused for every request, including refreshes; an
     * absent key yields the empty-string default.
     */
    private String userId, roleId, organizationId, dutyId;
    /**
     * Holds the last successful banner list so a carousel click at index i can look up its link;
     * useDefaultBanner sets it to null, which makes clicks on the fallback image do nothing.
     */
    private List<HomeBanner> homeBanners;
    /**
     * Object-typed because it carries either the values from getImg or, for the fallback, an int
     * drawable resource id; GlideImageLoader passes either kind to Glide.load.
     */
    private List<Object> bannerImages;
    private List<NewResource> activities;
    private ExcitingActivitiesAdapter activitiesAdapter;

    private List<QuickApps> quickApps;
    private QuickAppAdapter quickAppAdapter;
    private PortalListAdapter portalListAdapter;
    /**
     * Starts null and is replaced in setupDynamic by the list given to portalListAdapter;
     * onItemClick reads it by position.
     */
    private List<SchoolPortal.PortalEntity> portals = null;
    @BindView(R.id.ll_appQuick)
    LinearLayout llAppQuick;

    @BindView(R.id.ll_activity)
    LinearLayout llActivity;

    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.rl_dynamic_more)
    RelativeLayout rlDynamicMore;
    private int refreshCount = 0; // 已返回的请求数,三个模块都返回后才结束刷新状态

    @NonNull
    @Override
    protected PresenterFactory<NewHomePresenter> getPresenterFactory() {
        // Each create call returns a new NewHomePresenter built with no arguments.
        return new PresenterFactory<NewHomePresenter>() {
            @NonNull
            @Override
            public NewHomePresenter create() {
                return createPresenter();
            }

            @NonNull
            private NewHomePresenter createPresenter() {
                return new NewHomePresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_home_new2;
    }

    @Override
    protected void initView() {
        // Preferences are read before loadHomeData because every request uses these ids; missing
        // keys fall back to the empty string.
        userId = (String) SPUtils.get(mContext, "userId", "");
        roleId = (String) SPUtils.get(mContext, "ROLE_ID", "");
        organizationId = (String) SPUtils.get(mContext, "organizationId", "");
        dutyId = (String) SPUtils.get(mContext, "dutyId", "");
        setupRefreshLayout();
        setupQuickEntry();
        setupActivities();
        setupDynamic();
        banner.setBannerStyle(0);
        loadHomeData();
        setupBannerListeners();
    }


    /**
     * Fires exactly three requests, which is what the count of 3 in resetRefreshState depends on:
     * banners, quick apps, and one of portal list or exciting activities. The branch compares the
     * running package name with the wbl_package_name string, so that build gets the portal list
     * (called with 1 and 5) and any other gets activities; adding a fourth request would also need
     * the threshold changed.
     */
    private void loadHomeData() {
        mPresenter.getHomeBanner(userId, TokenUtils.getToken());
        mPresenter.getQuickApps(userId, TokenUtils.getToken(), roleId, dutyId, organizationId);
        String packName = mContext.getPackageName();
        if (getString(R.string.wbl_package_name).equals(packName)) {
            mPresenter.getPortalList(userId, TokenUtils.getToken(), 1, 5);
        } else {
            mPresenter.getExcitingActivities(userId, TokenUtils.getToken());
        }
    }

    /* 设置下拉刷新*/
    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh stays disabled until the first round of three callbacks completes, so
        // the user cannot start a second load while the initial one is in flight.
        refreshLayout.setEnabled(false);
    }

    /* 设置快捷入口*/
    private void setupQuickEntry() {
        // Nested scrolling is turned off so the grid moves with its parent instead of scrolling on
        // its own.
        rvQuickEntry.setNestedScrollingEnabled(false);
        rvQuickEntry.setLayoutManager(new GridLayoutManager(mContext, 4));
        quickApps = new ArrayList<QuickApps>();
        // The adapter is built on the fragment's own quickApps list, which onItemClick indexes by
        // position.
        quickAppAdapter = new QuickAppAdapter(quickApps);
        quickAppAdapter.setOnItemClickListener(this);
        rvQuickEntry.setAdapter(quickAppAdapter);
    }

    private void setupActivities() {
        rvActivities.setNestedScrollingEnabled(false);
        rvActivities.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adds an 18dp white divider between the cells of the two-column grid.
        rvActivities.addItemDecoration(new GridDividerItemDecoration(PixelUtil.dp2px(18.0F), android.support.v4.content.ContextCompat.getColor(mContext, R.color.white)));
        activities = new ArrayList<NewResource>();
        activitiesAdapter = new ExcitingActivitiesAdapter(activities);
        activitiesAdapter.setOnItemClickListener(this);
        rvActivities.setAdapter(activitiesAdapter);
    }

    private void setupDynamic() {
        rvDynamic.setNestedScrollingEnabled(false);
        rvDynamic.setLayoutManager(new LinearLayoutManager(mContext));
        portals = new ArrayList<SchoolPortal.PortalEntity>();
        portalListAdapter = new PortalListAdapter(portals);
        portalListAdapter.setOnItemClickListener(this);
        rvDynamic.setAdapter(portalListAdapter);
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void showBanners(List<HomeBanner> homeBanners) {
        // Counted first, so each of the three loads adds exactly one increment whether its data is
        // empty or not.
        refreshCount++;
        if (homeBanners != null && homeBanners.size() > 0) {
            this.homeBanners = homeBanners;
            bannerImages = new ArrayList<>();
            // Observable.from emits synchronously on subscribe here, so bannerImages is fully
            // filled, in server order with one image per banner, before setImages below.
            Observable.from(homeBanners).subscribe(new Action1<HomeBanner>() {
                @Override
                public void call(HomeBanner banner) {
                    bannerImages.add(banner.getImg());
                }
            });
        } else { // 没有数据，使用本地默认图片
            useDefaultBanner();
        }
        // Reached from both branches, so bannerImages is never null here: it is either the mapped
        // list or the one-element fallback.
        this.banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        // Dots are rebuilt to match the image count; for example, 3 banners give 3 dots with the
        // first selected, and the fallback gives one.
        addPageIndicators(bannerImages.size());
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showBannerError(String msg) {
        // A failed banner request still counts toward the three and shows the bundled fallback
        // image.
        refreshCount++;
        useDefaultBanner();
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        addPageIndicators(bannerImages.size());
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showQuickApps(List<QuickApps> quickApps) {
        refreshCount++;
        if (quickApps != null && quickApps.size() > 0) {
            // A null or empty result leaves the previously shown entries in place rather than
            // clearing them.
            quickAppAdapter.replaceData(quickApps);
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showQuickAppsError(String msg) {
        refreshCount++;
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showActivities(List<NewResource> newResources) {
        refreshCount++;
        if (newResources != null && newResources.size() > 0) {
            // The section is made visible only when there is data and is never hidden again here,
            // so a later empty result keeps the old items showing.
            llActivity.setVisibility(View.VISIBLE);
            activitiesAdapter.replaceData(newResources);
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showActivitiesError(String msg) {
        refreshCount++;
        resetRefreshState(refreshLayout);
    }


    @Override
    public void showPortalList(PortalList resources) {
        refreshCount++;
        // Same pattern as activities, but it checks three levels: the wrapper, its query list and
        // that list's size.
        if (resources != null && resources.getQryList() != null && resources.getQryList().size() > 0) {
            llDynamic.setVisibility(View.VISIBLE);
            portalListAdapter.replaceData(resources.getQryList());
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showPortalsError(String s) {
        refreshCount++;
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showGroupApps(List<GroupApplication> groupApplications) {

    }

    @Override
    public void showGroupError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String errormsg) {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void onRefresh() {
        // Reset before reloading so that the next three callbacks, and not counts left from the
        // previous round, decide when the spinner stops.
        refreshCount = 0;
        loadHomeData();
    }


    /* 设置baner监听*/
    private void setupBannerListeners() {

        // banner切换监听,更新小圆点选中状态
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Gives every dot 2dp side margins on each page change and marks only the dot
                // whose index equals the selected page.
                int childCount = llPoints.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    ImageView point = (ImageView) llPoints.getChildAt(j);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(PixelUtil.dp2px(2.0F, mContext), 0, PixelUtil.dp2px(2.0F, mContext), 0);
                    point.setLayoutParams(params);
                    if (i == j) {
                        point.setSelected(true);
                    } else {
                        point.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // banner图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Indexes homeBanners with the carousel position, which lines up because
                // bannerImages was built from homeBanners in the same order; while the fallback
                // shows, homeBanners is null and the click is ignored, as is an empty url.
                if (homeBanners != null && homeBanners.size() > 0) {
                    String url = homeBanners.get(i).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(mContext, ThirdPartBackWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /* 没有查询到图片,有默认图片显示到轮播*/
    private void useDefaultBanner() {
        // Nulling homeBanners disables banner clicks, and the list is replaced so no earlier
        // remote images remain beside the single bundled drawable.
        homeBanners = null;
        bannerImages = new ArrayList<>();
        bannerImages.add(R.mipmap.zy_banner);
    }

    /* 轮播图片加载器*/
    static class GlideImageLoader extends ImageLoader {

        /**
         * The same drawable is used while loading and on failure; centerCrop fills the slot and
         * dontAnimate skips Glide's transition.
         */
        private RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.banner_place)
                .error(R.mipmap.banner_place)
                .centerCrop()
                .dontAnimate();

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The carousel passes a generic View, which is cast to ImageView; path is either a
            // remote value or an int resource id.
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView iv) {
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(iv);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on adapter type because one listener serves all three lists; position indexes
        // the list that the matching adapter was built on.
        if (adapter instanceof ExcitingActivitiesAdapter) { // 激动人心的主题活动
            Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
            // The id is concatenated into a string and parsed back as an int for the "params"
            // extra, so an id that is not numeric would throw NumberFormatException.
            intent.putExtra("params", Integer.parseInt("" + activities.get(position).getId()));
            startActivity(intent);
        } else if (adapter instanceof QuickAppAdapter) {
            QuickApps quickApp = quickApps.get(position);
            // Routing for a quick entry is handed to CommonUtil.appJump together with the role id.
            CommonUtil.appJump(mContext, quickApp, roleId);
        } else if (adapter instanceof PortalListAdapter) {
            SchoolPortal.PortalEntity portalEntity = portals.get(position);
            String showType = portalEntity.getShowType();
            // Inline content takes priority: when present, the whole entity goes to the detail
            // screen; otherwise only showType "0" opens its uri in the web screen, and any other
            // type does nothing.
            if (!TextUtils.isEmpty(portalEntity.getContent())) {
                Intent i = new Intent(mContext, PortalDetailActivity.class);
                i.putExtra("data", portalEntity);
                startActivity(i);
            } else if ("0".equals(showType)) { // 跳转对应的外链
                String url = portalEntity.getUri();
                Intent intent = new Intent(mContext, ThirdPartBackWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

        }
    }

    /* 跳转校园动态列表页*/
    @OnClick(R.id.rl_dynamic_more)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, DynamicListActivity.class);
        startActivity(intent);
    }

    private void addPageIndicators(int homeBannersCount) {
        // Old dots are removed first so that repeated loads do not stack indicators.
        llPoints.removeAllViews();
        for (int i = 0; i < homeBannersCount; i++) {
            ImageView point = new ImageView(getActivity());
            // The drawable is a selector, so setSelected switches the dot's look; only index 0
            // starts selected, matching the carousel's first page.
            point.setImageResource(R.drawable.selector_home_banner_points);
            if (i == 0) {
                point.setSelected(true);
            }
            llPoints.addView(point);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers the time before binding and after the view binding's unbind clears
        // the field.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            // Auto-play is paused while the fragment is not visible and resumed in onStart.
            banner.stopAutoPlay();
        }

    }

    /**
     * Acts only when refreshCount is exactly 3. For example, banner success, a quick-apps error
     * and the portal list count 1, 2, 3, at which point the spinner stops and pull-to-refresh is
     * enabled for the first time; both calls are guarded so an unchanged state is not set again.
     */
    @Override
    public void resetRefreshState(SwipeRefreshLayout refreshLayout) {
        if (refreshCount == 3) {// 三个模块都返回后才结束刷新
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (!refreshLayout.isEnabled()) {
                refreshLayout.setEnabled(true);
            }
        }
    }
}
