/*
 * Binds the title bar, RecyclerView and SwipeRefreshLayout of a HomeEducationListActivity by view
 * id on construction, and sets the same three fields to null on unbind. Each lookup passes its
 * field name, so a missing or wrongly typed view is reported against that field.
 */
package com.zaltaza.wisdom.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class HomeEducationListActivity_ViewBinding<T extends HomeEducationListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HomeEducationListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call clears target; the local copy lets the
        // fields be nulled after the reference is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
