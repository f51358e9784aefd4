/*
 * Hosts one new zone fragment inside a container layout, under a title bar whose left button
 * closes the screen.
 */
package com.zaltaza.wisdom.social.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.social.fragment.ZoneFragment;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class StudyZoneActivity extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    private ZoneFragment zoneFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_study_zone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        // A new fragment instance is made on each initView call and handed to replaceFragment with
        // the rl_container id, which is the RelativeLayout bound above.
        zoneFragment = new ZoneFragment();
        replaceFragment(R.id.rl_container,zoneFragment);
    }
}
