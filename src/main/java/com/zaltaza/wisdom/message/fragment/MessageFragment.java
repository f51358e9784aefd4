package com.zaltaza.wisdom.message.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.message.activity.ContactActivity;
import com.zaltaza.wisdom.social.adapter.TabFragmentAdapter;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseCommonFragment {


    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;


    /**
     * Fragments are added in initView. Index 0 pairs with the first title and index 1 with the
     * second, so this order and the titles order must match.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Titles and fragments are matched by index.
        String[] titles = {"通知","待办"};
        fragments.add(new NoticeFragment());
        fragments.add(new ToDoThingsFragment());
        // The bar uses the same color as the selected tab text, so the underline and the active
        // title match.
        ColorBar colorBar = new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.zone_index_selected_y), 5);
        colorBar.setWidth(120);
        fixedIndicatorView.setScrollBar(colorBar);

        float unSelectSize = 14;
        float selectSize = 16;

        int selectColor = ContextCompat.getColor(mContext, R.color.zone_index_selected_y);
        int unSelectColor = ContextCompat.getColor(mContext, R.color.zone_index_selected_n);
        // setSize and setColor take the selected value first and the unselected value second. Here
        // the selected tab is size 16 and the others are size 14.
        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setSize(selectSize, unSelectSize)
                .setColor(selectColor, unSelectColor));
        fixedIndicatorView.setCurrentItem(0, true);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment,
        // which ties their lifecycle to it and not to the activity.
        indicatorViewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), mContext, titles, fragments));

    }

    @Override
    protected void managerArguments() {

    }

    @OnClick(R.id.rl_contact)
    public void onViewClicked() {
        startActivity(new Intent(mContext,ContactActivity.class));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_message;
    }
}
