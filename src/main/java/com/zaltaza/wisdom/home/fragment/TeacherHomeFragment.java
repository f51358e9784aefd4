/*
 * Builds the teacher's home screen, made up of a banner carousel, a short to-do list, class
 * attendance figures, homework status, recommended resources, a class zone tree and a paged class
 * feed. initView reads the saved user and class from preferences, sends the requests through the
 * presenter and builds one RecyclerView adapter per section. The presenter answers through the
 * TeacherHomeView callbacks, most of which dismiss the loading dialog and then fill or hide their
 * section. Picking another class in the popup changes classId and re-runs only the class-scoped
 * requests, while pull-to-refresh resets feed paging and reloads everything. The zone entry points
 * stay disabled until a class tree with a non-empty spaceId arrives.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zaltaza.wisdom.announcement.model.MyClass;
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.home.activity.RecommendResourceActivity;
import com.zaltaza.wisdom.home.activity.ToDoListActivity;
import com.zaltaza.wisdom.home.adapter.EducationDynamicAdapter;
import com.zaltaza.wisdom.home.adapter.HomeWorkConditionAdapter;
import com.zaltaza.wisdom.home.adapter.TodoAdapter;
import com.zaltaza.wisdom.home.presenter.TeacherHomePresenter;
import com.zaltaza.wisdom.home.model.ClassDynamic;
import com.zaltaza.wisdom.home.model.ClassInfo;
import com.zaltaza.wisdom.home.model.ClassTree;
import com.zaltaza.wisdom.home.model.EducationDynamic;
import com.zaltaza.wisdom.home.model.HomeWorkCondition;
import com.zaltaza.wisdom.home.model.TodoEntity;
import com.zaltaza.wisdom.home.view.TeacherHomeView;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.adapter.ResSortMemberAdapter;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.widget.StudentAttendanceView;
import com.zaltaza.wisdom.widget.HomeSwitchPopup;
import com.zaltaza.wisdom.zone.activity.ClassDynamicActivity;
import com.zaltaza.wisdom.zone.activity.ClassZoneActivity;
import com.zaltaza.wisdom.zone.adapter.ClassDynamicAdapter;
import com.zaltaza.wisdom.zone.model.ClassDynamicItem;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Description:首页
 */

public class TeacherHomeFragment extends BaseFragment<TeacherHomePresenter, TeacherHomeView> implements SwipeRefreshLayout.OnRefreshListener, TeacherHomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_todo)
    RecyclerView rvTodo;
    @BindView(R.id.tv_schoolInfo)
    TextView tvSchoolInfo;
    @BindView(R.id.sav_onTime)
    StudentAttendanceView savOnTime;
    @BindView(R.id.sav_leave)
    StudentAttendanceView savLeave;
    @BindView(R.id.sav_beLate)
    StudentAttendanceView savBeLate;
    @BindView(R.id.sav_absence)
    StudentAttendanceView savAbsence;
    @BindView(R.id.rv_homeWork)
    RecyclerView rvHomeWork;
    @BindView(R.id.rv_resource)
    RecyclerView rvResource;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_teacherNum)
    TextView tvTeacherNum;
    @BindView(R.id.tv_studentNum)
    TextView tvStudentNum;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.tv_tree)
    TextView tvTree;
    @BindView(R.id.iv_tree)
    ImageView ivTree;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.arrow_left)
    ImageView arrowLeft;
    @BindView(R.id.arrow_right)
    ImageView arrowRight;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.cl_attendance)
    ConstraintLayout clAttendance;
    @BindView(R.id.rl_homeWork)
    RelativeLayout rlHomeWork;
    @BindView(R.id.rl_resource)
    RelativeLayout rlResource;
    @BindView(R.id.rl_zone)
    RelativeLayout rlZone;
    @BindView(R.id.rl_dynamic)
    RelativeLayout rlDynamic;
    @BindView(R.id.cl_homeWork)
    ConstraintLayout clHomeWork;
    @BindView(R.id.cl_zoneTree)
    ConstraintLayout clZoneTree;
    @BindView(R.id.cl_zoneInfo)
    ConstraintLayout clZoneInfo;
    @BindView(R.id.rl_todo)
    RelativeLayout rlTodo;
    @BindView(R.id.rl_attendance)
    RelativeLayout rlAttendance;
    @BindView(R.id.indicator_attendance)
    View indicatorAttendance;
    @BindView(R.id.indicator_zone)
    View indicatorZone;
    @BindView(R.id.indicator_homework)
    View indicatorHomework;
    @BindView(R.id.indicator_resource)
    View indicatorResource;
    @BindView(R.id.indicator_dynamic)
    View indicatorDynamic;
    @BindView(R.id.rv_classDynamic)
    RecyclerView rvClassDynamic;

    /**
     * Holds, in the same order as bannerList, each banner's getImg value, or a single local
     * drawable resource id when there is nothing to show.
     */
    private List<Object> bannerImages;
    private List<TodoEntity.RowsBean> todoRows;
    private TodoAdapter todoAdapter;
    private HomeWorkConditionAdapter homeWorkAdapter;
    private List<HomeWorkCondition> homeWorkList;
    private List<NewResource> resourceList;
    private ResSortMemberAdapter resourceAdapter;
    private List<EducationDynamic> dynamicList;
    private List<ClassDynamicItem> classDynamicList;
    private EducationDynamicAdapter dynamicAdapter;
    private ClassDynamicAdapter classDynamicAdapter;
    private String userId;
    private String gradeName;
    private String spaceId;
    /**
     * Last tree score shown as a height; it is passed to the zone screen as a float extra.
     */
    private float treeHeight;
    private String classId;
    private String className;
    private String masterName;
    /**
     * Kept so that showClassPopup can tell whether a popup is already open.
     */
    private HomeSwitchPopup classPopup;
    private List<MyClass> classList;
    /**
     * Stays 1 in this class, so the home screen always asks for the first to-do page.
     */
    private int todoPage = 1;
    /**
     * Set only when showBanners receives non-empty data; banner clicks look up their URL here by
     * position.
     */
    private List<HomeBanner> bannerList;
    /**
     * Next class-feed page to request. It is reset to 1 on refresh or class switch and advanced by
     * showClassDynamic after each full page.
     */
    private int dynamicPage = 1;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_teacher;
    }


    /**
     * Takes no arguments; all starting state comes from preferences in initView.
     */
    @Override
    protected void managerArguments() {

    }

    @Override
    protected void initView() {
        // Every preference read defaults to an empty string, so with nothing saved the requests go
        // out with empty ids.
        gradeName = (String) SPUtils.get(mContext, "gradeName", "");
        classId = (String) SPUtils.get(mContext, "classId", "");
        className = (String) SPUtils.get(mContext, "className", "");
        userId = (String) SPUtils.get(mContext, "userId", "");
        // The banner's own indicator is turned off because llPoints draws the dots instead,
        // through addBannerPoints.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        CommonUtil.setTextViewData(tvClass, gradeName + className);
        initRefreshLayout();
        // Zone entries start disabled; showClassTree enables them once a non-empty spaceId comes
        // back.
        setZoneEnabled(false);
        requestHomeData();
        initTodoList();
        initHomeWorkList();
        initResourceList();
        initDynamicList();
        initClassDynamicList();
        initListeners();
    }

    /**
     * Toggles the three zone click targets together; a disabled view doesn't dispatch clicks, so
     * onViewClicked can't open the zone for a class whose tree hasn't arrived.
     */
    private void setZoneEnabled(boolean isEnabled) {
        if (isEnabled) {
            rlZone.setEnabled(true);
            clZoneInfo.setEnabled(true);
            clZoneTree.setEnabled(true);
        } else {
            rlZone.setEnabled(false);
            clZoneInfo.setEnabled(false);
            clZoneTree.setEnabled(false);
        }
    }

    /**
     * Pull-to-refresh starts disabled, and the load-more listener disables it again; nothing in
     * this class enables it directly.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        refreshLayout.setEnabled(false);
    }

    private void initListeners() {
        todoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                TodoEntity.RowsBean todoItem = todoRows.get(i);
                Intent intent = new Intent(mContext, ThirdPartBackWebActivity.class);
                intent.putExtra("url", todoItem.getAppUrl());
                startActivity(intent);
            }
        });
        resourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                // The id is turned into text and parsed, so it must be a number in int range or
                // parseInt throws NumberFormatException.
                intent.putExtra("params", Integer.parseInt("" + resourceList.get(i).getId()));
                startActivity(intent);
            }
        });

        initBannerListeners();
        // A click on any child view of a feed row opens the detail screen with that item cast to
        // Serializable; an item that isn't serializable throws ClassCastException here.
        classDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ClassDynamicActivity.class);
                intent.putExtra("dynamicEntity", (Serializable) classDynamicList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * One loading dialog covers all seven requests, and whichever callback calls
     * dismissLoadingDialog first hides it. To-do and class feed both ask for 15 rows, and that 15
     * must match the page-size check in showClassDynamic, which uses it to detect the last page.
     */
    private void requestHomeData() {
        showLoadingDialog();

        mPresenter.getBanner(userId, TokenUtils.getToken());
        mPresenter.getTodo(userId, TokenUtils.getToken(), todoPage, 15);
        mPresenter.getClassInfo(userId, TokenUtils.getToken(), classId);
        mPresenter.getHomeWorkCondition(userId, TokenUtils.getToken(), classId);
        mPresenter.getPushResource(userId, TokenUtils.getToken());

        mPresenter.getClassSpaceTree(userId, TokenUtils.getToken(), classId, 3);
        mPresenter.getClassDynamic(userId, TokenUtils.getToken(), classId, 3, dynamicPage, 15);
    }

    /**
     * Re-sends only the four requests that take classId, since banner, to-do and resources don't
     * depend on the class. The caller must reset dynamicPage to 1 first so the new feed replaces
     * the old one instead of being appended.
     */
    private void reloadClassData() {
        showLoadingDialog();
        mPresenter.getClassInfo(userId, TokenUtils.getToken(), classId);
        mPresenter.getHomeWorkCondition(userId, TokenUtils.getToken(), classId);
        mPresenter.getClassDynamic(userId, TokenUtils.getToken(), classId, 3, dynamicPage, 15);
        mPresenter.getClassSpaceTree(userId, TokenUtils.getToken(), classId, 3);
    }

    @NonNull
    @Override
    protected PresenterFactory<TeacherHomePresenter> getPresenterFactory() {
        // The factory is a method reference to createPresenter, so each call builds a new
        // TeacherHomePresenter.
        return TeacherHomeFragment::createPresenter;
    }

    private static TeacherHomePresenter createPresenter() {
        return new TeacherHomePresenter();
    }

    private void initResourceList() {
        rvResource.setLayoutManager(new LinearLayoutManager(mContext));
        resourceList = new ArrayList<>();
        resourceAdapter = new ResSortMemberAdapter(resourceList);
        rvResource.setAdapter(resourceAdapter);
    }

    private void initClassDynamicList() {
        rvClassDynamic.setLayoutManager(new LinearLayoutManager(mContext));
        classDynamicList = new ArrayList<>();
        classDynamicAdapter = new ClassDynamicAdapter(classDynamicList);
        rvClassDynamic.setAdapter(classDynamicAdapter);

        // Disables pull-to-refresh while a page loads, then asks for dynamicPage, which
        // showClassDynamic has already moved past the last full page.
        classDynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshLayout.setEnabled(false);
                mPresenter.getClassDynamic(userId, TokenUtils.getToken(), classId, 3, dynamicPage, 15);
            }
        }, rvClassDynamic);
    }

    private void initDynamicList() {
        rvDynamic.setLayoutManager(new LinearLayoutManager(mContext));
        dynamicList = new ArrayList<>();
        // The section is filled with two fixed entries built here; no callback in this class
        // changes dynamicList.
        dynamicList.add(new EducationDynamic("培训学校岂能用“课时包”给家长挖坑？", "2018-01-20", "运城实验中学", ""));
        dynamicList.add(new EducationDynamic("今年教育扶贫仍是重头戏 将实施五大定向培养计划", "2018-01-20", "夏县中学", ""));
        dynamicAdapter = new EducationDynamicAdapter(dynamicList);
        rvDynamic.setAdapter(dynamicAdapter);
    }

    /**
     * Homework cards scroll horizontally, one adapter item per HomeWorkCondition.
     */
    private void initHomeWorkList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeWork.setLayoutManager(layoutManager);
        homeWorkList = new ArrayList<>();
        homeWorkAdapter = new HomeWorkConditionAdapter(homeWorkList);
        rvHomeWork.setAdapter(homeWorkAdapter);
    }

    private void initTodoList() {
        rvTodo.setLayoutManager(new LinearLayoutManager(mContext));
        todoRows = new ArrayList<>();
        todoAdapter = new TodoAdapter(todoRows);
        rvTodo.setAdapter(todoAdapter);
    }

    @Override
    public void showTodo(TodoEntity data) {
        todoAdapter.removeAllFooterView();
        dismissLoadingDialog();
        List<TodoEntity.RowsBean> rowsBeans = data.getRows();
        if (rowsBeans != null && rowsBeans.size() > 0) {
            rlTodo.setVisibility(View.VISIBLE);
            rvTodo.setVisibility(View.VISIBLE);
            if (rowsBeans.size() > 2) {
                // subList is a view of the first two rows, which replaceData then shows.
                rowsBeans = rowsBeans.subList(0, 2);
                todoAdapter.addFooterView(createMoreFooter(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ToDoListActivity.class);
                        startActivity(intent);
                    }
                }));
            }
            todoAdapter.replaceData(rowsBeans);
        } else {
            rlTodo.setVisibility(View.GONE);
            rvTodo.setVisibility(View.GONE);
        }
    }


    /**
     * A failed to-do load hides the whole section.
     */
    @Override
    public void showTodoError(String msg) {
        dismissLoadingDialog();
        rlTodo.setVisibility(View.GONE);
        rvTodo.setVisibility(View.GONE);
    }


    /**
     * Banner image values are collected in the order of data, so index i in bannerImages and in
     * bannerList refer to the same banner. Null or empty data falls back to the single local
     * image. In both cases the banner gets its loader, restarts, and the dot row is rebuilt to the
     * image count.
     */
    @Override
    public void showBanners(List<HomeBanner> data) {
        dismissLoadingDialog();
        if (data != null && data.size() > 0) {
            bannerList = data;
            bannerImages = new ArrayList<>();
            // Observable.from with no scheduler emits on the calling thread during subscribe, so
            // bannerImages is full before setImages runs.
            Observable.from(data)
                    .subscribe(new Action1<HomeBanner>() {
                        @Override
                        public void call(HomeBanner homeBanner) {
                            bannerImages.add(homeBanner.getImg());
                        }
                    });
        } else {
            showDefaultBanner();
        }
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        addBannerPoints(bannerImages.size());
        resetRefreshState(refreshLayout);
    }

    /**
     * Shows the local image in the banner.
     */
    @Override
    public void showBannerError(String msg) {
        // Same display steps as showBanners, but with only the local image, so the dot row ends up
        // with exactly one dot.
        dismissLoadingDialog();
        showDefaultBanner();
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
        addBannerPoints(bannerImages.size());
        resetRefreshState(refreshLayout);
    }

    /**
     * Keeps only classes whose grade name, class name and id are all non-empty, drops repeats
     * according to MyClass equality, and opens the picker. For example, [A, A, B with empty id]
     * becomes [A]. Null or empty data opens nothing.
     */
    @Override
    public void showClasses(List<MyClass> data) {
        dismissLoadingDialog();
        if (data != null && data.size() > 0) {
            classList = new ArrayList<>();
            for (MyClass item : data) {
                if (!TextUtils.isEmpty(item.getGrade_name()) && !TextUtils.isEmpty(item.getClassName()) && !TextUtils.isEmpty(item.getClassId())) {
                    if (!classList.contains(item)) {
                        classList.add(item);
                    }
                }
            }
            showClassPopup(classList);
        }
    }

    /**
     * A new popup is built only when none exists or the last one is closed, so repeated taps while
     * it's open don't stack popups. It drops down from the switch icon, shifted 130dp left, and
     * dims the window to 0.8 until dismissal restores 1.0.
     */
    private void showClassPopup(List<MyClass> data) {
        if (classPopup == null || !classPopup.isShowing()) {
            classPopup = new HomeSwitchPopup(mContext, data);
            classPopup.showAsDropDown(ivSwitch, -PixelUtil.dp2px(130.0f), 0);
            WindowUtils.setWindowDark(mContext, 0.8f);
            classPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.setWindowDark(mContext, 1.0f);
                }
            });
            classPopup.setItemSelectListener(new HomeSwitchPopup.OnItemSelectListener() {
                @Override
                public void onItemSelect(int pos) {
                    // pos indexes classList, the same list this popup was built from in
                    // showClasses.
                    MyClass item = classList.get(pos);
                    gradeName = item.getGrade_name();
                    className = item.getClassName();
                    classId = item.getClassId();
                    tvClass.setText(gradeName + className);
                    classPopup.dismiss();
                    // Zone entries go back to disabled until the new class's tree arrives, and
                    // paging restarts so the new class's feed replaces the old one.
                    setZoneEnabled(false);
                    dynamicPage = 1;
                    reloadClassData();
                }
            });
        }
    }

    @Override
    public void showClassesError(String msg) {
        dismissLoadingDialog();
    }

    /**
     * Null or empty member lists count as zero. The teacher and student counts go to the header,
     * and masterName is kept for opening the zone screen.
     */
    @Override
    public void showClassInfo(ClassInfo classInfo) {
        dismissLoadingDialog();
        List<ClassInfo.UserBean> students = classInfo.getStudents();
        List<ClassInfo.UserBean> teachers = classInfo.getTeachers();
        int studentNum = 0, teacherNum = 0;
        if (students != null && students.size() > 0) {
            studentNum = students.size();
        }
        if (teachers != null && teachers.size() > 0) {
            teacherNum = teachers.size();
        }

        CommonUtil.setTextViewData(tvTeacherNum, "教师" + teacherNum + "人");
        CommonUtil.setTextViewData(tvStudentNum, "学生" + studentNum + "人");
        masterName = classInfo.getMasterName();

        if (studentNum > 0) {
            int totalNum = students.size();
            double totalNumD = totalNum;
            //假数据
            int normalCount = (int) (0.82 * totalNumD);
            // Truncation alone would turn a lone student into 0 on time, so the on-time count is
            // at least 1 whenever there are students.
            if (0.82 * totalNumD < 1) {
                normalCount = 1;
            }
            int leaveCount = (int) (0.07 * totalNumD);
            if (0.07 * totalNumD < 1) {
                leaveCount = 0;
            }
            int absence = (int) (0.1 * totalNumD);
            if (0.1 * totalNumD < 1) {
                absence = 0;
            }
            // Late takes the remainder, so the four figures always sum to totalNum. With 20
            // students: on time 16 (16.4 truncated), leave 1 (1.4), absence 2, late 20-16-1-2 = 1.
            // With 1 student: on time 1 and the rest 0.
            int beLate = totalNum - normalCount - leaveCount - absence;
            tvSchoolInfo.setText(gradeName + className + "(总人数" + totalNum + "人)");
            savOnTime.setNum("" + normalCount);
            savLeave.setNum("" + leaveCount);
            savBeLate.setNum("" + beLate);
            savAbsence.setNum("" + absence);
        } else {
            tvSchoolInfo.setText(gradeName + className + "(总人数0人)");
            savOnTime.setNum("0");
            savLeave.setNum("0");
            savBeLate.setNum("0");
            savAbsence.setNum("0");
        }
    }

    @Override
    public void showClassInfoError(String msg) {
        dismissLoadingDialog();
    }

    /**
     * Null or empty data leaves the cards from the previous load in place instead of clearing
     * them.
     */
    @Override
    public void showHomeWorkConditions(List<HomeWorkCondition> data) {
        dismissLoadingDialog();
        if (data != null && data.size() > 0) {
            homeWorkAdapter.replaceData(data);
        }
    }

    @Override
    public void showHomeWorkConditionError(String msg) {
        dismissLoadingDialog();
    }

    /**
     * Same two-item cap and "more" footer as showTodo, here opening RecommendResourceActivity.
     * Footers are cleared first, and null or empty data hides the section.
     */
    @Override
    public void showNewResources(List<NewResource> data) {
        dismissLoadingDialog();
        resourceAdapter.removeAllFooterView();
        if (data != null && data.size() > 0) {
            rlResource.setVisibility(View.VISIBLE);
            rvResource.setVisibility(View.VISIBLE);
            if (data.size() > 2) {
                data = data.subList(0, 2);
                resourceAdapter.addFooterView(createMoreFooter(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RecommendResourceActivity.class);
                        startActivity(intent);
                    }
                }));
            }
            resourceAdapter.replaceData(data);
        } else {
            rlResource.setVisibility(View.GONE);
            rvResource.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPushResourceError(String msg) {
        dismissLoadingDialog();
        rlResource.setVisibility(View.GONE);
        rvResource.setVisibility(View.GONE);
    }

    /**
     * Page 1 replaces the list, and later pages are appended. Unlike most callbacks, this one does
     * not dismiss the loading dialog.
     */
    @Override
    public void showClassDynamic(ClassDynamic classDynamic) {
        // Ends the adapter's current load-more state before deciding whether another page exists.
        classDynamicAdapter.loadMoreComplete();
        List<ClassDynamicItem> list = classDynamic.getList();
        if (list != null && list.size() > 0) {
            if (dynamicPage == 1) {
                rvClassDynamic.setVisibility(View.VISIBLE);
                classDynamicAdapter.replaceData(list);
            } else {
                classDynamicAdapter.addData(list);
            }
            // A page shorter than 15 is taken as the last one. For example, 15 rows on page 1 move
            // dynamicPage to 2 and keep load-more on; 7 rows on page 2 are appended and load-more
            // turns off.
            if (list.size() < 15) {
                classDynamicAdapter.setEnableLoadMore(false);
            } else {
                dynamicPage++;
                if (!classDynamicAdapter.isLoadMoreEnable()) {
                    classDynamicAdapter.setEnableLoadMore(true);
                }
            }
        } else {
            // An empty page stops further loading. On page 1 the list is hidden; on later pages
            // the rows already shown stay.
            classDynamicAdapter.setEnableLoadMore(false);
            if (dynamicPage == 1) {
                rvClassDynamic.setVisibility(View.GONE);
            }
        }
        resetRefreshState(refreshLayout);
    }

    /**
     * Marks the pending load-more as failed. dynamicPage is unchanged, so the next load-more asks
     * for the same page again.
     */
    @Override
    public void showClassDynamicError(String msg) {
        classDynamicAdapter.loadMoreFail();
        resetRefreshState(refreshLayout);
    }

    /**
     * A null tree leaves the previous spaceId and height as they were. The spaceId is stored even
     * when empty, but only a non-empty one enables the zone entries.
     */
    @Override
    public void showClassTree(ClassTree classTree) {
        if (classTree != null) {
            spaceId = classTree.getSpaceId();
            if (!TextUtils.isEmpty(spaceId)) {
                setZoneEnabled(true);
            }
            treeHeight = classTree.getScore();
            // The score is shown with a "CM" suffix in float format, for example 12.0CM.
            tvHeight.setText(treeHeight + "CM");
        }
    }


    private void initBannerListeners() {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change rebuilds every dot's layout params with 2dp side margins and
                // selects only the dot whose index equals position.
                int childCount = llPoints.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ImageView imageView = (ImageView) llPoints.getChildAt(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(PixelUtil.dp2px(2.0f, mContext), 0, PixelUtil.dp2px(2.0f, mContext), 0);
                    imageView.setLayoutParams(params);
                    if (position == i) {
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
                // A click does nothing until showBanners has stored a non-empty list, or when the
                // clicked banner has an empty URL.
                if (bannerList != null && bannerList.size() > 0) {
                    HomeBanner ad = bannerList.get(position);
                    String url = ad.getUrl();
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
     * Builds a fresh one-element list holding a drawable resource id; GlideImageLoader loads it
     * the same way as a remote image value.
     */
    private void showDefaultBanner() {
        bannerImages = new ArrayList<>();
        bannerImages.add(R.mipmap.zy_banner);
    }

    /**
     * The class name and switch icon fetch the teacher's classes, which come back through
     * showClasses or showClassesError. The three zone targets open ClassZoneActivity with the last
     * spaceId, masterName and treeHeight from showClassTree and showClassInfo, plus the current
     * classId.
     */
    @OnClick({R.id.cl_zoneInfo, R.id.cl_zoneTree, R.id.tv_class, R.id.iv_switch, R.id.rl_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_class:
            case R.id.iv_switch:
                showLoadingDialog();
                mPresenter.getMyClass(userId, TokenUtils.getToken());
                break;
            case R.id.cl_zoneInfo:
            case R.id.cl_zoneTree:
            case R.id.rl_zone:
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
     * Restarts feed paging and turns load-more off so the adapter doesn't ask for a later page
     * during the reload; showClassDynamic turns it back on when page 1 comes back full.
     */
    @Override
    public void onRefresh() {
        dynamicPage = 1;
        classDynamicAdapter.setEnableLoadMore(false);
        requestHomeData();
    }


    /**
     * Inflates a new footer on every call, because one view can sit in only one adapter; the
     * listener opens that section's full list.
     */
    private View createMoreFooter(View.OnClickListener listener) {
        View footer = LayoutInflater.from(mContext).inflate(R.layout.item_home_more, null);
        footer.setOnClickListener(listener);
        return footer;
    }

    /**
     * Clears the old dots and adds one per image with the first selected, so the dot row always
     * matches the current image count.
     */
    private void addBannerPoints(int size) {
        llPoints.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.selector_home_banner_points);
            if (i == 0) {
                imageView.setSelected(true);
            }
            llPoints.addView(imageView);
        }
    }

    /**
     * Connects the banner library's image loading to Glide. path is either a getImg value or a
     * drawable resource id from showDefaultBanner, and Glide's load(Object) accepts both.
     * Placeholder and error show the same image, centre-cropped and without a fade.
     */
    static class GlideImageLoader extends ImageLoader {

        private RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.banner_place)
                .error(R.mipmap.banner_place)
                .centerCrop().dontAnimate();

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView iv) {
            Glide.with(context).load(path)
                    .apply(requestOptions).into(iv);
        }
    }

    /**
     * Autoplay runs only between onStart and onStop; the null check covers calls before the views
     * are bound.
     */
    @Override
    public void onStart() {
        super.onStart();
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

    /**
     * Loading feedback here goes through showLoadingDialog and dismissLoadingDialog instead, so
     * this view callback does nothing.
     */
    @Override
    public void showProgressDialog() {

    }

    /**
     * A failed tree load leaves the zone entries and height as they were, so after a class switch
     * the zone stays disabled.
     */
    @Override
    public void showClassTreeError(String msg) {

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
}
