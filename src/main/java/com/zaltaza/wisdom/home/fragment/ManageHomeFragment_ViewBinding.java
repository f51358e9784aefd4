/*
 * Binds the tab indicator and the ViewPager of the management screen from the inflated layout.
 * Each is a required view, so a missing id fails at bind time. unbind nulls both fields and the
 * target, and a second call throws because the target is already gone.
 */
package com.zaltaza.wisdom.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class ManageHomeFragment_ViewBinding<T extends ManageHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ManageHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fixedIndicatorView = null;
    target.viewPager = null;

    this.target = null;
  }
}
