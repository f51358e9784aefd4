/*
 * Butter Knife binding for HomeWorkNoticeFragment. The constructor finds recyclerView and
 * refreshLayout in the inflated view, failing if either id is missing or has the wrong type. It
 * also wires iv_contact to onViewClicked through a debouncing click listener. unbind undoes all of
 * this by clearing the fields and the listener. Calling it a second time throws
 * IllegalStateException.
 */
package com.zaltaza.wisdom.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class HomeWorkNoticeFragment_ViewBinding<T extends HomeWorkNoticeFragment> implements Unbinder {
  protected T target;

  /**
   * The view is kept so that unbind can remove its click listener.
   */
  private View contactView;

  @UiThread
  public HomeWorkNoticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onViewClicked'");
    contactView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap opens ContactActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. That marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    contactView.setOnClickListener(null);
    contactView = null;

    this.target = null;
  }
}
