/*
 * Binds FilterActivity's grade grid, subject grid and title bar from its layout into the
 * activity's fields, and sets them back to null on unbind. Lookups are required, so a missing view
 * or one of another type throws while the binding is being built.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class FilterActivity_ViewBinding<T extends FilterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FilterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.filterGradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_gradeRecyclerView, "field 'filterGradeRecyclerView'", RecyclerView.class);
    target.filterSubjectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_subjectsRecyclerView, "field 'filterSubjectsRecyclerView'", RecyclerView.class);
    target.searchCustomPageTitle = Utils.findRequiredViewAsType(source, R.id.search_customPageTitle, "field 'searchCustomPageTitle'", CustomPageTitleView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterGradeRecyclerView = null;
    target.filterSubjectsRecyclerView = null;
    target.searchCustomPageTitle = null;
  }
}
