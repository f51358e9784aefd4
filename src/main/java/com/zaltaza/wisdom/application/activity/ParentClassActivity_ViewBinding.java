/*
 * Binds and releases the title bar, list and swipe-refresh layout of a ParentClassActivity by id.
 * The constructor assigns all three from source. unbind nulls them and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ParentClassActivity_ViewBinding<T extends ParentClassActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ParentClassActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the id inside source and casts it to the given class. The quoted field
        // name is used in the failure message.
        target.customTitle = Utils.findRequiredViewAsType(
                source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(
                source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.customTitle = null;

        target.recyclerView = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
