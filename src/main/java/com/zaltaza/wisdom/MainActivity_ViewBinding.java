/*
 * Connects MainActivity to its layout: looks up the frame and the four tab views by id, stores
 * them in the activity's fields, and routes clicks on each tab to onViewClicked through a
 * debouncing listener that drops rapid repeat clicks. The tab views are also kept here so unbind
 * can remove their listeners and clear every field it set.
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

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View resourceMainView;

  private View appMainView;

  private View messageMainView;

  private View meMainView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted text names
    // the field in that error.
    target.flActMain = Utils.findRequiredViewAsType(source, R.id.fl_act_main, "field 'flActMain'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.resource_main, "field 'resourceMain' and method 'onViewClicked'");
    target.resourceMain = Utils.castView(view, R.id.resource_main, "field 'resourceMain'", TabBar_Main.class);
    // Kept only so unbind can later remove this listener.
    resourceMainView = view;
    // The same click handler serves all four tabs; onViewClicked tells them apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_main, "field 'appMain' and method 'onViewClicked'");
    target.appMain = Utils.castView(view, R.id.app_main, "field 'appMain'", TabBar_Main.class);
    appMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_main, "field 'messageMain' and method 'onViewClicked'");
    target.messageMain = Utils.castView(view, R.id.message_main, "field 'messageMain'", TabBar_Main.class);
    messageMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_main, "field 'meMain' and method 'onViewClicked'");
    target.meMain = Utils.castView(view, R.id.me_main, "field 'meMain'", TabBar_Main.class);
    meMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flActMain = null;
    target.resourceMain = null;
    target.appMain = null;
    target.messageMain = null;
    target.meMain = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // activity through their click handlers.
    resourceMainView.setOnClickListener(null);
    resourceMainView = null;
    appMainView.setOnClickListener(null);
    appMainView = null;
    messageMainView.setOnClickListener(null);
    messageMainView = null;
    meMainView.setOnClickListener(null);
    meMainView = null;

    this.target = null;
  }
}
