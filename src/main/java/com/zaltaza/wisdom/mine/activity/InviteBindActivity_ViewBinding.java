/*
 * Wires the invite-binding screen's title bar, list and pull-to-refresh views into the matching
 * fields of the given activity, and clears them again. The constructor looks up each view by id in
 * the source view and stores it in the target. unbind nulls those same fields and drops the
 * target, so a second unbind throws.
 */
package com.zaltaza.wisdom.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class InviteBindActivity_ViewBinding<T extends InviteBindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InviteBindActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another type, and the
    // message uses the quoted field description.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this stops the bindings from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
