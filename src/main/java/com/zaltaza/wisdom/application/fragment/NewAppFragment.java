/*
 * Builds a two-tab pager: a TeachingManageFragment and an AppMemberFragment, each given a "tab"
 * string argument, are shown in a ViewPager. IndicatorViewPager joins the ViewPager to a
 * FixedIndicatorView through a TabFragmentAdapter that receives the titles and fragments in
 * matching order. The indicator draws a colored bar under the current tab and changes title size
 * and color between the selected and unselected values.
 */
package com.zaltaza.wisdom.application.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.social.adapter.TabFragmentAdapter;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class NewAppFragment extends BaseCommonFragment {
    /**
     * Filled only by initView, in the same order as titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void managerArguments() {

    }

    private AppMemberFragment memberFragment;

    private TeachingManageFragment teachingFragment;

    @Override
    protected void initView() {

        teachingFragment = new TeachingManageFragment();
        memberFragment = new AppMemberFragment();
        // The tab value is stored as a String here, so the receiving fragments must read it with
        // getString.
        Bundle bundle1 = new Bundle();
        bundle1.putString("tab","1");
        Bundle bundle2 = new Bundle();
        bundle2.putString("tab","2");

        teachingFragment.setArguments(bundle1);
        memberFragment.setArguments(bundle2);

        // Titles are matched to fragments by index, so the first title labels teachingFragment and
        // the second labels memberFragment.
        titles = new String[]{"教育管理","教育教学"};

        fragments.add(teachingFragment);
        fragments.add(memberFragment);

        // The bar is 5 high and 80 wide, with the width given in raw pixels and not converted from
        // dp.
        ColorBar scrollBar = new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.zone_index_selected_y), 5);
        scrollBar.setWidth(80);
        fixedIndicatorView.setScrollBar(scrollBar);
        // Selected titles are drawn at size 16 in the selected color, unselected titles at 14 in
        // the other color.
        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setSize(16.0F, 14.0F).setColor(ContextCompat.getColor(mContext, R.color.zone_index_selected_y), ContextCompat.getColor(mContext, R.color.zone_index_selected_n)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager mIndicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), mContext, titles, fragments);
        mIndicatorViewPager.setAdapter(tabFragmentAdapter);
        // With two pages, a limit of 2 covers the other page, so neither fragment is destroyed
        // while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_app_new;
    }
}
