/*
 * Binds the refresh layout, title bar and RecyclerView of the exam list into the target activity
 * and clears them on unbind. Every lookup is required and throws if the id is missing or the
 * widget has the wrong class.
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

public class SelectExamActivity_ViewBinding<T extends SelectExamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectExamActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is looked up on its own in source, so their order is free.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind ends by setting target to null, so any second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.customTitle = null;
    target.recyclerView = null;

    this.target = null;
  }
}
