/*
 * Fills HomeResourceFragment's refresh layout and recycler view fields from the fragment's layout
 * and clears them on unbind. The header views are not bound here; the fragment looks them up
 * itself inside its inflated header.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class HomeResourceFragment_ViewBinding<T extends HomeResourceFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws with a message naming the field if the id is missing or the view found has
   * the wrong type.
   */
  @UiThread
  public HomeResourceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because the target is cleared at the end, a second unbind call throws here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
