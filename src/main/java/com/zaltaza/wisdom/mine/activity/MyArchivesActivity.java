/*
 * Shows a user's archive as a tab strip above a swipeable pager with one fragment per tab.
 * initView reads the viewed user's id and role from the launching intent. It builds tab titles and
 * a fragment list for that role, and gives every fragment the same argument bundle. It then styles
 * the indicator and links it to the pager through a TabFragmentAdapter. The role 教师 gets five tabs
 * and 家长 gets four. Any other role, or a missing extra, leaves tabTitles null and the fragment
 * list empty.
 */
package com.zaltaza.wisdom.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.mine.adapter.TabFragmentAdapter;
import com.zaltaza.wisdom.mine.fragment.ArchivesFirstFragment;
import com.zaltaza.wisdom.mine.fragment.EducationInfoFragment;
import com.zaltaza.wisdom.mine.fragment.HealthInfoFragment;
import com.zaltaza.wisdom.mine.fragment.ResumeInfoFragment;
import com.zaltaza.wisdom.mine.fragment.RewardInfoFragment;
import com.zaltaza.wisdom.mine.fragment.TitleInfoFragment;
import com.zaltaza.wisdom.mine.presenter.ArchivesPresenter;
import com.zaltaza.wisdom.mine.view.ArchivesView;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案
 */
public class MyArchivesActivity extends BaseActivity<ArchivesPresenter, ArchivesView> {

    /**
     * These three views are set by MyArchivesActivity_ViewBinding and are nulled again when it
     * unbinds.
     */
    @BindView(R.id.ctv_act_archives) CustomPageTitleView ctv;
    @BindView(R.id.fixedIndicatorView) FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)ViewPager viewPager;

    private String[] tabTitles;
    /**
     * Id of the user whose archive is shown, taken from the "findUserId" extra; it is null when
     * the intent lacks that extra.
     */
    private String findUserId;
    /**
     * Read from the "ROLE" extra; only the exact strings 教师 and 家长 select a tab set.
     */
    private String role; // find user role
    /**
     * fragment的集合
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_archives;
    }

    @Override
    public void initView() {
        //获取要查看的用户id和角色
        Intent intent = getIntent();
        if(intent!=null){
            // getStringExtra yields null for an absent extra, and the role checks below call
            // equals on the constant, so a null role simply matches neither branch.
            findUserId = intent.getStringExtra("findUserId");
            role = intent.getStringExtra("ROLE");
        }
        //传值给fragment
        Bundle bundle = new Bundle(); // Activity 向 Fragment 传值
        // One Bundle is shared by every fragment, so each one receives the same findUserId under
        // the key "findUserId".
        bundle.putString("findUserId", findUserId);
        //区分userRole展示不同的界面
        if("教师".equals(role)){
            // Titles and fragments are added in the same order, so tabTitles[i] labels
            // fragments.get(i); keep the two in step when adding or reordering a tab.
            tabTitles = new String[]{"信息", "履历", "奖惩", "职称", "健康"};
            // 介绍
            ArchivesFirstFragment firstFragment = new ArchivesFirstFragment();
            fragments.add(firstFragment);

            ResumeInfoFragment resumeInfoFragment = new ResumeInfoFragment();
            fragments.add(resumeInfoFragment);

            RewardInfoFragment rewardIntroduceFragment1 = new RewardInfoFragment();
            fragments.add(rewardIntroduceFragment1);

            TitleInfoFragment titleInfoFragment = new TitleInfoFragment();
            fragments.add(titleInfoFragment);

            HealthInfoFragment healthInfoFragment = new HealthInfoFragment();
            fragments.add(healthInfoFragment);
        } else if("家长".equals(role)){
            // The parent set replaces the resume and title tabs with an education tab, giving four
            // entries.
            tabTitles = new String[]{"信息", "教育背景", "奖惩", "健康"};
            // 介绍
            ArchivesFirstFragment firstFragment = new ArchivesFirstFragment();
            fragments.add(firstFragment);

            EducationInfoFragment educationInfoFragment = new EducationInfoFragment();
            fragments.add(educationInfoFragment);

            RewardInfoFragment rewardIntroduceFragment1 = new RewardInfoFragment();
            fragments.add(rewardIntroduceFragment1);

            HealthInfoFragment healthInfoFragment = new HealthInfoFragment();
            fragments.add(healthInfoFragment);
        }
        //将value赋值
        for (int i=0;i< fragments.size();i++){
            // Arguments are attached before the adapter is set, so they are in place before any
            // fragment is added to the fragment manager.
            fragments.get(i).setArguments(bundle);
        }
        //1.设置滚动条
        // 第一个参数 context
        // 第二个参数 滚动条的颜色
        ColorBar scrollBar = new ColorBar(getApplicationContext(),
                ContextCompat.getColor(
                        mContext,
                        R.color.zone_index_selected_y),
                5
        );
        // The values 5 and 80 are passed unchanged to the indicator library as the bar's thickness
        // and width; the bar uses the selected tab colour.
        scrollBar.setWidth(80);
        fixedIndicatorView.setScrollBar(scrollBar);
        //2.设置切换界面的颜色并且监听回调
        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(
                ContextCompat.getColor(mContext, R.color.zone_index_selected_y),
                ContextCompat.getColor(mContext, R.color.zone_index_selected_n)
        ));
        //3.设置默认显示第0个
        fixedIndicatorView.setCurrentItem(0,true);
        //将具有indicator + ViewPage的布局管理起来
        new IndicatorViewPager(fixedIndicatorView, viewPager)
                .setAdapter(new TabFragmentAdapter(getSupportFragmentManager(),mContext,tabTitles,fragments));
        // There are at most five tabs, so keeping 4 pages offscreen on each side holds every
        // created fragment in memory. For example, from tab 0 even tab 4 is retained, and
        // switching tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(4);//設置緩存4個
        //设置titleView
        ctv.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The title bar's left action just closes this screen.
                MyArchivesActivity.this.finish();
            }
        });
    }

    @NonNull
    @Override
    protected PresenterFactory<ArchivesPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                // Each call builds a new ArchivesPresenter through the typed helper below.
                return createArchivesPresenter();
            }

            @NonNull
            public ArchivesPresenter createArchivesPresenter() {
                return new ArchivesPresenter();
            }
        };
    }
}
