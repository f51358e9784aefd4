/*
 * Binds and releases the chart fragment's view field. The constructor looks up rl_container in the
 * inflated view and assigns it to the target. unbind nulls that field and drops the target, so a
 * second unbind throws.
 */
package com.zaltaza.wisdom.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class EducationChartFragment_ViewBinding<T extends EducationChartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EducationChartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContainer = null;

    this.target = null;
  }
}
