/*
 * Hosts six tabbed ResSortMemberFragment pages, each created with a different typeTree argument,
 * inside a ViewPager driven by a fixed indicator. initView builds the titles and the pages in
 * matching order, sets the indicator's text colors and passes both lists to SortTabPagerAdapter
 * through an IndicatorViewPager.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.resource.adapter.SortTabPagerAdapter;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceSortFragment extends BaseCommonFragment {

    @BindView(R.id.fixedIndicatorView) FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager) ViewPager viewPager;
    private Fragment fragmentOne;
    private Fragment fragmentTwo;
    private Fragment fragmentThree;
    private Fragment fragmentFour;
    private Fragment fragmentFive;
    private Fragment fragmentSix;
    private List<Fragment> fragments;
    private String[] titles;

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_res_sort;
    }

    @Override
    protected void initView() {
        // The title at index i labels the page at index i in fragments, so both must keep the same
        // order and length.
        titles = new String[]{"教案", "课件", "习题", "教材", "微课", "导学案"};
        fragments = new ArrayList<>();

        // The typeTree values do not follow tab order: tabs 0 to 5 get "1", "2", "6", "5", "4" and
        // "3". To change what a tab lists, change its bundle here.
        Bundle bundleOne = new Bundle();
        bundleOne.putString(ResSortMemberFragment.TYPE_TREE_KEY, "1");
        Bundle bundleTwo = new Bundle();
        bundleTwo.putString(ResSortMemberFragment.TYPE_TREE_KEY, "2");
        Bundle bundleThree = new Bundle();
        bundleThree.putString(ResSortMemberFragment.TYPE_TREE_KEY, "6");
        Bundle bundleFour = new Bundle();
        bundleFour.putString(ResSortMemberFragment.TYPE_TREE_KEY, "5");
        Bundle bundleFive = new Bundle();
        bundleFive.putString(ResSortMemberFragment.TYPE_TREE_KEY, "4");
        Bundle bundleSix = new Bundle();
        bundleSix.putString(ResSortMemberFragment.TYPE_TREE_KEY, "3");

        fragmentOne = new ResSortMemberFragment();
        fragmentOne.setArguments(bundleOne);
        fragmentTwo = new ResSortMemberFragment();
        fragmentTwo.setArguments(bundleTwo);
        fragmentThree = new ResSortMemberFragment();
        fragmentThree.setArguments(bundleThree);
        fragmentFour = new ResSortMemberFragment();
        fragmentFour.setArguments(bundleFour);
        fragmentFive = new ResSortMemberFragment();
        fragmentFive.setArguments(bundleFive);
        fragmentSix = new ResSortMemberFragment();
        fragmentSix.setArguments(bundleSix);

        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
        fragments.add(fragmentThree);
        fragments.add(fragmentFour);
        fragments.add(fragmentFive);
        fragments.add(fragmentSix);

        // Sets the tab text colors for the selected and unselected states.
        fixedIndicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                .setColor(ContextCompat.getColor(mContext, R.color.zone_index_selected_y),
                        ContextCompat.getColor(mContext, R.color.zone_index_selected_n)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        indicatorViewPager.setAdapter(new SortTabPagerAdapter(getChildFragmentManager(), mContext, titles, fragments));
        // With six pages, keeping up to five pages beyond the visible one covers all of them, so
        // pages are not torn down and rebuilt as the user moves between tabs.
        indicatorViewPager.setPageOffscreenLimit(5);
    }
}
