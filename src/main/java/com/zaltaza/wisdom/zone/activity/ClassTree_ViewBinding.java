/*
 * Assigns each of ClassTree's view fields from the view tree by resource id and clears them on
 * unbind. No listeners are attached. unbind nulls every field and then the target, so a binding is
 * released only once.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ClassTree_ViewBinding<T extends ClassTree> implements Unbinder {
  protected T target;

  @UiThread
  public ClassTree_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the requested type, so layout mismatches fail when the screen binds.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rlTree = Utils.findRequiredViewAsType(source, R.id.rl_tree, "field 'rlTree'", RelativeLayout.class);
    target.txtDynamic = Utils.findRequiredViewAsType(source, R.id.txt_dynamic, "field 'txtDynamic'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.txtGrow = Utils.findRequiredViewAsType(source, R.id.txt_grow, "field 'txtGrow'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.rlHead = null;
    target.rlTree = null;
    target.txtDynamic = null;
    target.txt = null;
    target.txtGrow = null;
    target.tvHeight = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Clearing target last is what lets the check above catch a second unbind.
    this.target = null;
  }
}
