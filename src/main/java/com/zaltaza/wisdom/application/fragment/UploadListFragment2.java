/*
 * Fragment that inflates the upload list layout but binds no views, reads no arguments and sets up
 * nothing.
 */
package com.zaltaza.wisdom.application.fragment;

import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.wbl.wisdom.R;

public class UploadListFragment2 extends BaseCommonFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_upload_list;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    protected void initView() {

    }

}
