/*
 * Fills AllLiveFragment's recycler view and refresh layout fields from a source view and clears
 * them again later. An instance of this class is what ButterKnife.bind returns, and the fragment
 * keeps it as its Unbinder.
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

public class AllLiveFragment_ViewBinding<T extends AllLiveFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws with a message naming the field if the id is absent from the source view or
   * the view found is not of the expected class.
   */
  @UiThread
  public AllLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.allLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.allLive_recyclerView, "field 'allLiveRecyclerView'", RecyclerView.class);
    target.allLiveRefreshLayout = Utils.findRequiredViewAsType(source, R.id.allLive_refreshLayout, "field 'allLiveRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is set to null at the end, so the null check turns a second unbind into an
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allLiveRecyclerView = null;
    target.allLiveRefreshLayout = null;

    this.target = null;
  }
}
