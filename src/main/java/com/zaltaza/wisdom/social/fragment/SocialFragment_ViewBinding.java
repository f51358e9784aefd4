/*
 * Binds SocialFragment's three view fields, which are the indicator bar, the pager and the custom
 * title, to the views with matching ids in the given source view, and releases them on unbind.
 */
package com.zaltaza.wisdom.social.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class SocialFragment_ViewBinding<T extends SocialFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SocialFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has a different type, so the layout must
    // contain all three views.
    target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to these views.
    target.fixedIndicatorView = null;
    target.viewPager = null;
    target.customTitle = null;
  }
}
