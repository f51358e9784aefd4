/*
 * Shows a screen with three tabs, each backed by its own fragment and switched through a fixed tab
 * indicator linked to a ViewPager. initView delegates to setupIndicatorAndPager, which fills the
 * fragment list, styles the indicator and attaches the adapter, so the indicator and pager fields
 * must already be bound when it runs. No presenter or loader work is done here, which is why the
 * loader callback is empty.
 */
package com.zaltaza.wisdom.resource.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.mine.adapter.TabFragmentAdapter;
import com.zaltaza.wisdom.resource.fragment.AllLiveFragment;
import com.zaltaza.wisdom.resource.fragment.IsLivingFragment;
import com.zaltaza.wisdom.resource.fragment.PreviousLiveFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 马上直播界面
 */
public class LiveActivity extends BaseActivity {

    @BindView(R.id.live_rl_back)
    RelativeLayout liveRlBack;
    @BindView(R.id.live_fixedIndicatorView)
    FixedIndicatorView liveFixedIndicatorView;
    @BindView(R.id.live_viewPager)
    ViewPager liveViewPager;
    /**
     * Tab fragments in display order; setupIndicatorAndPager appends to this list, so running it
     * twice on one instance would leave six entries behind three titles.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public void initView() {
        setupIndicatorAndPager();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_live;
    }

    @Override
    @NonNull
    protected PresenterFactory getPresenterFactory() {
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {

    }

    private void setupIndicatorAndPager() {
        // Titles line up by index with the fragments added below: 0 is AllLiveFragment, 1
        // IsLivingFragment, 2 PreviousLiveFragment.
        String[] tabName = new String[]{"全部", "正在直播", "往期课程"};
        fragments.add(new AllLiveFragment());
        fragments.add(new IsLivingFragment());
        fragments.add(new PreviousLiveFragment());

        // The bar under the selected tab uses the selected-text color, with 5 as the bar size and
        // a width of 80.
        ColorBar scrollBar = new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.index_color_select), 5);
        scrollBar.setWidth(80);
        liveFixedIndicatorView.setScrollBar(scrollBar);
        // Tab text shifts between the selected and unselected colors as the pages are swiped.
        liveFixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(ContextCompat.getColor(mContext, R.color.index_color_select), ContextCompat.getColor(mContext, R.color.index_color_unSelect)));
        liveFixedIndicatorView.setCurrentItem(0, true);
        // IndicatorViewPager ties the indicator to the pager, so tapping a tab pages the ViewPager
        // and swiping moves the indicator.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(liveFixedIndicatorView, liveViewPager);
        indicatorViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mContext, tabName, fragments));
        // A limit of 3 pages on each side is more than three tabs need, so every tab fragment is
        // kept alive instead of being torn down when scrolled away.
        liveViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields of this activity to its content view.
        ButterKnife.bind(this);
        //注册事件
        EventBus.getDefault().unregister(this);
    }

}
