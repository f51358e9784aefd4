/*
 * Supplies an IndicatorViewPager with one tab view and one fragment for each position. The tab
 * count comes from titles alone, so fragments needs at least as many entries as titles, or
 * getFragmentForPage throws IndexOutOfBoundsException. Each tab is inflated from
 * social_layout_tap, or reused when the indicator passes a convertView. It is then cast to
 * TextView, set to a width of 80dp and given its title.
 */
package com.zaltaza.wisdom.message.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltaza.wisdom.utils.PixelUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private List<String> titles;
    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LayoutInflater inflater;

    public TabPagerAdapter(FragmentManager fm, Context context
            , List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;

        // The inflater is created once here and reused for every tab.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Passing false for attach lets the indicator add the view itself while the container
            // still provides the layout parameters.
            convertView = inflater.inflate(R.layout.social_layout_tap, container, false);
        }
        // The cast requires social_layout_tap to have a TextView as its root. Any other root
        // throws ClassCastException.
        TextView textView = (TextView) convertView;
        textView.setWidth(PixelUtil.dp2px(80f, context));
        textView.setText(titles.get(position));

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
