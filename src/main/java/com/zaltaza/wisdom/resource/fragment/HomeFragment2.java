/*
 * Resource home screen with a search icon, a filter label and a two-tab pager. The pager shows
 * ResourceSubjectFragment and ResourceSortFragment through a FixedIndicatorView. The filter label
 * is built from the grade and course names stored through SPUtils. It is read when the view is
 * built, and read again whenever a FilterEvent arrives on the default EventBus, which the fragment
 * listens to from onCreate until onDestroy. Taps on the search icon start SearchActivity and taps
 * on the filter row start FilterActivity.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.resource.activity.FilterActivity;
import com.zaltaza.wisdom.resource.adapter.ResourceTabPagerAdapter;
import com.zaltaza.wisdom.resource.model.FilterEvent;
import com.zaltaza.wisdom.search.activity.SearchActivity;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment2 extends BaseCommonFragment {

    private ResourceSubjectFragment resourceSubjectFragment;
    private ResourceSortFragment resourceSortFragment;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * fragments and titles are parallel by index: index 0 is the subject page and its title, index
     * 1 the resource page, and the pager adapter receives both together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    @Override
    protected void managerArguments() {

    }


    @Override
    protected void initView() {
        // The filter label is filled before the tabs are built, using whatever values are stored
        // at that moment.
        refreshFilterText();
        titles = new String[]{"专题", "资源"};
        resourceSubjectFragment = new ResourceSubjectFragment();
        resourceSortFragment = new ResourceSortFragment();
        fragments.add(resourceSubjectFragment);
        fragments.add(resourceSortFragment);
        // The scroll bar uses the same selected color as the tab text, and its width is half the
        // window minus 20dp so it spans about one of the two tabs; for example, a 1080 px window
        // where dp2px(20) gives 60 yields 540 - 60 = 480 px.
        ColorBar scrollBar=new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.home_index_selected_y),5);
        int wx=PixelUtil.getWindowWidth();
        scrollBar.setWidth(wx/2-PixelUtil.dp2px(20.0F));
        fixedIndicatorView.setScrollBar(scrollBar);
        fixedIndicatorView.setOnTransitionListener(createZoomTransitionListener());
        // The first tab (the subject page) is selected.
        fixedIndicatorView.setCurrentItem(0,true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        indicatorViewPager.setAdapter(new ResourceTabPagerAdapter(getChildFragmentManager(), mContext,titles,fragments));
        // With only two pages, an offscreen limit of 2 keeps both pages alive while the user
        // switches between them.
        indicatorViewPager.setPageOffscreenLimit(2);

    }

    /**
     * Tab titles change between the two home index colors as the pager moves; bottomColor is the
     * same color the scroll bar uses.
     */
    private OnTransitionTextListener createZoomTransitionListener() {
        int bottomColor = ContextCompat.getColor(mContext, R.color.home_index_selected_y);
        int topColor = ContextCompat.getColor(mContext,R.color.home_index_selected_n);
        return new OnTransitionTextListener().setColor(bottomColor, topColor);
    }
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_resource_home;
    }

    /**
     * If both stored names are empty, the label shows the fixed "全部" text. Otherwise the two names
     * are joined with no separator, so grade "G1" and course "Math" give "G1Math", and an empty
     * name adds nothing. The String casts rely on these keys holding strings, with "" as the
     * default.
     */
    private void refreshFilterText() {
        String gradeName= (String) SPUtils.get(mContext,"gradeName","");
        String courseName= (String) SPUtils.get(mContext,"courseName","");
        if (TextUtils.isEmpty(gradeName)&&TextUtils.isEmpty(courseName)){
            tvFilter.setText("全部");
        }else {
            tvFilter.setText(gradeName+courseName);
        }
    }

    /**
     * One handler serves both clickable views, and each view id selects which activity to start.
     */
    @OnClick({R.id.iv_search, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(mContext,SearchActivity.class));
                break;
            case R.id.ll_filter:
                startActivity(new Intent(mContext, FilterActivity.class));
                break;
        }
    }
    /**
     * Registration happens in onCreate and is paired with unregister in onDestroy, so filter
     * events reach this fragment for its whole lifetime, not only while its view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Any non-null event simply re-reads the stored names; no field of the event itself is used.
     */
    @Subscribe
    public void onFilterChange(FilterEvent filterEvent){
        if (filterEvent!=null){
            refreshFilterText();
        }
    }
}
