/*
 * Assigns MyTalkActivity's customTitle from the layout and clears it in unbind. The lookup fails
 * if the id is missing or is not a CustomPageTitleView, and a second unbind throws because target
 * is already null.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class MyTalkActivity_ViewBinding<T extends MyTalkActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyTalkActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.customTitle = null;

        this.target = null;
    }
}
