/*
 * Connects SpaceMemberFragment's recyclerView field to the view with id recyclerView in the given
 * source view, and clears it again on unbind.
 */
package com.zaltaza.wisdom.social.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class SpaceMemberFragment_ViewBinding<T extends SpaceMemberFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpaceMemberFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or if the view found is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
