/*
 * Shows a school portal screen: a banner carousel sized to 16:9 sits above a list of portal
 * articles grouped by category. initView sends one presenter request with the user id from
 * preferences, the token (or "" when there is none), the spaceId extra and the literal "2".
 * showProgressDialog creates the loading dialog that showPortal and loadFail later close, so those
 * two callbacks must come after it. showPortal rebuilds the banner lists and appends header and
 * entry rows to the shared sections list that the adapter renders. Click handlers read back from
 * sections and bannerEntries by position, and the five shortcut rows and each section's "more"
 * link open a list screen with a portal type code.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.application.activity.BackWebActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.adapter.SchoolPortalAdapter;
import com.zaltaza.wisdom.social.presenter.SchoolPortalPresenter;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.zaltaza.wisdom.social.model.SchoolPortalSection;
import com.zaltaza.wisdom.social.view.SchoolPortalView;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 学校门户
 */

public class SchoolPortalActivity extends BaseActivity<SchoolPortalPresenter, SchoolPortalView> implements SchoolPortalView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_schoolNotice)
    LinearLayout llSchoolNotice;
    @BindView(R.id.ll_educationNews)
    LinearLayout llEducationNews;
    @BindView(R.id.ll_teachingActivity)
    LinearLayout llTeachingActivity;
    @BindView(R.id.ll_campusStyle)
    LinearLayout llCampusStyle;
    @BindView(R.id.ll_educationDynamics)
    LinearLayout llEducationDynamics;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Rows backing the adapter: one header row per non-empty category, followed by that category's
     * entries. The same instance is handed to the adapter in setupRecyclerView, so it must be
     * changed in place and never reassigned. Item-click positions index straight into it.
     */
    private List<SchoolPortalSection> sections;

    private SchoolPortalAdapter adapter;

    private LoadingDialog loadingDialog;

    private String userId;
    private String spaceId;
    private List<Integer> integerList = new ArrayList<>();
    /**
     * Holds Object because it carries photo strings when carousel entries exist, or a single
     * placeholder drawable id when they do not.
     */
    private List<Object> bannerImages;
    private List<SchoolPortal.CarouselImgListEntity> carouselImgList;
    /**
     * These header texts also act as keys in onMore, which maps a section title back to its portal
     * type code, so a title change is seen by both addSection and onMore.
     */
    private String schoolNoticeTitle = "校园公告";
    private String educationNewsTitle = "教育新闻";
    private String teachingActivityTitle = "教研活动";
    private String campusStyleTitle = "校园风采";
    private String educationDynamicsTitle = "教育动态";

    @NonNull
    @Override
    protected PresenterFactory<SchoolPortalPresenter> getPresenterFactory() {
        return new PresenterFactory<SchoolPortalPresenter>() {
            @NonNull
            @Override
            public SchoolPortalPresenter create() {
                return new SchoolPortalPresenter();
            }
        };
    }

    /**
     * Set to true in showPortal once a non-empty carousel list arrives. Banner clicks do nothing
     * while it is false, so the placeholder image opens nothing.
     */
    private boolean hasCarousel = false;
    private List<String> bannerTitles;
    /**
     * Carousel entries actually shown in the banner, in the same order as bannerImages.
     */
    private List<SchoolPortal.CarouselImgListEntity> bannerEntries = new ArrayList<>();


    @Override
    public int getLayoutRes() {
        return R.layout.activity_school_portal;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            spaceId = intent.getStringExtra("spaceId");
        }
        userId = (String) SPUtils.get(mContext, "userId", "");
        // The adapter must exist before bindListeners runs, because bindListeners registers
        // listeners on it.
        setupRecyclerView();
        configureBanner();

        //请求后台门户数据
        mPresenter.getSchoolPortalInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" :
                GlobalToken.getToken(), spaceId, "2");
        bindListeners();
    }

    private void configureBanner() {
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        int width = PixelUtil.getWindowWidth();
        // The height is computed with integer division. For example, a window 1080 px wide gives
        // 1080*9/16 = 9720/16 = 607 px, with the .5 dropped.
        int bannerHeight = width * 9 / 16;
        bannerParams.width = width;
        bannerParams.height = bannerHeight;
        banner.setLayoutParams(bannerParams);
    }

    private void bindListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry only a title, so taps on them are ignored. Entry rows carry
                // their PortalEntity in t.
                if (!sections.get(position).isHeader) {
                    SchoolPortal.PortalEntity portalEntity = sections.get(position).t;
                    //类型0为H5页面
                    if ("0".equals(portalEntity.getShowType())) {
                        // Show type "0" opens the entity's uri in the web screen. Any other value,
                        // including null, opens the detail screen with the entity as the "data"
                        // extra.
                        String url = portalEntity.getUri();
                        Intent intent = new Intent(mContext, BackWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        //正常类型，进入详情
                        Intent intent = new Intent(mContext, PortalDetailActivity.class);
                        SchoolPortalSection portalSection = sections.get(position);
                        intent.putExtra("data", portalSection.t);
                        startActivity(intent);
                    }
                }
            }
        });

        adapter.setOnMoreClickListener(new SchoolPortalAdapter.OnMoreClickListener() {
            @Override
            public void onMore(String title) {
                //门户列表界面
                Intent intent = new Intent(mContext, PortalListActivity.class);
                intent.putExtra("spaceId", spaceId);
                String portalType = "";
                // Maps the header title back to a list type: notice 4, news 5, teaching 7, campus
                // 6, dynamics 8. These match onViewClicked, and an unmatched title sends an empty
                // type.
                if (title.equals(schoolNoticeTitle)) {
                    //校园公告
                    portalType = "4";
                } else if (title.equals(educationNewsTitle)) {
                    //教育新闻
                    portalType = "5";
                } else if (title.equals(teachingActivityTitle)) {
                    portalType = "7";
                } else if (title.equals(campusStyleTitle)) {
                    portalType = "6";
                } else if (title.equals(educationDynamicsTitle)) {
                    portalType = "8";
                }
                intent.putExtra("portalType", portalType);

                mContext.startActivity(intent);
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes bannerEntries, which holds only entries that had a photo.
                // It therefore lines up with the images actually displayed.
                if (hasCarousel) {
                    SchoolPortal.CarouselImgListEntity carouselImgListEntity = bannerEntries.get(position);

                    if ("0".equals(carouselImgListEntity.getShowType())) {
                        //H5页面
                        String url = carouselImgListEntity.getUri();
                        Intent intent = new Intent(mContext, BackWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        //进入详情
                        Intent intent = new Intent(mContext, PortalDetailActivity.class);
                        // The detail screen takes a PortalEntity under "data", so one is built
                        // from the carousel entry's title, date and content. Each of these is
                        // replaced by "" when empty.
                        SchoolPortal.PortalEntity portalEntity = new SchoolPortal.PortalEntity();
                        portalEntity.setTitle(TextUtils.isEmpty(carouselImgListEntity.getTitle()) ? "" : carouselImgListEntity.getTitle());
                        portalEntity.setCreateDate(TextUtils.isEmpty(carouselImgListEntity.getCreateDate()) ? "" : carouselImgListEntity.getCreateDate());
                        portalEntity.setContent(TextUtils.isEmpty(carouselImgListEntity.getContent()) ? "" : carouselImgListEntity.getContent());
                        intent.putExtra("data", portalEntity);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        sections = new ArrayList<>();
        adapter = new SchoolPortalAdapter(sections);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Bound to the five shortcut rows. The tapped view's id picks the portal type, using the same
     * codes as onMore.
     */
    @OnClick({R.id.ll_schoolNotice, R.id.ll_educationNews, R.id.ll_teachingActivity, R.id.ll_campusStyle, R
            .id.ll_educationDynamics})
    public void onViewClicked(View view) {
        Intent intent = new Intent(mContext, PortalListActivity.class);
        intent.putExtra("spaceId", spaceId);

        String portalType = "";
        switch (view.getId()) {
            case R.id.ll_schoolNotice:
                //校园公告
                portalType = "4";
                break;
            case R.id.ll_educationNews:
                portalType = "5";
                break;
            case R.id.ll_teachingActivity:
                portalType = "7";
                break;
            case R.id.ll_campusStyle:
                portalType = "6";
                break;
            case R.id.ll_educationDynamics:
                portalType = "8";
                break;
        }
        intent.putExtra("portalType", portalType);
        mContext.startActivity(intent);
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is created on every call and replaces the reference, so only the most
        // recent one can be closed through this field.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.closeSuccessAnim().closeFailedAnim().show();
    }

    @Override
    public void loadFail() {
        // Only the dialog is closed; the data and empty panels keep whatever visibility they had.
        loadingDialog.close();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showPortal(SchoolPortal portal) {

        // All three lists are recreated on each load so the banner does not keep the previous
        // images. bannerEntries is replaced together with bannerImages so their indexes stay
        // parallel.
        bannerImages = new ArrayList<>();
        bannerTitles = new ArrayList<>();
        bannerEntries = new ArrayList<>();

        // A null portal shows the empty panel and hides the data panel.
        if (null != portal) {
            llEmpty.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);

            //轮播图
            carouselImgList = portal.getCarouselImgList();
            if (null != carouselImgList && carouselImgList.size() > 0) {
                // The banner style switches between two library constants. Titles are set only in
                // this carousel branch.
                banner.setBannerStyle(3);
                hasCarousel = true;
                // Observable.from with a plain subscribe and no scheduler emits synchronously, in
                // list order, on this thread. The three lists are therefore complete before
                // setBannerTitles runs.
                Observable.from(carouselImgList).subscribe(new Action1<SchoolPortal.CarouselImgListEntity>() {
                    @Override
                    public void call(SchoolPortal.CarouselImgListEntity o) {
                        addCarouselImage(o);
                    }

                    public void addCarouselImage(SchoolPortal.CarouselImgListEntity carouselImgListBean) {
                        // An entry with an empty photo is skipped in all three lists at once,
                        // which keeps them aligned. For example, entries [a with photo, b without,
                        // c with] give images [a, c], and tapping position 1 opens c.
                        if (!TextUtils.isEmpty(carouselImgListBean.getPhoto())) {
                            bannerImages.add(carouselImgListBean.getPhoto());
                            bannerTitles.add(carouselImgListBean.getTitle());
                            bannerEntries.add(carouselImgListBean);
                        }
                    }
                });

                banner.setBannerTitles(bannerTitles);

            } else {
                banner.setBannerStyle(0);
                bannerImages.add(R.mipmap.banner_holder);
            }

            // Images and the loader are set before start(), which begins showing them.
            banner.setImages(bannerImages);
            banner.setImageLoader(new GlideImageLoader());
            banner.start();

            List<SchoolPortal.PortalEntity> schoolNoticeList = portal.getSchoolNoticeList();
            List<SchoolPortal.PortalEntity> educationAndNewsList = portal.getEducationAndNewsList();
            List<SchoolPortal.PortalEntity> teachingAndResearchList = portal.getTeachingAndResearchList();
            List<SchoolPortal.PortalEntity> campusMienList = portal.getCampusMienList();
            List<SchoolPortal.PortalEntity> educationList = portal.getEducationList();

            // Categories are appended in this fixed order. A null or empty category adds no
            // header.
            addSection(schoolNoticeList, schoolNoticeTitle);
            addSection(educationAndNewsList, educationNewsTitle);
            addSection(teachingAndResearchList, teachingActivityTitle);
            addSection(campusMienList, campusStyleTitle);
            addSection(educationList, educationDynamicsTitle);

            // A full refresh is needed because sections was changed directly rather than through
            // the adapter.
            adapter.notifyDataSetChanged();

        } else {
            llEmpty.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
        }

        // The dialog is closed in both the data branch and the empty branch.
        loadingDialog.close();
    }

    /**
     * Serves all five categories despite the parameter name. It adds a header row, then one row
     * per entity in list order; for example, three notices produce four rows.
     */
    private void addSection(List<SchoolPortal.PortalEntity> schoolNoticeList, String headerTitle) {
        if (null != schoolNoticeList && schoolNoticeList.size() > 0) {
            sections.add(new SchoolPortalSection(true, headerTitle));
            Observable.from(schoolNoticeList).subscribe(new Action1<SchoolPortal.PortalEntity>() {
                @Override
                public void call(SchoolPortal.PortalEntity portalEntity) {
                    addSectionEntry(portalEntity);
                }

                public void addSectionEntry(SchoolPortal.PortalEntity portalEntity) {
                    sections.add(new SchoolPortalSection(portalEntity));
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play runs only while the activity is visible: it starts here and stops in onStop.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    //自定义图片加载器
    static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The cast assumes the banner supplies ImageView instances for its pages.
            loadImage(context, path, (ImageView) imageView);
        }

        /**
         * path is either a photo string or the placeholder's Integer resource id, and Glide's
         * load(Object) accepts both.
         */
        public void loadImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
