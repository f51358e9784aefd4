/*
 * Binds a NewMessageFragment to its layout. The constructor fills the recyclerView and
 * refreshLayout fields by id and sends taps on iv_contact to onViewClicked through a debouncing
 * listener. unbind clears those fields, detaches the listener, and must run only once; a second
 * call throws.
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

public class NewMessageFragment_ViewBinding<T extends NewMessageFragment> implements Unbinder {
  protected T target;

  /**
   * The fragment has no field for the contact icon, so its view is kept here for unbind to remove
   * the click listener.
   */
  private View contactView;

  @UiThread
  public NewMessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onViewClicked'");
    contactView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.refreshLayout = null;

    contactView.setOnClickListener(null);
    contactView = null;

    this.target = null;
  }
}
