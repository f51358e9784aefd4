/*
 * Shows a release-failure screen with a title bar and a republish button, both of which simply
 * close the activity; initView only wires these two listeners.
 */
package com.zaltaza.wisdom.homework.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ReleaseFailActivity extends BaseCommonActivity {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.btn_republish)
    Button btnRepublish;

    @Override
    public void initView(Bundle savedInstanceState) {
        initListeners();
    }

    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // Republish does the same as the back arrow here: it calls finish and starts nothing else.
        btnRepublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_releasefail;
    }
}
