/*
 * Supplies an indicator view pager with tab labels and fragment pages. Each tab shows its title
 * followed by its subtitle in parentheses. Each page returns the fragment at the same index in the
 * given list. The page count comes from titles, so subtitles and fragments need at least as many
 * entries.
 */
package com.zaltaza.wisdom.zone.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 标签指示器与Fragment页面的适配器
 */
public class ClassDynamicTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private String[] titles;
    private String[] subtitles;
    private List<Fragment> fragments;
    private LayoutInflater inflater;

    public ClassDynamicTabAdapter(FragmentManager fragmentManager, Context context, String[] titles, String[] subtitles, List<Fragment> fragments) {
        super(fragmentManager);
        this.context = context;
        this.titles = titles;
        this.subtitles = subtitles;
        this.fragments = fragments;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused, and only a missing one is inflated; the label is set
        // again either way.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.indicator_class_dynamic, container, false);

        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_type);
        // For title "A" and subtitle "12" the tab reads A(12).
        textView.setText(titles[position] + "(" + subtitles[position] + ")");
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // The same fragment instance from the list is returned each time a position is requested.
        return fragments.get(position);
    }

}
