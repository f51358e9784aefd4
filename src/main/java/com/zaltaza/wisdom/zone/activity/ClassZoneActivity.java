/*
 * Shows one class's space: a banner carousel with a dot indicator, a horizontal star list, up to
 * four class activities and the class title. initView reads the user id from shared preferences
 * and the class id, space id and tree height from the launching intent. loadData then opens a
 * loading dialog and sends four presenter requests. The presenter answers through the ZoneView
 * callbacks below, which fill the adapters and views, and only showActivities and showErrorMessage
 * close the dialog. Click handlers open related screens with spaceId or classId, and the tree
 * screen also gets the grade and class names kept by showClassInfo.
 */
package com.zaltaza.wisdom.zone.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.zone.adapter.ClassActivityAdapter;
import com.zaltaza.wisdom.zone.adapter.ZoneStarAdapter;
import com.zaltaza.wisdom.zone.presenter.ZonePresenter;
import com.zaltaza.wisdom.zone.model.ClassActivity;
import com.zaltaza.wisdom.zone.model.ClassInfoModel;
import com.zaltaza.wisdom.zone.model.ZoneBanner;
import com.zaltaza.wisdom.zone.model.ZoneStar;
import com.zaltaza.wisdom.zone.view.ZoneView;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ClassZoneActivity extends BaseActivity<ZonePresenter, ZoneView> implements SwipeRefreshLayout.OnRefreshListener, ZoneView {


    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.img_banzhuren)
    ImageView imgBanzhuren;
    @BindView(R.id.view_banzhuren)
    View viewBanzhuren;
    @BindView(R.id.txt_banzhuren)
    TextView txtBanzhuren;
    @BindView(R.id.banzhuren)
    RelativeLayout banzhuren;
    @BindView(R.id.img_banjishu)
    ImageView imgBanjishu;
    @BindView(R.id.view_banjishu)
    View viewBanjishu;
    @BindView(R.id.txt_banjishu)
    TextView txtBanjishu;
    @BindView(R.id.banjishu)
    RelativeLayout banjishu;
    @BindView(R.id.ll_classSpace)
    LinearLayout llClassSpace;
    @BindView(R.id.indicator_star)
    View indicatorStar;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_star_more)
    RelativeLayout llStarMore;
    @BindView(R.id.rl_star)
    RelativeLayout rlStar;
    @BindView(R.id.rv_star)
    RecyclerView rvStar;
    @BindView(R.id.fl_star)
    FrameLayout flStar;
    @BindView(R.id.indicator_resource)
    View indicatorResource;
    @BindView(R.id.rl_classActivity)
    RelativeLayout rlClassActivity;
    @BindView(R.id.rv_classActivity)
    RecyclerView rvClassActivity;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Holds the last non-empty banner list received; each successful showBanners call replaces it.
     */
    private List<ZoneBanner> banners;
    private List<ZoneStar.ListBean> stars;
    private ZoneStarAdapter starAdapter;
    private ClassActivityAdapter activityAdapter;
    private List<ClassActivity.RowsBean> activities;
    /**
     * Images handed to the banner. Each element is either a value from getAppImg or, on the
     * default path, a drawable resource id, so the element type is Object.
     */
    private List<Object> bannerImages;
    /**
     * spaceId keys the banner, star and activity requests and the screens opened from them.
     * classId keys the class info request and the head teacher and tree screens.
     */
    private String spaceId;
    private String userId;
    private String classId;
    /**
     * Both stay null until showClassInfo runs, so a tap on the tree entry before then passes null
     * extras.
     */
    private String gradeName;
    private String classNameValue;
    private float treeHeight;

    @Override
    public void initView() {
        // Falls back to an empty string when no user id is stored, and the cast relies on the
        // stored value being a String.
        userId = (String) SPUtils.get(mContext, "userId", "");
        classId = getIntent().getStringExtra("classId");
        spaceId = getIntent().getStringExtra("spaceId");
        // A missing extra gives 0, which the next line shows as 0.0M. Likewise 12.5f shows as
        // 12.5M, because float concatenation uses its decimal form.
        treeHeight = getIntent().getFloatExtra("treeHeight", 0);
        txtBanjishu.setText("班级树：" + treeHeight + "M");
        banner.setBannerStyle(0);

        // loadData fires before initStarList and initActivityList build the adapters, so the star
        // and activity callbacks depend on those adapters existing by the time the responses are
        // delivered.
        initRefreshLayout();
        loadData();
        initStarList();
        initActivityList();

        setClickListeners();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // The swipe gesture is switched off here, yet onRefresh still reloads all four requests
        // whenever it is invoked.
        refreshLayout.setEnabled(false);
    }

    private void initStarList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStar.setLayoutManager(linearLayoutManager);

        stars = new ArrayList<>();

        // The adapter starts on an empty list, and showStars swaps in the response with
        // replaceData.
        starAdapter = new ZoneStarAdapter(stars);
        rvStar.setAdapter(starAdapter);
    }

    /**
     * 班级活动列表
     */
    private void initActivityList() {
        rvClassActivity.setLayoutManager(new LinearLayoutManager(mContext));
        activities = new ArrayList<>();

        activityAdapter = new ClassActivityAdapter(activities);
        rvClassActivity.setAdapter(activityAdapter);
    }

    private void loadData() {
        // The dialog opened here is closed only in showActivities or showErrorMessage, not when
        // the banner, star or class info responses arrive.
        showLoadingDialog();
        mPresenter.getZoneBanner(userId, TokenUtils.getToken(), spaceId);
        // Star and activity requests both ask for page 1, and the last argument is passed as a
        // string. If the activity response holds five rows, showActivities shows four and adds the
        // more footer.
        mPresenter.getZoneStar(userId, TokenUtils.getToken(), spaceId, 1, "3");
        mPresenter.getClassActivity(userId, TokenUtils.getToken(), spaceId, 1, "5");
        //班主任
        mPresenter.getClassInfo(userId, TokenUtils.getToken(), classId);

    }

    private void setClickListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llStarMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassZoneActivity.this, StarActivity.class);
                intent.putExtra("spaceId", spaceId);
                startActivity(intent);
            }
        });

        banzhuren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassZoneActivity.this, HeadTeacherActivity.class);
                intent.putExtra("classId", classId);
                startActivity(intent);
            }
        });

        banjishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class id travels under the orgId key here, while the head teacher screen
                // receives it as classId.
                Intent intent = new Intent(ClassZoneActivity.this, ClassTree.class);
                intent.putExtra("orgId", classId);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("className", classNameValue);
                intent.putExtra("gradeName", gradeName);
                startActivity(intent);
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassZoneActivity.this, ZoneNewActivity.class);
                intent.putExtra("spaceId", spaceId);
                startActivity(intent);
            }
        });
        // Banner page and click listeners are attached as part of the click setup.
        setBannerListeners();
    }

    private static ZonePresenter newPresenter() {
        return new ZonePresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<ZonePresenter> getPresenterFactory() {
        // The method reference serves as the factory, and each call builds a new ZonePresenter.
        return ClassZoneActivity::newPresenter;
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone;
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String errorMsg) {

    }


    @Override
    public void showBanners(List<ZoneBanner> banners) {
        // A null or empty list falls through to the single built-in image.
        if (banners != null && banners.size() > 0) {
            this.banners = banners;
            bannerImages = new ArrayList<>();
            // Observable.from with no scheduler emits on the calling thread before subscribe
            // returns. So bannerImages is fully filled, in response order, before setImages reads
            // it below.
            Observable.from(banners).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    addImage((ZoneBanner) o);
                }

                public void addImage(ZoneBanner banner) {
                    bannerImages.add(banner.getAppImg());
                }
            });
        } else {
            showDefaultBanner();
        }
        // Runs for both branches: images, then loader, then start. The dot count follows
        // bannerImages: three banners give three dots with the first selected, and the default
        // path gives one dot.
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        showPageIndicator(bannerImages.size());
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showBannerError(String message) {
        // The failure path mirrors the empty-list case of showBanners, with one default image and
        // one dot.
        showDefaultBanner();
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        showPageIndicator(bannerImages.size());
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showStars(ZoneStar star) {
        // Assumes star is non-null, and replaces the adapter's list with getList().
        starAdapter.replaceData(star.getList());
    }

    @Override
    public void showActivities(ClassActivity activity) {
        dismissLoadingDialog();
        // Footers are cleared first so that a repeated load does not stack a second more footer.
        activityAdapter.removeAllFooterView();
        List<ClassActivity.RowsBean> activities = activity.getRows();
        if (activities != null && activities.size() > 0) {
            rlClassActivity.setVisibility(View.VISIBLE);
            rvClassActivity.setVisibility(View.VISIBLE);
            // Caps the list at four rows. With six rows, subList(0, 4) keeps rows 0 to 3 and a
            // footer opening the full list is added; with exactly four rows, no footer is added.
            if (activities.size() > 4) {
                activities = activities.subList(0, 4);
                activityAdapter.addFooterView(createFooterView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ClassActivityList.class);
                        intent.putExtra("spaceId", spaceId);
                        startActivity(intent);
                    }
                }));
            }
            activityAdapter.replaceData(activities);
        } else {
            // Null or empty rows hide both the section header and the list.
            rlClassActivity.setVisibility(View.GONE);
            rvClassActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        dismissLoadingDialog();
        ToastUtils.show(errorMessage);
    }

    @Override
    public void showClassInfo(ClassInfoModel classInfo) {
        // Reads only the first master, and skips the head teacher text when none is listed. The
        // title is the grade name followed by the class name, with no separator.
        if (classInfo.getMasters() != null && !classInfo.getMasters().isEmpty()) {
            CommonUtil.setTextViewData(txtBanzhuren, "班主任:" + classInfo.getMasters().get(0).getMasterName());
        }
        // Kept for the extras that the banjishu click handler passes to the tree screen.
        gradeName = classInfo.getGradeName();
        classNameValue = classInfo.getClassName();
        className.setText(classInfo.getGradeName() + classInfo.getClassName());
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view binding's unbind sets banner to null, so this check skips autoplay instead of
        // failing if these lifecycle calls run after unbinding.
        if (banner != null) {
            //开始轮播
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            //结束轮播
            banner.stopAutoPlay();
        }
    }

    private void setBannerListeners() {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {//滑动banner切换索引焦点,控制底部的导航栏去控制变化
                // Re-applies 2dp left and right margins to every dot and selects only the dot
                // whose index equals position. Dots built by showPageIndicator have no margins
                // until the first page change.
                int childCount = llPoints.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    ImageView imageView = (ImageView) llPoints.getChildAt(j);
                    LinearLayout.LayoutParams linearLP = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLP.setMargins(PixelUtil.dp2px(2, mContext), 0, PixelUtil.dp2px(2, mContext), 0);
                    imageView.setLayoutParams(linearLP);
                    if (position == j) {
                        imageView.setSelected(true);
                    } else {
                        imageView.setSelected(false);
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
                // 点击 banner 事件
            }
        });
    }

    private void showDefaultBanner() {
        bannerImages = new ArrayList<>();
        // The drawable resource id is stored as an Integer element, and Glide loads it the same
        // way as a path string.
        bannerImages.add(R.mipmap.zy_banner);
    }

    private void showPageIndicator(int length) {
        // Clears the old dots first, so a reload rebuilds the indicator instead of appending to
        // it.
        llPoints.removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.selector_home_banner_points);
            if (i == 0) {
                imageView.setSelected(true);
            }
            llPoints.addView(imageView);
        }
    }

    private View createFooterView(View.OnClickListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_more, null);
        view.setOnClickListener(listener);
        return view;
    }


    /**
     * Static nested, so it holds no reference to the activity. The banner calls displayImage to
     * draw its pages.
     */
    static class GlideImageLoader extends ImageLoader {
        /**
         * Built once per loader and reused for every image. The same placeholder resource goes to
         * both placeholder and error.
         */
        private RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.banner_place)
                .error(R.mipmap.banner_place)
                .centerCrop()
                .dontAnimate();

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The cast requires the view passed in to be an ImageView.
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            // Glide.with(context) ties the request to that context's lifecycle, and options apply
            // the shared placeholder and center crop.
            Glide
                    .with(context)
                    .load(path)
                    .apply(options)
                    .into(imageView);
        }
    }


}
