/*
 * Shows a fixed failure layout and nothing else. initView does no setup and reads nothing from the
 * intent.
 */
package com.zaltaza.wisdom.clock.activity;

import android.os.Bundle;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.wbl.wisdom.R;

public class ActivityResultFail extends BaseCommonActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_activityresultfail;
    }
    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
