/*
 * Drives an indicator pager whose tab count is the length of titles. Each tab is a TextView
 * inflated from layout_tap_white, with its width fixed and its text taken from titles. Each page
 * is the fragment at the same index in the given list, so the list must have at least as many
 * entries as there are titles.
 */
package com.zaltaza.wisdom.mine.adapter;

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

public class TabFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * The empty list created here is replaced by the constructor's argument.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    private Context context;
    private LayoutInflater inflater;

    public TabFragmentAdapter(FragmentManager fragmentManager, Context context, String[] titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes from titles rather than fragments; with three titles and two fragments,
        // page 2 would ask for an index that is not in the list.
        return titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A tab view is inflated only when none is offered for reuse, and the cast below
            // requires the layout's root to be a TextView.
            convertView = inflater.inflate(R.layout.layout_tap_white, container, false);
        }
        TextView textView = (TextView) convertView;
        // The width comes from PixelUtil.dp2px(50, context), so every tab gets the same width
        // whatever its title length.
        textView.setWidth(PixelUtil.dp2px(50, context));
        textView.setText(titles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
