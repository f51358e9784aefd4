/*
 * Connects a MessageFragment to its inflated layout. The constructor looks up the indicator, the
 * pager and the contact row by id, stores them in the fragment's fields, and routes taps on the
 * contact row to onViewClicked. unbind reverses all of this and may run only once, leaving the
 * fragment's fields null.
 */
package com.zaltaza.wisdom.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.rlContact because unbind clears that field before it detaches the click
   * listener, so it needs this reference to reach the view.
   */
  private View rlContactView;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // Fetched once as a plain View so the same instance serves both the typed field and the click
    // listener. A missing id fails here, with the description in the error message.
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    rlContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.fixedIndicatorView = null;
    target.viewPager = null;
    target.rlContact = null;

    rlContactView.setOnClickListener(null);
    rlContactView = null;

    this.target = null;
  }
}
