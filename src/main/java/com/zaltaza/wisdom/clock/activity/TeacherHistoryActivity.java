/*
 * Shows the teacher's activities split into three swipeable tabs: ongoing, not started and ended.
 * Each tab is its own TeacherHistoryActivityFragment, told which list to show through a "tag"
 * argument. An IndicatorViewPager joins the tab strip to the ViewPager, and SortTabPagerAdapter
 * pairs the titles array with the fragment list by index. The left title button closes the screen.
 */
package com.zaltaza.wisdom.clock.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.clock.fragment.TeacherHistoryActivityFragment;
import com.zaltaza.wisdom.resource.adapter.SortTabPagerAdapter;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherHistoryActivity extends BaseCommonActivity {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String[] tabTitles;
    /**
     * This initial list is replaced with a new one in initView before it is used.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment ongoingFragment;
    private Fragment notStartedFragment;
    private Fragment endedFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_historyactivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        customTitle.setOnLeftClickListener(() -> exit());
        // Titles are matched to fragments by position, so this order must stay the same as the
        // order of fragments.add below.
        tabTitles = new String[]{"正在进行", "未开始", "已结束"};
        fragments = new ArrayList<>();
        Bundle ongoingBundle = new Bundle();
        // The tag values do not follow tab order: ongoing is "2", not started is "1" and ended is
        // "3".
        ongoingBundle.putString("tag", "2");
        Bundle notStartedBundle = new Bundle();
        notStartedBundle.putString("tag", "1");
        Bundle endedBundle = new Bundle();
        endedBundle.putString("tag", "3");
        ongoingFragment = new TeacherHistoryActivityFragment();
        ongoingFragment.setArguments(ongoingBundle);
        notStartedFragment = new TeacherHistoryActivityFragment();
        notStartedFragment.setArguments(notStartedBundle);
        endedFragment = new TeacherHistoryActivityFragment();
        endedFragment.setArguments(endedBundle);
        fragments.add(ongoingFragment);
        fragments.add(notStartedFragment);
        fragments.add(endedFragment);
        // Underline bar in the highlight color, 5 units high and set 150 wide.
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(mContext,
                ContextCompat.getColor(mContext, R.color.home_work_detail_blue), 5);
        scrollBar.setWidth(150);
        fixedIndicatorView.setScrollBar(scrollBar);
        // Tab text fades between the highlight color for the selected tab and the other color for
        // the rest.
        fixedIndicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                .setColor(ContextCompat.getColor(mContext, R.color.home_work_detail_blue)
                , ContextCompat.getColor(mContext, R.color.zone_index_selected_n)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new SortTabPagerAdapter(getSupportFragmentManager(), mContext, tabTitles, fragments));
        // A limit of 3 is at least the page count, so all three fragments stay loaded while the
        // user swipes.
        indicatorViewPager.setPageOffscreenLimit(3);
    }

    private void exit() {
        this.finish();
    }
}
