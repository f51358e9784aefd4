/*
 * Shows the members of one activity in two tabs: participants and blacklist. The activity comes
 * from the "entity" extra, and its id is passed, with a tab tag, to two
 * TeacherMemberManageFragment instances. An IndicatorViewPager joins the tab strip to the
 * ViewPager, and SortTabPagerAdapter pairs the titles with the fragments by index. The left title
 * button closes the screen.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.clock.fragment.TeacherMemberManageFragment;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.resource.adapter.SortTabPagerAdapter;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherMemberManageActivity extends BaseCommonActivity {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String[] tabTitles;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Taken from the entity and given to both tabs, so both list members of the same activity.
     */
    private String activityId;
    private Fragment participantFragment;
    private Fragment blacklistFragment;
    private PunchEntity punchEntity;
    private Intent intent;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_membermanage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        intent = getIntent();
        if (intent != null) {
            // punchEntity.getId() below needs the "entity" extra to be present.
            punchEntity = intent.getParcelableExtra("entity");
            activityId = punchEntity.getId();
        }
        customTitle.setOnLeftClickListener(() -> exit());
        // Titles are matched to fragments by position: participants first, then blacklist.
        tabTitles = new String[]{"参与成员", "黑名单"};
        fragments = new ArrayList<>();
        Bundle participantBundle = new Bundle();
        // Tag "0" selects participants and "1" selects the blacklist.
        participantBundle.putString("tag", "0");
        participantBundle.putString("activityId", activityId);
        Bundle blackBundle = new Bundle();
        blackBundle.putString("tag", "1");
        blackBundle.putString("activityId", activityId);
        participantFragment = new TeacherMemberManageFragment();
        participantFragment.setArguments(participantBundle);
        blacklistFragment = new TeacherMemberManageFragment();
        blacklistFragment.setArguments(blackBundle);
        fragments.add(participantFragment);
        fragments.add(blacklistFragment);
        // Same tab styling as the history screen: a 5-high, 150-wide underline and
        // highlight-colored text for the selected tab.
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(mContext,
                ContextCompat.getColor(mContext, R.color.home_work_detail_blue), 5);
        scrollBar.setWidth(150);
        fixedIndicatorView.setScrollBar(scrollBar);
        fixedIndicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                .setColor(ContextCompat.getColor(mContext, R.color.home_work_detail_blue)
                , ContextCompat.getColor(mContext, R.color.zone_index_selected_n)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new SortTabPagerAdapter(getSupportFragmentManager(), mContext, tabTitles, fragments));
        // A limit of 2 covers both pages, so neither fragment is torn down when switching tabs.
        indicatorViewPager.setPageOffscreenLimit(2);
    }

    private void exit() {
        this.finish();
    }
}
