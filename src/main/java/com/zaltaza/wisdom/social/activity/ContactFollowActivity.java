/*
 * Builds a pager with two tabs. The first tab is a ContactFollowFragment that gets the viewed
 * user's id through its arguments; the second is a PopularUserFragment. IndicatorViewPager links
 * the FixedIndicatorView to the ViewPager, and the indicator colours the tab titles and the
 * sliding bar. The edit button shows only while the first tab is selected. A tap on it posts
 * EditStateEvent(true) to the EventBus instead of calling the fragment directly.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.social.adapter.WhiteTabFragmentAdapter;
import com.zaltaza.wisdom.social.event.EditStateEvent;
import com.zaltaza.wisdom.social.fragment.ContactFollowFragment;
import com.zaltaza.wisdom.social.fragment.PopularUserFragment;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows of a personal space: the users the current user and the viewed user ("findUserId") both
 * follow, and suggested users to follow. The edit button, shown on the first tab, turns the common
 * list into a selectable list for unfollowing.
 */
public class ContactFollowActivity extends BaseCommonActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Null when the intent carries no "findUserId"; the value is passed to the fragment unchanged.
     */
    private String targetUserId;
    /**
     * The order here must match tabNames, because the adapter pairs each title with the fragment
     * at the same index.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_contact_follow;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            targetUserId = intent.getStringExtra("findUserId");
        }
        setupTabs();
    }

    private void setupTabs() {
        String[] tabNames = {"共同关注", "推荐关注"};
        Bundle bundle = new Bundle();
        // The fragment reads the viewed user from this bundle under the same "findUserId" key the
        // intent used.
        bundle.putString("findUserId", targetUserId);
        ContactFollowFragment followFragment = new ContactFollowFragment();
        followFragment.setArguments(bundle);
        fragments.add(followFragment);
        fragments.add(new PopularUserFragment());

        ColorBar scrollBar = new ColorBar(getApplicationContext(),
                ContextCompat.getColor(mContext, R.color.index_color_select), 5);
        scrollBar.setWidth(80);
        fixedIndicatorView.setScrollBar(scrollBar);
        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener().
                setColor(ContextCompat.getColor(mContext, R.color.index_color_select),
                        ContextCompat.getColor(mContext, R.color.index_color_unSelect)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new WhiteTabFragmentAdapter(getSupportFragmentManager(), mContext, tabNames, fragments));
        // With only two pages, a limit of 2 keeps both fragments created while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        // Editing applies to the common-follow list only, so the button shows on the first tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the common-follow tab. Any other page hides the button with GONE, so
                // it takes no room in the title bar.
                btnEdit.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.rl_back, R.id.btn_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // The follow fragment takes back first: it leaves editing, or reports a change.
                onBackPressed();
                break;
            case R.id.btn_edit:
                // This button only ever sends true; nothing on this screen sends false.
                EventBus.getDefault().post(new EditStateEvent(true));
                break;
        }
    }
}
