/*
 * Connects the fragment's recyclerView and refreshLayout fields to the views with matching ids in
 * the inflated layout, and clears those fields again on unbind.
 */
package com.zaltaza.wisdom.application.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class AppFragment_ViewBinding<T extends AppFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AppFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view found there has a
        // different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target reference is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refreshLayout = null;


        this.target = null;
    }
}
