/*
 * Binds the fragment's header text and list fields to views in its inflated layout, and unbind
 * sets them back to null.
 */
package com.zaltaza.wisdom.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class TeacherActivityManageAllFragment_ViewBinding<T extends TeacherActivityManageAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherActivityManageAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or has another view type, so the
    // layout must contain both views.
    target.txtStartAndEndingTime = Utils.findRequiredViewAsType(source, R.id.txt_startAndEndingTime, "field 'txtStartAndEndingTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtStartAndEndingTime = null;
    target.recyclerView = null;

    this.target = null;
  }
}
