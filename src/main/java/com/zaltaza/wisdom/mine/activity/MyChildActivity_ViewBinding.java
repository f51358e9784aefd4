/*
 * Binds the child list screen's title bar, RecyclerView and refresh layout to the matching fields
 * of the given activity, and clears them on unbind. The constructor looks up each view by id in
 * the source view, and unbind nulls the three fields and then the target.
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

public class MyChildActivity_ViewBinding<T extends MyChildActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyChildActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this throw, with the quoted field name in the
    // message.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.rlMyChild = Utils.findRequiredViewAsType(source, R.id.rl_myChild, "field 'rlMyChild'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so repeated calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.rlMyChild = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
