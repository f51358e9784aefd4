/*
 * Connects the three @BindView fields of SubjectListActivity to views found in a source view, and
 * clears them again in unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which requires the view to exist with the declared type. unbind nulls the fields and throws
 * IllegalStateException if it runs a second time.
 */
package com.zaltaza.wisdom.resource.activity;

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
 * 学科列表
 */
public class SubjectListActivity_ViewBinding<T extends SubjectListActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings were already cleared.
     */
    protected T target;

    @UiThread
    public SubjectListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
