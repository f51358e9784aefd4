/*
 * Feeds the indicator ViewPager of the resource browse screen: tab i is labeled titles[i], and
 * page i shows fragmentList.get(i). getCount uses titles alone, so fragmentList must hold at least
 * as many fragments as titles has entries, or getFragmentForPage throws IndexOutOfBoundsException.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源浏览界面tab-pager适配器
 */

public class ResourceTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private String[] titles;
    private Context context;
    private LayoutInflater inflater;
    private List<Fragment> fragments = new ArrayList<>();

    public ResourceTabPagerAdapter(FragmentManager fm, Context context, String[] titles, List<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.fragments =fragmentList;
        inflater=LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return titles.length;
    }
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A tab is inflated only when there is no view to reuse. The layout's root must be a
        // TextView, since the view is cast to one and given the title.
        if (convertView==null)convertView=inflater.inflate(R.layout.resource_layout_tap,container,
                false);
        TextView textView= (TextView) convertView;
        textView.setText(titles[position]);
        return  convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
