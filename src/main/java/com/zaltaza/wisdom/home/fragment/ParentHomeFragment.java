/*
 * Parent-facing home screen that shows banners, family-education items and data for one child's
 * class, all delivered through ParentHomeView callbacks from ParentHomePresenter. initView sets up
 * the lists and listeners and calls loadData, which requests the children, banners and education
 * items. showChildren picks a class and calls loadClassData, which asks for class info, homework
 * conditions, a page of class dynamics and the class space tree. Picking another child in the
 * popup resets pageIndex and reloads only the class data. The class callbacks fill spaceId,
 * masterName and treeHeight, which onViewClicked forwards together with classId to
 * ClassZoneActivity.
 */
package com.zaltaza.wisdom.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.home.activity.HomeEducationListActivity;
import com.zaltaza.wisdom.home.adapter.HomeEducationAdapter;
import com.zaltaza.wisdom.home.adapter.HomeWorkConditionAdapter;
import com.zaltaza.wisdom.home.adapter.ParentChooseChildAdapter;
import com.zaltaza.wisdom.home.model.ClassDynamic;
import com.zaltaza.wisdom.home.model.ClassInfo;
import com.zaltaza.wisdom.home.model.ClassTree;
import com.zaltaza.wisdom.home.model.HomeEducation;
import com.zaltaza.wisdom.home.model.HomeWorkCondition;
import com.zaltaza.wisdom.home.model.MyChild;
import com.zaltaza.wisdom.home.presenter.ParentHomePresenter;
import com.zaltaza.wisdom.home.view.ParentHomeView;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.zone.activity.ClassZoneActivity;
import com.zaltaza.wisdom.zone.adapter.ClassDynamicAdapter;
import com.zaltaza.wisdom.zone.model.ClassDynamicItem;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ParentHomeFragment extends BaseFragment<ParentHomePresenter, ParentHomeView> implements SwipeRefreshLayout.OnRefreshListener, ParentHomeView {


    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.rv_homeWork)
    RecyclerView rvHomeWork;
    @BindView(R.id.rl_homeWork)
    RelativeLayout rlHomeWork;
    @BindView(R.id.rv_classDynamic)
    RecyclerView rvClassDynamic;
    @BindView(R.id.rv_homeEducation)
    RecyclerView rvHomeEducation;
    @BindView(R.id.rl_homeEducation)
    RelativeLayout rlHomeEducation;
    @BindView(R.id.arrow_left)
    ImageView arrowLeft;
    @BindView(R.id.arrow_right)
    ImageView arrowRight;
    @BindView(R.id.cl_homeWork)
    ConstraintLayout clHomeWork;
    @BindView(R.id.indicator_homework)
    View indicatorHomework;
    @BindView(R.id.indicator_attendance)
    View indicatorAttendance;
    @BindView(R.id.indicator_resource)
    View indicatorResource;
    @BindView(R.id.rl_attendance)
    RelativeLayout rlAttendance;
    @BindView(R.id.tv_teacherNum)
    TextView tvTeacherNum;
    @BindView(R.id.tv_studentNum)
    TextView tvStudentNum;
    @BindView(R.id.cl_zoneInfo)
    ConstraintLayout clZoneInfo;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.cl_zoneTree)
    ConstraintLayout clZoneTree;
    @BindView(R.id.rl_zone)
    RelativeLayout rlZone;
    @BindView(R.id.cl_attendance)
    LinearLayout clAttendance;
    private List<HomeWorkCondition> workConditions;
    private HomeWorkConditionAdapter workConditionAdapter;
    private HomeEducationAdapter educationAdapter;
    private List<HomeBanner> banners;
    /**
     * Holds whatever HomeBanner.getImg returns, or the drawable resource id added by
     * showDefaultBanner, so it is typed Object and handed to Glide as is.
     */
    private List<Object> bannerImages;
    private List<HomeEducation> educations;

    private List<ClassDynamicItem> dynamicItems;
    private ClassDynamicAdapter dynamicAdapter;
    private ChooseChildPopup choosePopup;
    //pageIndex
    private int pageIndex = 1;
    /**
     * Class of the selected child; empty until the first showChildren call, then sent with every
     * class request and to ClassZoneActivity.
     */
    private String classId;
    /**
     * Copy of the child list taken on the first showChildren call; it backs the choose-child popup
     * and is not replaced by later refreshes.
     */
    private List<MyChild> children;
    private String userId;
    /**
     * spaceId, masterName and treeHeight are filled by showClassTree and showClassInfo and read
     * only when opening the class zone.
     */
    private String spaceId;
    private String masterName;
    private float treeHeight;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_parent;
    }

    @Override
    protected void managerArguments() {
    }

    @Override
    protected void initView() {
        // Falls back to an empty string when no userId is stored; the value goes into every
        // presenter request.
        userId = (String) SPUtils.get(mContext, "userId", "");
        Log.d("nora",userId);
        banner.setBannerStyle(0);
        initRefresh();
        // The zone entry stays disabled until showClassTree reports a non-empty spaceId, so the
        // zone cannot open without one.
        setZoneEnabled(false);
        loadData();
        initWorkConditionList();
        initEducationList();
        initDynamicList();
        bindBannerListeners();
        bindListeners();
    }

    /**
     * The three views are the click targets of onViewClicked; disabled views deliver no clicks.
     */
    private void setZoneEnabled(boolean enabled) {
        if (enabled){
            rlZone.setEnabled(true);
            clZoneInfo.setEnabled(true);
            clZoneTree.setEnabled(true);
        }else {
            rlZone.setEnabled(false);
            clZoneInfo.setEnabled(false);
            clZoneTree.setEnabled(false);
        }
    }

    /**
     * Must run after initEducationList, because it attaches a listener to educationAdapter.
     */
    private void bindListeners() {
        rlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePopup(ivSwitch);
            }
        });
        educationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeEducation> data = educationAdapter.getData();
                String id = data.get(position).getId();
                Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                // The item id is parsed to an int and passed as the "params" extra.
                intent.putExtra("params", Integer.parseInt(id));
                startActivity(intent);
            }
        });
    }

    private static ParentHomePresenter createPresenter() {
        return new ParentHomePresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<ParentHomePresenter> getPresenterFactory() {
        // Each call of the factory builds a fresh presenter through createPresenter.
        return () -> createPresenter();
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    private void bindBannerListeners() {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Walks the dots built by createPoints and marks only the one whose index equals
                // the page; with 3 dots and page 1, dot 1 is selected and dots 0 and 2 are
                // cleared. The margins are reapplied to every dot on each change.
                int childCount = llPoints.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ImageView point = (ImageView) llPoints.getChildAt(i);
                    //选中position==i为selected 否则非selected
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(PixelUtil.dp2px(2, mContext), 0, PixelUtil.dp2px(2, mContext), 0);
                    point.setLayoutParams(layoutParams);
                    if (position == i) {
                        point.setSelected(true);
                    } else {
                        point.setSelected(false);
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
                // Clicks do nothing if banners was never set, which is the case when only the
                // default banner has been shown.
                if (banners != null && banners.size() > 0) {
                    HomeBanner homeBanner = banners.get(position);
                    String url = homeBanner.getUrl();
                    // Banners with an empty url are not clickable; the others open the url in
                    // ThirdPartBackWebActivity.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(mContext, ThirdPartBackWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }


            }
        });
    }

    /**
     * Rebuilds the dot row from scratch with one dot per image and the first one preselected; len
     * 3 gives three dots with dot 0 selected, and the default banner gives a single dot.
     */
    private void createPoints(int len) {
        llPoints.removeAllViews();
        //圆点
        for (int i = 0; i < len; i++) {
            ImageView point = new ImageView(getActivity());
            point.setImageResource(R.drawable.selector_home_banner_points);
            if (i == 0) {
                point.setSelected(true);
            }
            llPoints.addView(point);
        }

    }

    private void initDynamicList() {
        rvClassDynamic.setLayoutManager(new LinearLayoutManager(mContext));
        dynamicItems = new ArrayList<>();
        dynamicAdapter = new ClassDynamicAdapter(dynamicItems);
        rvClassDynamic.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a further page loads, so a refresh cannot
                // reset pageIndex in the middle of paging.
                refreshLayout.setEnabled(false);
                // The last argument is the page size; showClassDynamic compares the result size
                // with the same 15 to decide whether more pages exist.
                mPresenter.getClassDynamic(userId, TokenUtils.getToken(), classId, 3, pageIndex, 15);
            }
        }, rvClassDynamic);

    }


    private void initEducationList() {
        rvHomeEducation.setLayoutManager(new LinearLayoutManager(mContext));
        educations = new ArrayList<>();
        educationAdapter = new HomeEducationAdapter(educations);
        rvHomeEducation.setAdapter(educationAdapter);

    }

    private void initWorkConditionList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Homework conditions scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeWork.setLayoutManager(linearLayoutManager);
        workConditions = new ArrayList<>();
        workConditionAdapter = new HomeWorkConditionAdapter(workConditions);
        rvHomeWork.setAdapter(workConditionAdapter);

    }

    private View createMoreView(View.OnClickListener onClickListener) {
        // Inflated without a parent so the adapter's footer container supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_more, null);
        view.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * Dims or restores the whole activity window: 0.8 while the child popup is open, 1 again in
     * its dismiss listener.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Toggles the popup. It is created once, on first use, with a dismiss listener that restores
     * window alpha, and it is shown 90dp to the left of the anchor.
     */
    private void showChoosePopup(View view) {
        if (choosePopup != null) {
            if (choosePopup.isShowing()) {
                choosePopup.dismiss();
            } else {
                choosePopup.showAsDropDown(view, -PixelUtil.dp2px(90), 0);
                setWindowAlpha(0.8f);
            }

        } else {
            choosePopup = new ChooseChildPopup(mContext);
            choosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
            choosePopup.showAsDropDown(view, -PixelUtil.dp2px(90), 0);
            setWindowAlpha(0.8f);
        }

        // Runs after every toggle, including a dismiss, and rebuilds the list adapter from the
        // current children list each time.
        RecyclerView childList = choosePopup.childList;
        childList.setLayoutManager(new LinearLayoutManager(mContext));
        ParentChooseChildAdapter chooseChildAdapter = new ParentChooseChildAdapter(children);
        childList.setAdapter(chooseChildAdapter);
        chooseChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a child switches classId and the title, disables the zone until the
                // new tree arrives, and resets paging before reloading only the class data.
                showLoadingDialog();
                classId = children.get(position).getClassId();
                tvClass.setText(children.get(position).getName());
                choosePopup.dismiss();
                setZoneEnabled(false);
                pageIndex = 1;
                loadClassData();
            }
        });

    }

    /**
     * Three independent requests; the class data is requested only after showChildren arrives,
     * because it needs a classId.
     */
    private void loadData() {
        showProgressDialog();
        mPresenter.getMyChild(userId,TokenUtils.getToken());
        mPresenter.getHomeBanner(userId, TokenUtils.getToken());
        // The literal category name is sent as the education query parameter.
        mPresenter.getHomeEducation(userId, TokenUtils.getToken(), "家庭教育");
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next dynamics result replace the list rather than append
        // to it.
        pageIndex = 1;
        refreshLayout.setEnabled(false);
        loadData();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Refresh starts disabled; it is not switched on anywhere in this class.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void showBanners(List<HomeBanner> banners) {
        if (banners != null && banners.size() > 0) {
            this.banners = banners;
            bannerImages = new ArrayList<>();
            // Observable.from without a scheduler emits synchronously, so bannerImages is fully
            // filled before setImages runs below.
            Observable.from(banners).subscribe(new Action1() {
                @Override
                public void call(Object homeBanner) {
                    addBannerImage((HomeBanner) homeBanner);
                }

                public void addBannerImage(HomeBanner banner) {
                    bannerImages.add(banner.getImg());
                }
            });
        } else {
            showDefaultBanner();
        }
        // Runs for both branches, so bannerImages holds either the server images or the single
        // default drawable.
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        createPoints(bannerImages.size());
        resetRefreshState(refreshLayout);
    }

    /**
     * Error path uses the same single-image fallback as an empty banner list.
     */
    @Override
    public void showBannerError(String msg) {
        showDefaultBanner();
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        createPoints(bannerImages.size());
    }

    /**
     * All three zone views open the same screen with the values gathered from the class info and
     * class tree callbacks.
     */
    @OnClick({R.id.cl_zoneInfo, R.id.rl_zone, R.id.cl_zoneTree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zone:
            case R.id.cl_zoneInfo:
            case R.id.cl_zoneTree:
                Intent intent = new Intent(mContext, ClassZoneActivity.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("masterName", masterName);
                intent.putExtra("treeHeight", treeHeight);
                intent.putExtra("classId", classId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Replaces the image list with one local drawable id, which Glide loads like a URL.
     */
    private void showDefaultBanner() {
        bannerImages = new ArrayList<>();
        bannerImages.add(R.mipmap.zy_banner);
    }

    static class GlideImageLoader extends ImageLoader {
        /**
         * One options object per loader: the placeholder is shown while loading and on error,
         * images are center-cropped, and no transition animation runs.
         */
        private RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.banner_place)
                .error(R.mipmap.banner_place)
                .centerCrop()
                .dontAnimate();
        @Override
        public void displayImage(Context context, Object o, View imageView) {
            loadImage(context, o, (ImageView) imageView);
        }

        public void loadImage(Context context, Object object, ImageView imageView) {
            Glide.with(context).load(object).apply(options).into(imageView);
        }
    }

    @Override
    public void showHomeEducations(List<HomeEducation> educations) {
        dismissLoadingDialog();
        // Old footers are removed first so repeated refreshes do not stack several "more" views.
        educationAdapter.removeAllFooterView();
        if (educations != null && educations.size() > 0) {
            rlHomeEducation.setVisibility(View.VISIBLE);
            rvHomeEducation.setVisibility(View.VISIBLE);
            // Shows at most two items; with five results only the first two are listed and a
            // "more" footer opens HomeEducationListActivity, while with two results both show and
            // no footer is added.
            if (educations.size() > 2) {
                educations = educations.subList(0, 2);
                View moreView = createMoreView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HomeEducationListActivity.class);
                        startActivity(intent);
                    }
                });
                educationAdapter.addFooterView(moreView);
            }
            educationAdapter.replaceData(educations);
        } else {
            rlHomeEducation.setVisibility(View.GONE);
            rvHomeEducation.setVisibility(View.GONE);
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showChildren(List<MyChild> children) {
        // Only the first call, while classId is still empty, selects the first child and copies
        // the list; later calls keep the current child and just reload its class data.
        if (TextUtils.isEmpty(classId)) {
            CommonUtil.setTextViewData(tvClass, children.get(0).getName());
            classId = children.get(0).getClassId();
            this.children = new ArrayList<>();
            this.children.addAll(children);
        }
        loadClassData();
    }
    /**
     * Four requests for the current classId; the dynamics request uses the current pageIndex,
     * which callers reset to 1 first.
     */
    private void loadClassData() {
        mPresenter.getClassInfo(userId, TokenUtils.getToken(), classId);
        mPresenter.getHomeWorkCondition(userId, TokenUtils.getToken(), classId);
        mPresenter.getClassDynamic(userId, TokenUtils.getToken(), classId, 3, pageIndex, 15);
        mPresenter.getClassSpaceTree(userId,TokenUtils.getToken(),classId,3);
    }

    @Override
    public void showChildrenError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showHomeWorkConditionError(String msg) {
    }

    @Override
    public void showHomeWorkConditions(List<HomeWorkCondition> conditions) {
        // An empty or null result leaves the previously shown conditions in place.
        if (conditions != null && conditions.size() > 0) {
            workConditionAdapter.replaceData(conditions);
        }
    }
    @Override
    public void showError(String error) {
    }

    @Override
    public void showHomeEducationError(String msg) {
        ToastUtils.show(msg);
        dismissLoadingDialog();
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showClassInfo(ClassInfo classInfo) {
        dismissLoadingDialog();
        List<ClassInfo.UserBean> students = classInfo.getStudents();
        List<ClassInfo.UserBean> teachers = classInfo.getTeachers();
        int stuSize = 0;
        int teaSize = 0;
        // Null or empty member lists count as zero; 30 students and 2 teachers give "教师2人" and
        // "学生30人".
        if (students != null && students.size() > 0) {
            stuSize = students.size();
        }
        if (teachers != null && teachers.size() > 0) {
            teaSize = teachers.size();
        }
        CommonUtil.setTextViewData(tvTeacherNum, "教师" + teaSize + "人");
        CommonUtil.setTextViewData(tvStudentNum, "学生" + stuSize + "人");
        masterName = classInfo.getMasterName();

    }

    @Override
    public void showClassInfoError(String msg) {
    }

    @Override
    public void showClassTreeError(String msg) {
    }

    @Override
    public void showClassDynamic(ClassDynamic dynamic) {
        // Ends the adapter's load-more state before the new page is applied.
        dynamicAdapter.loadMoreComplete();
        List<ClassDynamicItem> list = dynamic.getList();
        if (list != null && list.size() > 0) {
            // Worked case: page 1 returns 15 items, so it replaces the list and pageIndex becomes
            // 2; page 2 returns 7 items, so it is appended, load-more turns off and pageIndex
            // stays 2.
            if (pageIndex == 1) {
                rvClassDynamic.setVisibility(View.VISIBLE);
                dynamicAdapter.replaceData(list);
            } else {
                dynamicAdapter.addData(list);
            }
            if (list.size() < 15) {
                dynamicAdapter.setEnableLoadMore(false);
            } else {
                pageIndex++;
                if (!dynamicAdapter.isLoadMoreEnable()) {
                    dynamicAdapter.setEnableLoadMore(true);
                }
            }
        } else {
            dynamicAdapter.setEnableLoadMore(false);
            // An empty first page hides the dynamics list; an empty later page only stops further
            // loading.
            if (pageIndex == 1) {
                rvClassDynamic.setVisibility(View.GONE);
            }
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showClassDynamicError(String msg) {
        // pageIndex is not advanced on failure, so the next load-more requests the same page
        // again.
        dynamicAdapter.loadMoreFail();
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showClassTree(ClassTree classTree) {
        // The zone entry is enabled only for a non-empty spaceId; the score is shown with a CM
        // suffix, so 12.5 is shown as "12.5CM".
        if (classTree != null) {
            spaceId = classTree.getSpaceId();
            if (!TextUtils.isEmpty(spaceId)){
                setZoneEnabled(true);
            }
            treeHeight = classTree.getScore();
            tvHeight.setText(treeHeight + "CM");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only while the fragment is started: it begins in onStart and is
        // stopped in onStop.
        if (banner != null) {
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
}
