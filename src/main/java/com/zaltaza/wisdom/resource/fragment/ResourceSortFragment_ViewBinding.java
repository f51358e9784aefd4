/*
 * Binds and releases the indicator and pager views that ResourceSortFragment declares with
 * @BindView, looking each one up by id in the inflated layout.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class ResourceSortFragment_ViewBinding<T extends ResourceSortFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ResourceSortFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain both views.
    target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fixedIndicatorView = null;
    target.viewPager = null;

    this.target = null;
  }
}
