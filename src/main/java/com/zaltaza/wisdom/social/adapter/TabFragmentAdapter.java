/*
 * Pairs each tab title with a fragment for an indicator-driven ViewPager, using the arrays given
 * to the constructor. The page count comes from titles alone, while getFragmentForPage indexes
 * fragments by the same position. The two must therefore be equal in length and in matching order.
 * A tab view is inflated once and then reused when the indicator hands it back, with its width and
 * text set again on every call.
 */
package com.zaltaza.wisdom.social.adapter;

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

/**
 * ViewPager 的adapter
 * 
 */
public class TabFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

	private String[] titles;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private Context context;
	private LayoutInflater inflater;

	public TabFragmentAdapter(FragmentManager fragmentManager,Context context, String[] titles, List<Fragment> fragments) {
		super(fragmentManager);
		this.context = context;
		this.titles = titles;
		this.fragments = fragments;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.social_layout_tap, container, false);
		}
		// The cast requires social_layout_tap to have a TextView as its root; any other root
		// throws ClassCastException here.
		TextView textView = (TextView) convertView;
		textView.setWidth(PixelUtil.dp2px(80f, context));
		textView.setText(titles[position]);
		return convertView;
	}

	@Override
	public Fragment getFragmentForPage(int position) {
		return fragments.get(position);
	}

}
