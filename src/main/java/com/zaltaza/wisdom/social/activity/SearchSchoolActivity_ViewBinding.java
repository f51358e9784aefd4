/*
 * Connects SearchSchoolActivity's searchView and recyclerView fields to views found by id in the
 * inflated layout, and fails if a view is missing or has the wrong type. unbind sets both fields
 * back to null and forgets the target.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.SimpleSearchView;
import com.wbl.wisdom.R;

public class SearchSchoolActivity_ViewBinding<T extends SearchSchoolActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchSchoolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SimpleSearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
