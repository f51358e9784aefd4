/*
 * Connects the fragment's two view fields to views in an inflated layout and later clears them.
 * The constructor looks up refreshLayout and recyclerView by id and fails if either is missing or
 * of the wrong type. unbind nulls both fields and drops the target.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ResourceSubjectFragment_ViewBinding<T extends ResourceSubjectFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ResourceSubjectFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper @Override
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerView = null;

        this.target = null;
    }
}
