/*
 * Shows the parent-registration web page at the URL that LoginActivity passes in the "url" extra.
 * It registers the closePage JavaScript function, and when the page calls it, the screen closes
 * with a success toast.
 */
package com.zaltaza.wisdom.login.activity;

import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseBackWebActivity;
import com.wbl.wisdom.R;

public class ParentRegistActivity extends BaseBackWebActivity implements BaseBackWebActivity.JsNativeInteractionInterface {


    @Override
    protected void initData() {
        receiveDataFromJs(getString(R.string.closePage), this);
    }

    @Override
    public String getUrl() {
        Intent intent = getIntent();
        // With no intent this returns null, and BaseBackWebActivity decides what loads then.
        if (intent != null) {
            return intent.getStringExtra("url");
        }
        return null;
    }

    @Override
    public void sendThenGetData(String functionName, String data) {
        // Only logs the data the page returns.
        Logger.d(data, new Object[0]);
    }

    /**
     * js 调用 native 方法
     *  closePage                    关闭界面
     */
    @Override
    public void receiveData(String functionName, String data) {
        // Calls with other function names are ignored.
        if (getString(R.string.closePage).equals(functionName)) {
            finish();
            ToastUtils.show("注册成功！");
        }
    }
}
