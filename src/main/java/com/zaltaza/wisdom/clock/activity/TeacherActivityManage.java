/*
 * Teacher screen for one punch activity, split into three swipeable tabs: today, yesterday and the
 * whole run. The activity id from the intent goes into each tab fragment's arguments. The "entity"
 * extra is kept only to pass on from a drop-down menu opened by the title's right button. That
 * menu opens either member management or basic settings, each launched with the same entity.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.clock.fragment.TeacherActivityManageAllFragment;
import com.zaltaza.wisdom.clock.fragment.TeacherActivityManageFragment;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.resource.adapter.SortTabPagerAdapter;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherActivityManage extends BaseCommonActivity implements View.OnClickListener{
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;

    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String[] tabTitles;
    /**
     * Order must match tabTitles: index 0 is today, 1 is yesterday and 2 is the whole run.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String activityId;// 创建的活动Id
    private Fragment todayFragment;
    private Fragment yesterdayFragment;
    private Fragment allFragment;
    private Intent intent;
    /**
     * Read only in onClick, where it is forwarded to the screen that the menu opens.
     */
    private PunchEntity punchEntity;
    /**
     * Holds the most recently shown menu so that onClick can dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_activitymanage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        intent = getIntent();
        if (intent!=null){
            // Either extra may be absent, in which case the tab arguments carry a null activityId.
            activityId = intent.getStringExtra("activityId");
            punchEntity = intent.getParcelableExtra("entity");
        }



        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                showPopupMenu();
            }
        });

        tabTitles = new String[]{"今天", "昨天", "全程"};

        // This replaces the list from the field initializer, so the list filled below starts
        // empty.
        fragments = new ArrayList<Fragment>();
        Bundle todayBundle = new Bundle();
        todayBundle.putString("activityId",activityId);
        // Today and yesterday share one fragment class and differ only by type "0" and "1"; the
        // whole-run tab uses its own class and gets no type.
        todayBundle.putString("type","0");
        Bundle yesterdayBundle = new Bundle();
        yesterdayBundle.putString("activityId",activityId);
        yesterdayBundle.putString("type","1");
        Bundle allBundle = new Bundle();
        allBundle.putString("activityId",activityId);

        todayFragment = new TeacherActivityManageFragment();
        todayFragment.setArguments(todayBundle);
        yesterdayFragment = new TeacherActivityManageFragment();
        yesterdayFragment.setArguments(yesterdayBundle);
        allFragment = new TeacherActivityManageAllFragment();
        allFragment.setArguments(allBundle);

        fragments.add(todayFragment);
        fragments.add(yesterdayFragment);
        fragments.add(allFragment);

        // White bar with height 5 and width 90 under the selected tab.
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(mContext,
                ContextCompat.getColor(mContext, R.color.white), 5);
        scrollBar.setWidth(90);
        //设置indicator样式
        fixedIndicatorView.setSplitMethod(2);
        //设置滚动条
        fixedIndicatorView.setScrollBar(scrollBar);
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new SortTabPagerAdapter(getSupportFragmentManager(), mContext, tabTitles, fragments));
        // The item views exist only after setAdapter, so their backgrounds are cleared afterwards;
        // indices 0 to 2 assume the three tabs above.
        indicatorViewPager.getIndicatorView().getItemView(0).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        indicatorViewPager.getIndicatorView().getItemView(1).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        indicatorViewPager.getIndicatorView().getItemView(2).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        // Selected and unselected text are both white, so only the size changes: 20 for the
        // selected tab and 14 for the others.
        indicatorViewPager.setIndicatorOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white)).setSize(20.0F, 14.0F));
        // Extra side padding on the middle tab only, which spaces it from the two outer tabs.
        indicatorViewPager.getIndicatorView().getItemView(1).setPadding(80, 0, 80, 0);
        // With a limit of 3, all three pages stay loaded, so switching tabs does not rebuild them.
        indicatorViewPager.setPageOffscreenLimit(3);

    }

    /**
     * 显示 下拉的pop
     */
    private void showPopupMenu() {

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_menu,null);

        // A new popup is built on every tap of the right button.
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is set together with outside-touchable and focusable, so a tap outside or
        // the back key dismisses the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        LinearLayout set = (LinearLayout) view.findViewById(R.id.set);
        LinearLayout manage = (LinearLayout) view.findViewById(R.id.manage);
        set.setOnClickListener(this);
        manage.setOnClickListener(this);

        // Dropped below the title bar and shifted 110 to the right.
        popupWindow.showAsDropDown(customTitle, 110, 0);
    }

    //活动 管理
    @Override
    public void onClick(View v) {
        Intent intent;
        // Both items start a screen with the entity and then dismiss the popup; any other id does
        // nothing.
        switch (v.getId()){
            case R.id.manage:
                intent = new Intent(this,TeacherMemberManageActivity.class);
                intent.putExtra("entity",punchEntity);
                startActivity(intent);
                popupWindow.dismiss();
                break;
            case R.id.set:
                intent = new Intent(this, BasicSettingActivity.class);
                intent.putExtra("entity",punchEntity);
                startActivity(intent);
                popupWindow.dismiss();
                break;
        }
    }
}
