/*
 * Drives a home screen that shows an image carousel and a grid of grouped app shortcuts, and opens
 * a different screen for each tapped shortcut. On setup, user values are read from SPUtils, the
 * list and refresh widgets are configured, and the banner request is sent to the presenter. The
 * presenter reports back through the NewHomeView callbacks. Both the banner success and banner
 * failure callbacks start the carousel and then request the app groups, so the two requests always
 * run one after the other. A refresh repeats the same chain from the banner request.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.activity.BackWebActivity;
import com.zaltaza.wisdom.application.activity.LiveWebActivity;
import com.zaltaza.wisdom.application.activity.SelectSubjectActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartWebActivity;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.activity.HomeWorkHomePageActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDataActivity;
import com.zaltaza.wisdom.resource.adapter.GroupAppAdapter;
import com.zaltaza.wisdom.resource.presenter.NewHomePresenter;
import com.zaltaza.wisdom.resource.model.GroupAppSection;
import com.zaltaza.wisdom.resource.model.GroupApplication;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.resource.view.NewHomeView;
import com.zaltaza.wisdom.social.model.PortalList;
import com.zaltaza.wisdom.utils.AESUtil;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.NetUtils;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Serves as both the view the presenter calls back into and the listener for refresh, list-item
 * and carousel events.
 */
public class NewHomeFragment extends BaseFragment<NewHomePresenter, NewHomeView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, NewHomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * These are read once in initView, and every later presenter request and URL build reuses them
     * unchanged.
     */
    private String roleId, dutyId, userId;
    private GroupAppAdapter appAdapter;
    private List<GroupAppSection> appSections;
    /**
     * Caps how many app cells each group shows, so a group of 11 apps yields one header plus 8
     * cells.
     */
    private int maxAppCount = 8;
    /**
     * Holds either image URL objects from the server or a single drawable resource id from
     * useDefaultBanner, which is why its element type is Object.
     */
    private List<Object> bannerImages;
    /**
     * Set only when a non-empty banner response arrives, and used by the click listener to look up
     * the URL for a carousel position.
     */
    private List<HomeBanner> banners;

    private String organizationId;
    private String portrait;
    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;


    @NonNull
    @Override
    protected PresenterFactory<NewHomePresenter> getPresenterFactory() {
        // Each create call builds a new presenter with no arguments.
        return new PresenterFactory<NewHomePresenter>() {

            @NonNull
            @Override
            public NewHomePresenter create() {
                return newPresenter();
            }

            @NonNull
            private NewHomePresenter newPresenter() {
                return new NewHomePresenter();
            }
        };
    }


    @Override
    protected void initView() {
        // Missing preferences fall back to an empty string, so later string checks see "" rather
        // than null.
        userId = (String) SPUtils.get(mContext, "userId", "");
        roleId = (String) SPUtils.get(mContext, "ROLE_ID", "");
        organizationId = (String) SPUtils.get(mContext, "organizationId", "");
        dutyId = (String) SPUtils.get(mContext, "dutyId", "");
        initRefreshLayout();
        initRecyclerView();
        portrait = (String) SPUtils.get(mContext, "PORTRAIT", "");
        GlideUtil.loadImg(mContext, portrait, civPortrait);
        banner.setBannerStyle(0);
        // Starts the request chain, which continues in showBanners or showBannerError.
        mPresenter.getHomeBanner(userId, TokenUtils.getToken());
        initBannerListeners();
    }

    /**
     * 手势下拉刷新
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Disabling the layout keeps the pull gesture off, so onRefresh is reached only if
        // something turns it back on.
        refreshLayout.setEnabled(false);
    }

    /**
     * 初始化常规应用中心
     */
    private void initRecyclerView() {
        // Turning nested scrolling off stops the grid from scrolling on its own when it sits
        // inside a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        appSections = new ArrayList<>();
        // The adapter is built on the same appSections list that showGroupApps later fills, so
        // entries added there are what the grid displays.
        appAdapter = new GroupAppAdapter(appSections);
        appAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(appAdapter);
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showPortalList(PortalList portalList) {

    }

    @Override
    public void showPortalsError(String msg) {

    }

    @Override
    public void showBanners(List<HomeBanner> data) {
        // Both null and an empty list fall through to the local default image.
        if (data != null && data.size() > 0) {
            banners = data;
            bannerImages = new ArrayList<>();
            // No scheduler is set, so the subscription runs at once on the calling thread and
            // bannerImages is full before setImages reads it.
            Observable.from(data)
                    .subscribe(new Action1<HomeBanner>() {
                        @Override
                        public void call(HomeBanner homeBanner) {
                            collectImage(homeBanner);
                        }

                        private void collectImage(HomeBanner homeBanner) {
                            bannerImages.add(homeBanner.getImg());
                        }
                    });
        } else {
            useDefaultBanner();
        }
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        // One dot is built per image, so a three-banner response gives three dots and the default
        // banner gives one.
        buildPointIndicators(bannerImages.size());
        // The group request is sent only after the carousel is set up, whether or not any banners
        // came back.
        mPresenter.getGroupApp(userId, TokenUtils.getToken(), roleId, dutyId, organizationId);
    }

    /**
     * 初始化轮播图监听
     */
    private void initBannerListeners() {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each time a page is selected, every dot gets fresh layout params with 2dp side
                // margins, and only the dot whose index matches the position is marked selected.
                int count = llPoints.getChildCount();
                for (int i = 0; i < count; i++) {
                    ImageView v = (ImageView) llPoints.getChildAt(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(PixelUtil.dp2px(2, mContext), 0, PixelUtil.dp2px(2, mContext), 0);
                    v.setLayoutParams(params);
                    if (position == i) {
                        v.setSelected(true);
                    } else {
                        v.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // banners stays null when the response was empty, so taps on the default image do
                // nothing; an empty URL is ignored as well.
                if (banners != null && banners.size() > 0) {
                    String url = banners.get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(mContext, BackWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 加载轮播图失败
     */
    @Override
    public void showBannerError(String msg) {
        // Mirrors the tail of showBanners with the default image, so the app groups still load
        // after a banner failure.
        useDefaultBanner();
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        buildPointIndicators(bannerImages.size());
        mPresenter.getGroupApp(userId, TokenUtils.getToken(), roleId, dutyId, organizationId);
    }

    @Override
    public void showGroupApps(List<GroupApplication> data) {


        // The adapter is first given an empty list; the loop then appends to appSections, with
        // each non-empty group adding a header section followed by at most maxAppCount app
        // sections.
        appAdapter.replaceData(new ArrayList<>());
        if (data != null && data.size() > 0) {
            for (int index = 0; index < data.size(); index++) {
                GroupApplication appGroup = data.get(index);
                List<GroupApplication.ListBean> apps = appGroup.getList();
                // A group with a null or empty app list adds no header, so empty groups never show
                // a bare title.
                if (apps != null && apps.size() > 0) {
                    GroupAppSection section = new GroupAppSection(true, appGroup.getName(), appGroup.getSize());
                    appSections.add(section);
                    List<GroupApplication.ListBean> maxApps;
                    if (apps.size() > maxAppCount) {
                        // subList gives the first 8 entries; for 11 apps, indexes 0 to 7 are shown
                        // and 8 to 10 are dropped.
                        maxApps = apps.subList(0, maxAppCount);
                    } else {
                        maxApps = apps;
                    }
                    for (int i = 0; i < maxApps.size(); i++) {
                        GroupApplication.ListBean app = maxApps.get(i);
                        GroupAppSection appSection = new GroupAppSection(app);
                        appSections.add(appSection);
                    }
                }
            }
        }
        // Runs after both success and failure so any refresh indicator stops.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showGroupError(String msg) {
        resetRefreshState(refreshLayout);
    }

    /**
     * Replaces bannerImages with a fresh one-element list holding a drawable resource id, which
     * Glide loads like a URL.
     */
    private void useDefaultBanner() {
        bannerImages = new ArrayList<>();
        bannerImages.add(R.mipmap.zy_banner);
    }

    @Override
    public void onRefresh() {
        // Re-runs the whole banner-then-groups chain with the user values cached in initView.
        mPresenter.getHomeBanner(userId, TokenUtils.getToken());
    }

    @Override
    public void showQuickApps(List<QuickApps> data) {

    }

    @Override
    public void showQuickAppsError(String msg) {

    }

    @Override
    public void showActivities(List<NewResource> data) {

    }

    @Override
    public void showActivitiesError(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes appSections directly, because headers and app cells share that one
        // list.
        GroupAppSection appSection = appSections.get(position);
        boolean isHeader = appSection.isHeader;
        if (isHeader) {
            // A header whose group holds more than maxAppCount apps returns here; any other header
            // goes on to the null check below.
            if (appSection.getAppCount() > maxAppCount) {
                return;
            }
        }
        GroupApplication.ListBean app = appSection.t;
        // Sections without an app, such as headers, stop here, so the switch only ever sees a real
        // app.
        if (app == null) {
            return;
        }
        int appId = app.getId();
        String url = app.getUrl();
        // The app id picks the target screen; ids not listed fall to default, which opens the URL
        // in BackWebActivity.
        switch (appId) {
            case 1:
            case 12:
            case 13:
            case 14:
                Intent intent = new Intent(mContext, BackWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 2:
                List<GroupApplication.ListBean.CouseListBean> courseList = app.getCouseList();
                // The course list is passed as a Parcelable list, so SelectSubjectActivity is
                // opened only when there is at least one course; otherwise a toast is shown.
                if ((courseList != null) && (courseList.size() > 0)) {
                    intent = new Intent(mContext, SelectSubjectActivity.class);
                    intent.putParcelableArrayListExtra("courseList", (ArrayList<? extends Parcelable>) courseList);
                    startActivity(intent);
                } else {
                    ToastUtils.show("未查询到可供查看的科目！");
                }
                break;
            case 3:
                // Nothing opens, and no message is shown, when the network check fails or the URL
                // is empty.
                if (NetUtils.checkNetwork(mContext) && !TextUtils.isEmpty(url)) {
                    intent = new Intent(mContext, ThirdPartWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
            case 4:
                // 资源数据
                intent = new Intent(mContext, ResourceDataActivity.class);
                startActivity(intent);
                break;
            case 5:
                // An empty roleId or the value "2" is refused with a toast; otherwise userId is
                // appended to the raw URL, so url "A" and userId "7" give "A7".
                if (!TextUtils.isEmpty(roleId) && !"2".equals(roleId)) {
                    intent = new Intent(mContext, BackWebActivity.class);
                    intent.putExtra("url", url + userId);
                    startActivity(intent);
                } else {
                    ToastUtils.show("当前角色无法查看数据分析");
                }
                break;
            case 6:
                intent = new Intent(mContext, HomeWorkHomePageActivity.class);
                startActivity(intent);
                break;
            case 8:

                intent = new Intent(mContext, ThirdPartWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);

                break;
            case 10:
                //音视频直播现在类型为网页
                if (!TextUtils.isEmpty(url) && NetUtils.checkNetwork(mContext)) {
                    intent = new Intent(mContext, LiveWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    ToastUtils.show("该功能未开放，敬请期待");
                }
                break;
            default:
                // When getIsUrlEncry returns 1, the userId query value already inside the URL is
                // encrypted and substituted; otherwise the field userId is appended, as in case 5.
                if (1 == app.getIsUrlEncry()) {
                    String srcUrl = app.getUrl();
                    if (!TextUtils.isEmpty(srcUrl)) {
                        String queryKey = "userId";
                        // This local userId shadows the field and holds the value parsed from the
                        // app URL's own query string.
                        String userId = CommonUtil.getQueryString(srcUrl, queryKey);
                        // If the URL carries no userId value, nothing opens.
                        if (!TextUtils.isEmpty(userId)) {
                            String key = "YOUR_16_CHAR_KEY";
                            String encrptTxt = AESUtil.encrypt(userId, key);
                            String encodeTxt;
                            try {
                                // The cipher text is URL-encoded before it goes back into the
                                // query, so its characters survive as a single parameter value.
                                encodeTxt = URLEncoder.encode(encrptTxt, "utf-8");
                                Logger.e(encodeTxt + "======encode");
                                // The userId parameter's value in the source URL is swapped for
                                // the encoded cipher text, and the result becomes the URL passed
                                // to BackWebActivity.
                                String newUrl = CommonUtil.replaceAccessTokenReg(srcUrl, queryKey, encodeTxt);
                                intent = new Intent(mContext, BackWebActivity.class);
                                intent.putExtra("url", newUrl);
                                Logger.e(newUrl);
                                startActivity(intent);
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                } else {
                    intent = new Intent(mContext, BackWebActivity.class);
                    intent.putExtra("url", app.getUrl() + userId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Old dots are cleared first so repeated refreshes do not pile up indicators, and the first
     * dot starts selected to match the carousel's first page.
     */
    private void buildPointIndicators(int size) {
        llPoints.removeAllViews();
        for (int index = 0; index < size; index++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.selector_home_banner_points);
            if (index == 0) {
                imageView.setSelected(true);
            }
            llPoints.addView(imageView);
        }
    }

    /**
     * Passes whatever object the carousel holds, a URL or a resource id, straight to Glide, so
     * both server and default images load through one path.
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
    public int getLayoutRes() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers lifecycle calls that arrive before the views are bound; autoplay
        // runs only while the fragment is started.
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel timer so it does not keep flipping pages while the fragment is not
        // visible.
        if (banner != null)
            banner.stopAutoPlay();
    }
}
