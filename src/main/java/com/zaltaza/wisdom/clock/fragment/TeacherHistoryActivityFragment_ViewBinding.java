/*
 * Connects the list and refresh-layout fields of a TeacherHistoryActivityFragment to views looked
 * up by id in its layout. The lookups are required, so a missing or mistyped view throws. unbind
 * sets both fields to null and drops the target, so a second unbind throws.
 */
package com.zaltaza.wisdom.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class TeacherHistoryActivityFragment_ViewBinding<T extends TeacherHistoryActivityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherHistoryActivityFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlClockHistory = Utils.findRequiredViewAsType(source, R.id.rl_clock_history, "field 'rlClockHistory'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlClockHistory = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
