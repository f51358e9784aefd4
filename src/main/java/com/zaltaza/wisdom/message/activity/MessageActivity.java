/*
 * Hosts a MessageFragment, which replaceFragment from the base class places in the ll_container
 * view of activity_message when the view is set up.
 */
package com.zaltaza.wisdom.message.activity;

import android.os.Bundle;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.message.fragment.MessageFragment;
import com.wbl.wisdom.R;

public class MessageActivity extends BaseCommonActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        replaceFragment(R.id.ll_container, new MessageFragment());
    }
}
