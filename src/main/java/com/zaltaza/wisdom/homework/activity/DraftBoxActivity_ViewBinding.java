/*
 * Connects a draft-box activity to its layout through ButterKnife's Unbinder. The constructor
 * looks up the title bar, the list and the swipe-refresh container by id in the given root view
 * and stores them into the target's fields. unbind later nulls those fields and drops the target,
 * so a second unbind throws.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class DraftBoxActivity_ViewBinding<T extends DraftBoxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DraftBoxActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is what
    // ButterKnife puts in its error when it does not.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is why this throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.customTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
