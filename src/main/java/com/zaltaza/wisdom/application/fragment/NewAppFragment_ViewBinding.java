/*
 * Binds the indicator and pager views of NewAppFragment. The constructor finds each view by id in
 * the source view and stores it in the fragment's field; unbind sets both fields back to null.
 */
package com.zaltaza.wisdom.application.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class NewAppFragment_ViewBinding<T extends NewAppFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewAppFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fixedIndicatorView = null;
    target.viewPager = null;

    this.target = null;
  }
}
