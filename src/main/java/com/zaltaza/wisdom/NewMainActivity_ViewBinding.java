/*
 * Wires NewMainActivity to its layout: it finds the frame container and the three tab bars, stores
 * them in the activity's fields, and gives each bar a debouncing click listener that forwards to
 * onViewClicked. The bars are also kept in private fields so that unbind can detach their
 * listeners and clear every reference. A second unbind throws.
 */
package com.zaltaza.wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.TabBar_Main;
import com.wbl.wisdom.R;

public class NewMainActivity_ViewBinding<T extends NewMainActivity> implements Unbinder {
  protected T target;

  private View homeView;

  private View messageView;

  private View meView;

  @UiThread
  public NewMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without any of
    // these four views fails at binding time.
    target.flActMain = Utils.findRequiredViewAsType(source, R.id.fl_act_main, "field 'flActMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.home_main, "field 'homeMain' and method 'onViewClicked'");
    target.homeMain = Utils.castView(view, R.id.home_main, "field 'homeMain'", TabBar_Main.class);
    homeView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_main, "field 'messageMain' and method 'onViewClicked'");
    target.messageMain = Utils.castView(view, R.id.message_main, "field 'messageMain'", TabBar_Main.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_main, "field 'meMain' and method 'onViewClicked'");
    target.meMain = Utils.castView(view, R.id.me_main, "field 'meMain'", TabBar_Main.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so this check makes a second unbind throw instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flActMain = null;
    target.homeMain = null;
    target.messageMain = null;
    target.meMain = null;

    // Detaching the listeners removes their references to the activity held by the views.
    homeView.setOnClickListener(null);
    homeView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    meView.setOnClickListener(null);
    meView = null;

    this.target = null;
  }
}
