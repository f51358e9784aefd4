/*
 * Lets a teacher pick a course and then classes within it before drafting a homework. initView
 * asks the presenter for the course list, and showCourses builds one ChooseClassFragment tab per
 * course, passing that course's id in the fragment's arguments. Fragments report their selections
 * through onSaveTask, which sets the title's right-hand text color. The next-step click checks
 * that color before it opens DraftForNewJobActivity with the saved task and the current course's
 * name, id and code. Page changes post a ChooseChangeEvent on EventBus and reset the color.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.fragment.ChooseClassFragment;
import com.zaltaza.wisdom.homework.model.ChooseChangeEvent;
import com.zaltaza.wisdom.homework.model.ChooseCourseInfo;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.homework.presenter.ChooseCoursePresenter;
import com.zaltaza.wisdom.homework.view.ChooseCourseView;
import com.zaltaza.wisdom.resource.adapter.SortTabPagerAdapter;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's view, receiving the courses, and as the SaveTaskListener the
 * class fragments report to.
 */
public class ChooseCourseActivity extends BaseActivity<ChooseCoursePresenter, ChooseCourseView> implements ChooseClassFragment.SaveTaskListener, ChooseCourseView {
    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    private List<Fragment> fragments;
    private String userId;
    private Bundle bundle;
    private String[] courseNames;
    /**
     * courseName, courseId and courseCode are set only by the page-change listener in showCourses,
     * from the tab being shown.
     */
    private String courseName;
    private String courseId;
    /**
     * fragment and bundle are overwritten on each loop pass in showCourses; only the fragments
     * list keeps every instance.
     */
    private Fragment fragment;
    /**
     * Holds whatever the last fragment reported through onSaveTask. The next-step handler reads it
     * only when the title shows the checked color, and only onSaveTask sets that color.
     */
    private SaveTaskInfo saveTaskInfo;
    private String courseCode;

    @Override
    public void initView() {
        // Falls back to an empty string when no user id is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        // Starts with the unchecked color; it turns checked only after a fragment reports at least
        // one class.
        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        // The dialog is dismissed in showCourses once the tabs are built.
        showLoadingDialog();
        loadCourseList();
        setTitleListeners();

    }

    private void loadCourseList() {
        mPresenter.getCourseList(userId, TokenUtils.getToken());
    }

    private void setTitleListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // the checked text color marks that at least one class has been chosen
                if (customTitle.getRightTextColor() == getResources().getColor(R.color.window_res_sort_checked)) {
                    // Copies the current tab's course details into the task the fragment saved,
                    // then hands it to the draft screen.
                    Intent intent = new Intent(mContext, DraftForNewJobActivity.class);
                    saveTaskInfo.setCourseName(courseName);
                    saveTaskInfo.setReleaseStatus("2");
                    saveTaskInfo.setCourseId(courseId);
                    saveTaskInfo.setCourseCode(courseCode);
                    intent.putExtra("saveTaskInfo", saveTaskInfo);
                    intent.putExtra("flag", "0");
                    startActivity(intent);
                } else {
                    ToastUtils.show("请选择班级后再点击下一步");
                }
            }
        });
    }

    @NonNull
    @Override
    protected PresenterFactory<ChooseCoursePresenter> getPresenterFactory() {
        // create delegates to newPresenter, so each call builds a new ChooseCoursePresenter.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return newPresenter();
            }

            @NonNull
            public ChooseCoursePresenter newPresenter() {
                return new ChooseCoursePresenter();
            }
        };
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
    public void showCourses(final List<ChooseCourseInfo> courses) {
        // Index i refers to the same course in courseNames, fragments and courses; the page
        // listener depends on this. For example, three courses give three tabs, with their ids in
        // the same order.
        courseNames = new String[courses.size()];
        fragments = new ArrayList<>();
        for (int i = 0; i < courses.size(); i++) {
            courseNames[i] = courses.get(i).getCourseName();
            fragment = new ChooseClassFragment();
            bundle = new Bundle();
            bundle.putInt("courseId", courses.get(i).getCourseId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The tab underline is drawn in the detail blue. The transition listener colors the
        // selected title blue and the others in the unselected color.
        com.shizhefei.view.indicator.slidebar.ColorBar barBuilder = new com.shizhefei.view.indicator.slidebar.ColorBar(mContext, ContextCompat.getColor(mContext, R.color.home_work_detail_blue), 5);
        barBuilder.setWidth(70);
        fixedIndicatorView.setScrollBar(barBuilder);
        fixedIndicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(ContextCompat.getColor(mContext, R.color.home_work_detail_blue), ContextCompat.getColor(mContext, R.color.zone_index_selected_n)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager fixedViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        fixedViewPager.setAdapter(new SortTabPagerAdapter(getSupportFragmentManager(), mContext, courseNames, fragments));
        // Keeps up to five pages on each side alive, so nearby tabs' fragments, and the classes
        // chosen in them, survive swiping.
        viewPager.setOffscreenPageLimit(5);
        dismissLoadingDialog();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly while a page scrolls, so the event and the field updates run
                // many times per swipe.
                EventBus.getDefault().post(new ChooseChangeEvent("choose"));
                courseName = courseNames[viewPager.getCurrentItem()];
                // Prepending "" turns the numeric id and code into strings.
                courseId = "" + courses.get(position).getCourseId();
                courseCode = "" + courses.get(position).getCourseCode();
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the listening fragments that the tab changed. It also resets the next-step
                // color, so a new onSaveTask is needed before the next step proceeds.
                EventBus.getDefault().post(new ChooseChangeEvent("choose"));
                courseName = courseNames[viewPager.getCurrentItem()];
                courseId = "" + courses.get(position).getCourseId();
                courseCode = "" + courses.get(position).getCourseCode();
                customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onSaveTask(SaveTaskInfo saveTaskInfo) {
        this.saveTaskInfo = saveTaskInfo;
        // A non-empty class list marks the next step as available.
        if (this.saveTaskInfo.getClassList() != null && this.saveTaskInfo.getClassList().size() > 0) {
            customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
        }
        // The exact complement of the check above: a null or empty list reverts to the unchecked
        // color.
        if (this.saveTaskInfo.getClassList() == null || this.saveTaskInfo.getClassList().size() == 0) {
            customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_releasehomework;
    }

    @Override
    public void showError(String msg) {

    }
}
