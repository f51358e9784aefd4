/*
 * Binds and releases the webView field of an OAProcessActivity. The constructor finds R.id.webView
 * inside source and assigns it. unbind clears that field and the target reference, so a second
 * unbind throws IllegalStateException.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.wbl.wisdom.R;

public class OAProcessActivity_ViewBinding<T extends OAProcessActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OAProcessActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;

        this.target = null;
    }
}
