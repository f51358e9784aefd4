/*
 * Attaches a SelectResGridAdapter.ViewHolder to its view. The constructor finds the condition
 * TextView by id in source and stores it on the target, and unbind clears it and drops the target.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class SelectResGridAdapter$ViewHolder_ViewBinding<T extends SelectResGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectResGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCondition = null;

    this.target = null;
  }
}
