/*
 * Builds the social screen's tabs as a ViewPager of child fragments driven by a fixed indicator
 * bar. initView picks the tab set from the first stored role id. It then gives the indicator a
 * coloured slide bar and a text transition. Finally it joins indicator and pager through an
 * IndicatorViewPager with a TabFragmentAdapter. The titles array and the pageFragments list are
 * filled in the same order, so title i labels fragment i.
 */
package com.zaltaza.wisdom.social.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.social.adapter.TabFragmentAdapter;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class SocialFragment extends BaseCommonFragment {


    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;

    private String[] titles;
    /**
     * Holds the first entry of the comma-separated value stored under "ROLE_ID"; it decides which
     * tabs are shown.
     */
    private String roleId;
    private ZoneFragment zoneFragment;
    private ContactFragment contactFragment;
    /**
     * Pages in display order, index-matched with titles.
     */
    private List<Fragment> pageFragments = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_social;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    protected void initView() {
        Bundle args = new Bundle();
        args.putString("comeFrom","mine");
        zoneFragment = new ZoneFragment();
        contactFragment = new ContactFragment();
        //记录最开始的角色id信息
        roleId = (String) SPUtils.get(mContext,"ROLE_ID","");
        // Example: a stored "2,5" splits to ["2","5"] and roleId becomes "2"; if the split yields
        // null or no entries, the whole stored string is kept.
        List<String> ids = CommonUtil.splitString(roleId, ",");
        if(ids!=null && ids.size()>0){
            roleId = ids.get(0);
        }
        // Role "2" gets only the ContactFragment page with one title; any other value, including
        // an empty string, gets ZoneFragment then ContactFragment with two titles.
        if(roleId.equals("2")){
            titles = new String[]{"空间"};
            pageFragments.add(contactFragment);
        }else {
            titles = new String[]{"研学","空间"};
            pageFragments.add(zoneFragment);
            pageFragments.add(contactFragment);
        }
        int barColor = android.support.v4.content.ContextCompat.getColor(mContext,R.color.zone_index_selected_y);
        // The slide bar uses the selected-tab colour with a height of 5 and is narrowed to a width
        // of 120.
        com.shizhefei.view.indicator.slidebar.ColorBar slideBar = new com.shizhefei.view.indicator.slidebar.ColorBar(mContext, barColor,5);
        slideBar.setWidth(120);
        fixedIndicatorView.setScrollBar(slideBar);
        // Selected tab text is size 16 in the selected colour, and the other tabs are size 14 in
        // the unselected colour.
        com.shizhefei.view.indicator.transition.OnTransitionTextListener transition = new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                .setSize(16.0F, 14.0F)
                .setColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.zone_index_selected_y),
                        android.support.v4.content.ContextCompat.getColor(mContext, R.color.zone_index_selected_n));
        fixedIndicatorView.setOnTransitionListener(transition);
        fixedIndicatorView.setCurrentItem(0, true);
        com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(),mContext, titles, pageFragments));

        // A limit of 2 covers both pages in the two-tab case, so switching tabs keeps the other
        // child fragment's page alive.
        viewPager.setOffscreenPageLimit(2);


    }

}
