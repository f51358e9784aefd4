/*
 * When initView runs, it puts a new ParentHomeFragment into the ll_container view of the
 * activity_test2 layout through replaceFragment.
 */
package com.zaltaza.wisdom;

import android.os.Bundle;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.home.fragment.ParentHomeFragment;
import com.wbl.wisdom.R;

public class TestActivity extends BaseCommonActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        replaceFragment(R.id.ll_container,new ParentHomeFragment());

    }



    @Override
    public int getLayoutRes() {
        return R.layout.activity_test2;
    }
}
