/*
 * Shows AppFragment inside this screen's container below a title bar whose left button closes the
 * screen. The views come from the layout returned by getLayoutRes.
 */
package com.zaltaza.wisdom.resource.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaltaza.wisdom.application.fragment.AppFragment;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class AppActivity extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;


    @Override
    public void initView(Bundle savedInstanceState) {
        // A new AppFragment replaces whatever rl_container holds each time initView runs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //创建Fragment
        AppFragment f = new AppFragment();
        //将fragment放入activity中的布局里
        transaction.replace(R.id.rl_container, f);
        //提交事务
        transaction.commit();


        // The title bar's left action finishes the activity.
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                AppActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_resource_app;
    }


}
