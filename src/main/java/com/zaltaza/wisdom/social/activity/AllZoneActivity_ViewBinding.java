/*
 * Connects an AllZoneActivity to its layout: the constructor finds the title bar, the circle list
 * and its refresh layout in the given root view and stores them in the target's fields, while
 * unbind nulls those fields and drops the target so the screen's views are no longer held after it
 * is torn down.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

/**
 * Binds the title bar, the circle list and its refresh layout.
 */
public class AllZoneActivity_ViewBinding<T extends AllZoneActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AllZoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this lookup throw; the quoted field name
        // appears in that message.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.customTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Nulling the target here makes any later unbind call hit the already-cleared check above.
        this.target = null;
    }
}
