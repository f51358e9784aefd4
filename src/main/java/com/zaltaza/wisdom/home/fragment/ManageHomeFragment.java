/*
 * Hosts the management home screen as three tabbed pages: the education decision chart, basic
 * information and media focus. They are shown in a ViewPager linked to a fixed tab indicator.
 * initView builds the three page fragments, pairs them by index with their titles and hands both
 * lists to a tab adapter. The adapter uses the child fragment manager, so the pages are nested
 * inside this fragment.
 */
package com.zaltaza.wisdom.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.application.adapter.TabFragmentAdapter;
import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理页面
 */

public class ManageHomeFragment extends BaseCommonFragment {

    public static final String CHART_TAG = "CHART_FRAGMENT";
    public static final String INFO_TAG = "INFO_FRAGMENT";
    public static final String MEDIA_TAG = "MEDIA_FRAGMENT";

    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private FragmentManager fragmentManager;
    private EducationChartFragment chartFragment;
    private EducationInfoFragment infoFragment;
    private EducationMediaFragment mediaFragment;
    private String currentTag = CHART_TAG;
    private String selectedTag;
    private int selectedColor;
    private int unselectedColor;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    @Override
    protected void initView() {
        selectedColor = ContextCompat.getColor(mContext, R.color.home_manager_title_selected);
        unselectedColor = ContextCompat.getColor(mContext, R.color.home_manager_title_unselected);
        chartFragment = new EducationChartFragment();
        infoFragment = new EducationInfoFragment();
        mediaFragment = new EducationMediaFragment();
        // Titles and fragments must keep the same order and length, since the adapter matches them
        // by position. Index 0 is the chart, 1 the info page and 2 the media page.
        titles = new String[]{"教育决策", "基本信息", "媒体聚焦"};
        fragments.add(chartFragment);
        fragments.add(infoFragment);
        fragments.add(mediaFragment);

        IndicatorViewPager indicatorViewPager;

        //设置滚动条样式
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(mContext,
                ContextCompat.getColor(mContext, R.color.zone_index_selected_y), 5);
        // The bar under the selected tab is 50dp wide and uses the selected tab colour.
        scrollBar.setWidth(PixelUtil.dp2px(50.0F));                                        //设置滚动条的长度
        fixedIndicatorView.setScrollBar(scrollBar);

        // Tab text stays at size 13 in both states; only its colour changes between selected and
        // unselected.
        fixedIndicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setSize(13.0F, 13.0F)
                .setColor(ContextCompat.getColor(mContext, R.color.zone_index_selected_y),
                        ContextCompat.getColor(mContext, R.color.zone_index_selected_n)));

        // The first tab, the chart page, starts selected.
        fixedIndicatorView.setCurrentItem(0, true);

        //设置ViewPager
        indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), mContext, titles, fragments));
        // With three pages, a limit of 3 keeps every other page within range whichever tab is
        // open. So no page is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(3);


    }
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_home_manager;
    }

    @Override
    protected void managerArguments() {

    }
}
