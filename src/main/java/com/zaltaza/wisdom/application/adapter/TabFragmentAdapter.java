/*
 * Supplies the tab strip and pages of an indicator view pager: tab i shows titles[i] in a TextView
 * 80 dp wide, and page i is fragments.get(i). The tab count comes from titles alone, so fragments
 * must hold at least as many entries, matched to titles by index.
 */
package com.zaltaza.wisdom.application.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltaza.wisdom.utils.PixelUtil;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();
    private LayoutInflater inflater;


    public TabFragmentAdapter(FragmentManager fm, Context context, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
        inflater = LayoutInflater.from(context);

    }

    // tab count
    @Override
    public int getCount() {
        return titles.length;
    }

    // tab view
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The root of this layout is cast to TextView below, so it must be one. With
            // attachToRoot false, adding the view to the container is left to the pager.
            convertView = inflater.inflate(R.layout.social_layout_tap, container, false);

        }
        TextView textView = (TextView) convertView;
        // Converts 80 dp to pixels for this screen's density on every call.
        textView.setWidth(PixelUtil.dp2px(80.0F, context));
        textView.setText(titles[position]);

        return convertView;
    }

    // page fragment
    @Override
    public Fragment getFragmentForPage(int position) {

        return fragments.get(position);
    }
}
