/*
 * Shows who has and has not confirmed an announcement for one grade and class, as two tabs holding
 * the same fragment class. The AnnouncementReceiveCondition passed as the "entity" extra supplies
 * the ids given to both fragments and the counts shown in the tab titles. The fragments differ
 * only in their isConfirm argument: 1 for the first tab and 0 for the second. An
 * IndicatorViewPager joins the tab strip to the ViewPager through a TabFragmentAdapter built over
 * matching title and fragment lists.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.announcement.fragment.AnnouncementReceiveConditionFragment;
import com.zaltaza.wisdom.announcement.model.AnnouncementReceiveCondition;
import com.zaltaza.wisdom.application.adapter.TabFragmentAdapter;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:接收情况
 **/
public class AnnouncementRecConDetailActivity extends BaseCommonActivity {


    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Set from the intent and read directly below, so the launching screen must put an
     * AnnouncementReceiveCondition under "entity".
     */
    private AnnouncementReceiveCondition condition;

    /**
     * titles and fragments run in parallel: index 0 is the confirmed tab and index 1 the
     * unconfirmed one.
     */
    private String[] titles;
    private List<Fragment> fragments;
    private AnnouncementReceiveConditionFragment confirmedFragment;
    private AnnouncementReceiveConditionFragment unconfirmedFragment;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_announcement_rec_con_detail;
    }

    @Override
    public void initView(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            condition = intent.getParcelableExtra("entity");
        }
        fragments = new ArrayList<>();
        confirmedFragment = new AnnouncementReceiveConditionFragment();
        unconfirmedFragment = new AnnouncementReceiveConditionFragment();

        // Each fragment gets its own bundle; only isConfirm differs between the two.
        Bundle confirmedBundle = new Bundle();
        Bundle unconfirmedBundle = new Bundle();
        confirmedBundle.putInt("adviceId", condition.getAdviceId());
        confirmedBundle.putString("gradeId", condition.getGradeId());
        confirmedBundle.putString("classId", condition.getClassId());
        confirmedBundle.putInt("isConfirm", 1);
        unconfirmedBundle.putInt("adviceId", condition.getAdviceId());
        unconfirmedBundle.putString("gradeId", condition.getGradeId());
        unconfirmedBundle.putString("classId", condition.getClassId());
        unconfirmedBundle.putInt("isConfirm", 0);
        confirmedFragment.setArguments(confirmedBundle);
        unconfirmedFragment.setArguments(unconfirmedBundle);
        // The unconfirmed count is parentCount minus parentConfirmCount; for example, 40 parents
        // with 31 confirmed give the titles 已确认(31) and 未确认(9).
        titles = new String[]{"已确认(" + condition.getParentConfirmCount() + ")", "未确认(" + (condition.getParentCount() - condition.getParentConfirmCount()) + ")"};
        fragments.add(confirmedFragment);
        fragments.add(unconfirmedFragment);
        // The tab underline uses the selected color, with its width from dp2px(90).
        final ColorBar colorBar = new ColorBar(mContext
                , ContextCompat.getColor(mContext, R.color.zone_index_selected_y), 5);
        colorBar.setWidth(PixelUtil.dp2px(90.0F));
        fixedIndicatorView.setScrollBar(colorBar);
        // Both states use size 14, so only the text color changes between selected and unselected
        // tabs.
        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setSize(14.0F, 14.0F)
                .setColor(ContextCompat.getColor(mContext, R.color.zone_index_selected_y),
                        ContextCompat.getColor(mContext, R.color.zone_index_selected_n)
                ));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mContext, titles, fragments));
        // With two pages, a limit of 2 keeps both fragments' views alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }
}
