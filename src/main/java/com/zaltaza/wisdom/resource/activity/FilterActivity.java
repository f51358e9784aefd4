/*
 * Lets the user pick a grade and then a subject from lists loaded by the presenter, saves the
 * choice to shared preferences, posts a FilterEvent and closes. initView works out the user and
 * organisation, sets up two four-column grids and requests the data; showFilterData builds the
 * lists and attaches both click handlers. A grade tap fills the subject grid and sets gradeLevel
 * and gradeName. A subject tap reads those fields, works out courseId and courseName, stores all
 * four values and finishes. Position 0 in both grids is an added "全部" entry that clears the
 * matching filter.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.api.ResourceService;
import com.zaltaza.wisdom.resource.adapter.FilterGradeAdapter;
import com.zaltaza.wisdom.resource.adapter.FilterSubjectAdapter;
import com.zaltaza.wisdom.resource.presenter.FilterPresenter;
import com.zaltaza.wisdom.resource.model.FilterEvent;
import com.zaltaza.wisdom.resource.model.FilterInfo;
import com.zaltaza.wisdom.resource.view.FilterView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:筛选页面
 */
public class FilterActivity extends BaseActivity<FilterPresenter, FilterView> implements FilterView {

    @BindView(R.id.filter_gradeRecyclerView)
    RecyclerView filterGradeRecyclerView;
    @BindView(R.id.filter_subjectsRecyclerView)
    RecyclerView filterSubjectsRecyclerView;
    @BindView(R.id.search_customPageTitle)
    CustomPageTitleView searchCustomPageTitle;

    private List<FilterInfo> gradeList;//筛选列表
    private List<FilterInfo.CourseListBean> courseList;//二级筛选列表
    private List<FilterInfo.CourseListBean> allCourses;//二级筛选列表

    private FilterGradeAdapter gradeAdapter;
    private FilterSubjectAdapter subjectAdapter;

    private String userId, organizationId, keyword;
    private String gradeLevel, gradeName;//年级ID，年级名称
    private String courseId, courseName;//科目ID,科目名称
    private NetworkClient serviceFactory;
    private ResourceService resourceService;
    private rx.Subscription subscription;
    private int selectedGradeIndex = -1;//年级筛选列表选中索引
    private int selectedSubjectIndex = -1;//科目筛选选中索引
    /**
     * Both flags stay true until the first tap on their grid; the first tap only marks the tapped
     * view, and later taps also unmark the one marked before.
     */
    private boolean firstGradeSelection = true;
    private boolean firstSubjectSelection = true;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_filter;
    }

    @Override
    public void initView() {

        serviceFactory = NetworkClient.getInstance();
        resourceService = serviceFactory.createWrappedService(ResourceService.class);

        userId = (String) SPUtils.get(mContext, "userId", "");//用户ID
        String roleIds = (String) SPUtils.get(mContext, "ROLE_ID", "");
        // Roles are matched by substring, so "2" or "4" anywhere in the stored string (also inside
        // "12" or "24") blanks the organisation id and grades are requested without it.
        if (roleIds.contains("2") || roleIds.contains("4")) {
            organizationId = "";
        } else {
            organizationId = (String) SPUtils.get(mContext, "organizationId", "");//学校ID
        }
        // Layout managers are set before the request, so the grids are ready when showFilterData
        // attaches adapters.
        setupRecyclerViews();
        loadGradeAndCourse();

        setupTitleListener();
    }

    /**
     * 取消和返回监听
     */
    private void setupTitleListener() {
        // The right-hand title action only closes the screen; nothing is saved and no event is
        // posted.
        searchCustomPageTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                finish();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void setupRecyclerViews() {
        filterGradeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        filterSubjectsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    //得到数据
    private void loadGradeAndCourse() {
        mPresenter.getGradeAndCourse(organizationId, TokenUtils.getToken(), userId);
    }

    //指定Persenter
    @Override
    @NonNull
    protected PresenterFactory<FilterPresenter> getPresenterFactory() {
        // create returns a new FilterPresenter through newPresenter.
        return new PresenterFactory() {
            @Override
            @NonNull
            public BasePresenter create() {
                return newPresenter();
            }

            @NonNull
            public FilterPresenter newPresenter() {
                return new FilterPresenter();
            }
        };
    }

    @Override
    public void showFilterData(final List<FilterInfo> grList) {
        // gradeList ends up as the passed list itself, so the "全部" grade added below is inserted
        // into the caller's list.
        gradeList = new ArrayList<>();
        courseList = new ArrayList<>();
        allCourses = new ArrayList<>();
        gradeList = grList;

        //取出所有课程
        if (gradeList.size() > 0) {
            // Gathers every grade's courses into allCourses as new beans holding only name and id;
            // a grade with no courses adds a bean named "全部" with no id set.
            for (int i = 0; i < gradeList.size(); i++) {
                List<FilterInfo.CourseListBean> courseList = gradeList.get(i).getCourseList();
                //从年级列表中获取到的课程
                if (courseList.size() > 0) {
                    for (int j = 0; j < courseList.size(); j++) {
                        FilterInfo.CourseListBean bean = new FilterInfo.CourseListBean();
                        bean.setCourseName(courseList.get(j).getCourseName());
                        bean.setCourseId(courseList.get(j).getCourseId());
                        allCourses.add(bean);
                    }
                } else {
                    //年级课程列表为空时手动添加全部
                    FilterInfo.CourseListBean bean = new FilterInfo.CourseListBean();
                    bean.setCourseName("全部");
                    allCourses.add(bean);
                }
            }
        }
        //去除所有课程列表中的重复课程
        allCourses = removeDuplicateCourses(allCourses);

        FilterInfo filterInfo = new FilterInfo();
        filterInfo.setGradeName("全部");
        // Puts the "全部" grade at index 0, so grid position p maps to gradeList.get(p) and position
        // 0 means no grade filter.
        gradeList.add(0, filterInfo);
        // One shared "全部" course bean goes at index 0 of allCourses, and later at index 0 of any
        // grade's course list that gets shown.
        final FilterInfo.CourseListBean allCourse = new FilterInfo.CourseListBean();
        allCourse.setCourseName("全部");
        allCourses.add(0, allCourse);

        gradeAdapter = new FilterGradeAdapter(gradeList);
        filterGradeRecyclerView.setAdapter(gradeAdapter);
        // The subject adapter starts on an empty list and is only attached to its grid by a grade
        // tap, so subjects can't be tapped before a grade is chosen. That keeps gradeLevel and
        // gradeName non-null in the subject handler.
        subjectAdapter = new FilterSubjectAdapter(courseList);

        //年级适配器item点击
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (firstGradeSelection) {
                    //第一次选中
                    view.setSelected(true);
                    selectedGradeIndex = position;//选中年级的position
                    firstGradeSelection = false;
                } else {
                    if (selectedGradeIndex >= 0) {
                        // The old item is unmarked only if its view is on screen;
                        // findViewByPosition returns null for an item scrolled out of view.
                        View childAt = filterGradeRecyclerView.getLayoutManager().findViewByPosition(selectedGradeIndex);
                        if (childAt != null) {
                            childAt.setSelected(false);
                        }
                        view.setSelected(true);
                        selectedGradeIndex = position;//选中年级的position
                    }
                }
                // Resetting the subject index makes the next subject tap just mark its own view,
                // because the subject grid is refilled below.
                selectedSubjectIndex = -1;//年级刷新了，科目就不需要上次选中记录了
                if (position == 0) {
                    // Re-inserts the "全部" head only when it is missing, so repeated taps on
                    // position 0 don't stack copies.
                    if (!allCourses.get(0).getCourseName().equals("全部")) {
                        allCourses.add(0, allCourse);
                    }
                    subjectAdapter.replaceData(allCourses);
                    // setAdapter runs on every tap; the first grade tap is what attaches the
                    // subject grid.
                    filterSubjectsRecyclerView.setAdapter(subjectAdapter);
                    subjectAdapter.notifyDataSetChanged();

                    gradeLevel = "";//年级ID置空
                    gradeName = "";//年级名称置空
                } else {
                    // Uses the grade's own course list and changes it in place: "全部" is put at its
                    // head once, when the list is empty or doesn't already start with "全部". The
                    // isEmpty check comes first so get(0) is never called on an empty list.
                    courseList = gradeList.get(position).getCourseList();
                    if (courseList.isEmpty() || !courseList.get(0).getCourseName().equals("全部")) {
                        courseList.add(0, allCourse);
                    }
                    subjectAdapter.replaceData(courseList);
                    filterSubjectsRecyclerView.setAdapter(subjectAdapter);
                    subjectAdapter.notifyDataSetChanged();

                    // A grade other than "全部" sets the filter from the chosen entry; position 0
                    // above clears both fields to empty strings.
                    gradeLevel = gradeList.get(position).getGradeLever();//年级ID
                    gradeName = gradeList.get(position).getGradeName();//年级名称
                }
            }
        });

        //年级科目的item点击
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (firstSubjectSelection) {
                    //第一次选中
                    view.setSelected(true);
                    selectedSubjectIndex = position;//选中科目的position
                    firstSubjectSelection = false;
                } else {
                    if (selectedSubjectIndex >= 0) {
                        View childAt = filterSubjectsRecyclerView.getLayoutManager().findViewByPosition(selectedSubjectIndex);
                        if (childAt != null) {
                            childAt.setSelected(false);
                        }
                        view.setSelected(true);
                        selectedSubjectIndex = position;//选中科目的position
                    } else {
                        view.setSelected(true);
                        selectedSubjectIndex = position;//选中科目的position
                    }
                }

                // Empty gradeLevel and gradeName mean the "全部" grade is active and the grid shows
                // allCourses; otherwise it shows courseList. The tapped position is therefore read
                // from whichever list is on screen.
                if (gradeLevel.equals("") && gradeName.equals("")) {
                    //年级筛选置空
                    if (position == 0) {
                        courseId = "";//科目ID置空
                        courseName = "";
                    } else {
                        courseId = allCourses.get(position).getCourseId();
                        courseName = allCourses.get(position).getCourseName();
                    }
                } else {
                    // Subject position 0 is the "全部" head and clears the subject filter.
                    if (position == 0) {
                        courseId = "";//科目ID置空
                        courseName = "";
                    } else {
                        courseId = courseList.get(position).getCourseId();
                        courseName = courseList.get(position).getCourseName();
                    }
                }
                // FilterEvent is built with no arguments, so the choice is passed on only through
                // these four preference keys, where an empty string means no filter. They are
                // written before the event is posted.
                SPUtils.put(mContext, "gradeId", gradeLevel);
                SPUtils.put(mContext, "courseId", courseId);
                SPUtils.put(mContext, "gradeName", gradeName);
                SPUtils.put(mContext, "courseName", courseName);

                //返回上一页面
                EventBus.getDefault().post(new FilterEvent());
                finish();
            }
        });
    }

    /**
     * 将课程列表重复的课程剔除
     */
    public static List<FilterInfo.CourseListBean> removeDuplicateCourses(List<FilterInfo.CourseListBean> courseList) {
        //去掉list中重复的数据
        Map<Integer, FilterInfo.CourseListBean> courseMap = new HashMap<>();

        // A course with a null id is skipped; any other id must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        for (FilterInfo.CourseListBean course : courseList) {
            String courseId = course.getCourseId();
            if (courseId == null) {
                continue;
            }
            if (courseMap.containsKey(courseId)) {
                FilterInfo.CourseListBean CloneCourse = new FilterInfo.CourseListBean();
                courseMap.put(Integer.valueOf(courseId), CloneCourse);
            } else {
                courseMap.put(Integer.valueOf(courseId), course);
            }
        }
        // One entry per numeric id is left, the last one put for that id, and the output follows
        // HashMap key order, not input order.
        List<FilterInfo.CourseListBean> courseList2 = new ArrayList<FilterInfo.CourseListBean>();
        for (Integer key : courseMap.keySet()) {
            courseList2.add(courseMap.get(key));
        }
        return courseList2;
    }

    /**
     * 页面关闭和开启的动画
     */
    @Override
    public void finish() {
        // Plays the closing animation right after super.finish(), with no animation for the screen
        // that comes back.
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the opening transition each time the screen resumes.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close_from_top);
    }

    /**
     * The remaining FilterView callbacks do nothing on this screen.
     */
    @Override
    public void showError(String errorMsg) {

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

}
