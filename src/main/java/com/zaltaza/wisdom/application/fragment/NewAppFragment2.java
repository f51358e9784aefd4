/*
 * Builds a four-tab pager in which every page is a NewAppMemberFragment, each told which list to
 * load by an int "tab" argument. The pages and titles are added in matching order and passed to a
 * TabFragmentAdapter, which IndicatorViewPager connects to the FixedIndicatorView and the
 * ViewPager. The indicator keeps both title sizes at 13 and only changes color on selection.
 */
package com.zaltaza.wisdom.application.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.application.adapter.TabFragmentAdapter;
import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class NewAppFragment2 extends BaseCommonFragment {
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void managerArguments() {

    }

    private NewAppMemberFragment firstFragment;
    private NewAppMemberFragment secondFragment;
    private NewAppMemberFragment thirdFragment;
    private NewAppMemberFragment fourthFragment;

    @Override
    protected void initView() {

        firstFragment = new NewAppMemberFragment();
        secondFragment = new NewAppMemberFragment();
        thirdFragment = new NewAppMemberFragment();
        fourthFragment = new NewAppMemberFragment();

        // The first page gets tab 2 and the second gets tab 1, so for those two pages the position
        // and the tab value differ. NewAppMemberFragment passes this number unchanged to its
        // presenter.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("tab", 2);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("tab", 1);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("tab", 3);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("tab", 4);

        firstFragment.setArguments(bundle1);
        secondFragment.setArguments(bundle2);
        thirdFragment.setArguments(bundle3);
        fourthFragment.setArguments(bundle4);

        // Titles pair with fragments by index, matching the add order below.
        titles = new String[]{"教育管理", "教育教学", "教育评价", "生活服务"};

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);

        ColorBar scrollBar = new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.zone_index_selected_y), 5);
        // The bar width is 50dp converted to pixels for the current screen density, and its height
        // is 5.
        scrollBar.setWidth(PixelUtil.dp2px(50.0F));
        fixedIndicatorView.setScrollBar(scrollBar);
        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setSize(13.0F, 13.0F).setColor(ContextCompat.getColor(mContext, R.color.zone_index_selected_y), ContextCompat.getColor(mContext, R.color.zone_index_selected_n)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager mIndicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), mContext, titles, fragments);
        mIndicatorViewPager.setAdapter(tabFragmentAdapter);
        // With four pages the farthest neighbour is 3 away, so a limit of 4 keeps every page alive
        // and avoids reloading its list on each swipe.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_app_new2;
    }
}
