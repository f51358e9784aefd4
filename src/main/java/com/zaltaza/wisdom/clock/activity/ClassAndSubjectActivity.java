/*
 * Lets the user pick a course tab and classes within it, then returns the chosen classes and
 * course to the calling activity. initView asks the presenter for the course list, and the
 * presenter answers through showCourses. That method builds one ChooseClassFragment per course and
 * links the tab indicator to the ViewPager. Fragments report their picks through onSaveTask, which
 * sets hasClassList. A page selection clears that flag. The confirm button finishes with result
 * code 2 only while the flag is set.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassAndSubjectActivity extends BaseActivity<ChooseCoursePresenter, ChooseCourseView> implements ChooseClassFragment.SaveTaskListener, ChooseCourseView {

    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.btn_classAndSubject_confirm)
    Button btnClassAndSubjectConfirm;
    /**
     * Built together in showCourses: index i in both arrays is the course at position i of the
     * presenter's list, and the pager adapter pairs titles with fragments by that index.
     */
    private List<Fragment> fragments;
    private String[] courseNames;
    private String userId;
    /**
     * Reused on each loop pass in showCourses, so after the loop they hold the last course's
     * fragment and its arguments.
     */
    private Fragment currentFragment;
    private Bundle fragmentArgs;
    /**
     * True only while the latest onSaveTask carried a non-empty class list and no page has been
     * selected since then.
     */
    private boolean hasClassList = false;
    private SaveTaskInfo saveTaskInfo;
    private String subjectId;
    private String subjectName;
    private String courseCode;
    private String[] subjectCodes;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classandsubject;
    }

    @Override
    public void initView() {
        // An unset "userId" key gives the empty-string default, and that empty id is what
        // getCourseList receives.
        userId = (String) SPUtils.get(mContext, "userId", "");

        // This class dismisses the dialog only in showCourses; the empty view callbacks at the end
        // of the class leave it as it is.
        showLoadingDialog();
        loadCourses();
        setListeners();
    }

    private void setListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        btnClassAndSubjectConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasClassList turns true only right after onSaveTask stores saveTaskInfo, so
                // saveTaskInfo is non-null on this path.
                if (hasClassList) {
                    Intent intent = new Intent();
                    // The class list is sent twice: as a Serializable extra, where the cast throws
                    // unless the list object implements Serializable, and as a Gson JSON string
                    // under "classList".
                    intent.putExtra("info", (Serializable) saveTaskInfo.getClassList());
                    intent.putExtra("classList", new Gson().toJson(saveTaskInfo.getClassList()));
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("subjectName", subjectName);
                    // subjectId and subjectName are assigned only in the page-change callbacks
                    // below, so they stay null if none of those has run.
                    setResult(2, intent);
                    finish();
                } else {
                    ToastUtils.show("请选择科目和班级");
                }
            }
        });
    }

    private void loadCourses() {
        mPresenter.getCourseList(userId, TokenUtils.getToken());
    }

    @NonNull
    @Override
    protected PresenterFactory<ChooseCoursePresenter> getPresenterFactory() {
        return new PresenterFactory<ChooseCoursePresenter>() {
            @NonNull
            @Override
            public ChooseCoursePresenter create() {
                return new ChooseCoursePresenter();
            }
        };
    }

    @Override
    public void showCourses(final List<ChooseCourseInfo> courseInfos) {
        // For three courses this yields three titles and three ChooseClassFragment instances, each
        // with its own Bundle holding that course's id under "courseId". An empty list yields no
        // tabs and no pages.
        courseNames = new String[courseInfos.size()];
        fragments = new ArrayList<>();
        for (int i = 0; i < courseInfos.size(); i++) {
            courseNames[i] = courseInfos.get(i).getCourseName();
            currentFragment = new ChooseClassFragment();
            fragmentArgs = new Bundle();
            fragmentArgs.putInt("courseId", courseInfos.get(i).getCourseId());
            currentFragment.setArguments(fragmentArgs);
            fragments.add(currentFragment);
        }

        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(mContext,
                ContextCompat.getColor(mContext, R.color.home_work_detail_blue), 5);
        scrollBar.setWidth(70);

        fixedIndicatorView.setScrollBar(scrollBar);


        fixedIndicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(ContextCompat.getColor(mContext, R.color.home_work_detail_blue),
                ContextCompat.getColor(mContext, R.color.zone_index_selected_n)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new SortTabPagerAdapter(getSupportFragmentManager(), mContext, courseNames, fragments));
        // Pages within five positions of the current one keep their fragments rather than having
        // them destroyed while swiping.
        viewPager.setOffscreenPageLimit(5);
        dismissLoadingDialog();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Runs on every scroll frame, so the event is posted many times during one swipe. The
            // argument i is the position of the leftmost visible page, while the name comes from
            // getCurrentItem(), so mid-swipe the two can refer to different courses. Unlike
            // onPageSelected, it does not clear hasClassList.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                //更换科目 清空选择数据
                EventBus.getDefault().post(new ChooseChangeEvent("choose"));
                subjectName = courseNames[viewPager.getCurrentItem()];
                subjectId = courseInfos.get(i).getCourseId() + "";
                courseCode = courseInfos.get(i).getCourseCode() + "";
            }

            @Override
            public void onPageSelected(int position) {
                //更换科目 清空选择数据
                EventBus.getDefault().post(new ChooseChangeEvent("choose"));
                subjectName = courseNames[viewPager.getCurrentItem()];
                subjectId = courseInfos.get(position).getCourseId() + "";
                courseCode = courseInfos.get(position).getCourseCode() + "";

                // After a course change, confirm shows the toast until that course's fragment
                // reports a non-empty list.
                hasClassList = false;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onSaveTask(SaveTaskInfo saveTaskInfo) {
        // The two checks below are complementary, so the flag ends true exactly when the list is
        // non-null and non-empty. For example, two classes give true, while an empty or null list
        // gives false. The info object is stored in every case, and a null argument throws at the
        // first getClassList call.
        this.saveTaskInfo = saveTaskInfo;
        if (this.saveTaskInfo.getClassList() != null && this.saveTaskInfo.getClassList().size() > 0) {
            hasClassList = true;
        }

        if (this.saveTaskInfo.getClassList() == null || this.saveTaskInfo.getClassList().size() == 0) {
            hasClassList = false;
        }
    }


    /**
     * These view callbacks are empty, so presenter reports routed through them change nothing on
     * this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }
}
