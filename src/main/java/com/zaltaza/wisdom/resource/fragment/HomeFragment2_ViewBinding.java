/*
 * Fills HomeFragment2's five view fields from a source view and routes taps on the search icon and
 * the filter row to onViewClicked. The two clickable views are also kept in their own fields, so
 * unbind can remove their listeners before clearing everything. unbind may run only once.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class HomeFragment2_ViewBinding<T extends HomeFragment2> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can take the click listener off this view; the same applies to filterView.
   */
  private View searchView;

  private View filterView;

  @UiThread
  public HomeFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is first found as a plain View so one reference can serve both the typed field cast
    // and the listener; the message names both the field and the method in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    // target is final so the anonymous listener can capture it, and DebouncingOnClickListener
    // keeps rapid repeated taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSearch = null;
    target.tvFilter = null;
    target.llFilter = null;
    target.fixedIndicatorView = null;
    target.viewPager = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    // Clearing the target marks the binding as released, so a second unbind throws
    // IllegalStateException.
    this.target = null;
  }
}
