/*
 * Binds SearchContactActivity's search view and recycler view from the root view, and unbind
 * clears both fields. A second unbind throws, because the target is cleared the first time.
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

public class SearchContactActivity_ViewBinding<T extends SearchContactActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SimpleSearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.recyclerView = null;
    this.target = null;
  }
}
