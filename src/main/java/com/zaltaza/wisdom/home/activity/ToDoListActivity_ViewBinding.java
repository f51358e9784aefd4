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

public class ToDoListActivity_ViewBinding<T extends ToDoListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ToDoListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup does not leave a null field when the id is absent: it throws at once,
        // and the quoted text names the field in that error.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this throw, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.customTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
