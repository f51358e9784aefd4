/*
 * Binds the four @BindView fields of TalkFragment to views found by id in the inflated layout, and
 * clears them on unbind. The constructor fails if a required view is missing or has the wrong
 * type.
 */
package com.zaltaza.wisdom.social.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class TalkFragment_ViewBinding<T extends TalkFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TalkFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind also nulls its own target, so calling it a second time throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContainer = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlPublish = null;

    this.target = null;
  }
}
