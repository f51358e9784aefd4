/*
 * Shows resources in two swipeable tabs, subjects and a resource list, under a header with back,
 * search and filter controls. The filter label is built from the grade and course names stored in
 * SPUtils. It is set once in initView and again on every FilterEvent from the default EventBus.
 * The activity is registered with that bus between onCreate and onDestroy. Tapping the filter area
 * opens FilterActivity and tapping search opens SearchActivity.
 */
package com.zaltaza.wisdom.resource.activity;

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

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.resource.adapter.ResourceTabPagerAdapter;
import com.zaltaza.wisdom.resource.fragment.ResourceSortFragment;
import com.zaltaza.wisdom.resource.fragment.ResourceSubjectFragment;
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

/**
 * 资源数据
 */
public class ResourceDataActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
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
     * Kept in step with filterTitles: index 0 is the subject tab and index 1 the sort tab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab labels, in the same order as fragments.
     */
    private String[] filterTitles;

    private ResourceSubjectFragment subjectFragment;
    private ResourceSortFragment sortFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_home_resource_data;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        updateFilterText();

        filterTitles = new String[]{"专题", "资源"};

        subjectFragment = new ResourceSubjectFragment();
        sortFragment = new ResourceSortFragment();
        fragments.add(subjectFragment);
        fragments.add(sortFragment);

        // The bar uses the same color as the selected tab text, so the bar and the active label
        // match.
        ColorBar slidebar = new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.home_index_selected_y), 5);
        // Half the window width minus 20dp, so the bar is a little narrower than each of the two
        // tabs: a 1080px window at density 3 gives 540 - 60 = 480px.
        slidebar.setWidth(PixelUtil.getWindowWidth() / 2 - PixelUtil.dp2px(20.0F));
        fixedIndicatorView.setScrollBar(slidebar);
        // The selected tab's text takes the first color and the other tab the second, changing as
        // the pager moves.
        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(mContext, R.color.home_index_selected_y), ContextCompat.getColor(mContext, R.color.home_index_selected_n)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new ResourceTabPagerAdapter(getBaseFragmentManager(), mContext, filterTitles, fragments));
        // A limit of 2 covers more than the other page, so neither fragment's view is torn down
        // when the user switches tabs.
        indicatorViewPager.setPageOffscreenLimit(2);
    }

    private void updateFilterText() {
        String selectedGradeName = (String) SPUtils.get(mContext, "gradeName", "");
        String selectedCourseName = (String) SPUtils.get(mContext, "courseName", "");
        // Only when both names are empty does the label show the catch-all text; if just one is
        // set, it shows alone, so grade "A" with no course gives "A".
        if (TextUtils.isEmpty(selectedGradeName) && TextUtils.isEmpty(selectedCourseName)) {
            tvFilter.setText("全部");
        } else {
            tvFilter.setText(selectedGradeName + selectedCourseName);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.ll_filter:
                startActivity(new Intent(mContext, FilterActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, so onFilterChange is only called
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFilterChange(FilterEvent filterEvent) {
        // The event's content is never read; any non-null event makes the label reload from
        // SPUtils.
        if (filterEvent != null) {
            updateFilterText();
        }
    }
}
