/*
 * Assigns the views of NewHomeFragment2's layout to the fragment's fields, routes clicks on the
 * "more" row to onViewClicked, and undoes all of this in unbind. The constructor needs the
 * inflated layout as source; each lookup throws if its id is missing or the view has the wrong
 * type. unbind clears every field and the click listener, and a second call throws.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;

public class NewHomeFragment2_ViewBinding<T extends NewHomeFragment2> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the cast field so that unbind can detach the listener from the same view.
   */
  private View dynamicMoreView;

  @UiThread
  public NewHomeFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.rvQuickEntry = Utils.findRequiredViewAsType(source, R.id.rv_quickEntry, "field 'rvQuickEntry'", RecyclerView.class);
    target.rvActivities = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'rvActivities'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llAppQuick = Utils.findRequiredViewAsType(source, R.id.ll_appQuick, "field 'llAppQuick'", LinearLayout.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
    // Looked up untyped first so that one view serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_dynamic_more, "field 'rlDynamicMore' and method 'onViewClicked'");
    target.rlDynamicMore = Utils.castView(view, R.id.rl_dynamic_more, "field 'rlDynamicMore'", RelativeLayout.class);
    dynamicMoreView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the list screen once.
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
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.banner = null;
    target.llPoints = null;
    target.rvQuickEntry = null;
    target.rvActivities = null;
    target.refreshLayout = null;
    target.llAppQuick = null;
    target.llActivity = null;
    target.rvDynamic = null;
    target.llDynamic = null;
    target.rlDynamicMore = null;

    // The listener is removed before the reference is dropped, so the view no longer reaches the
    // fragment through the anonymous class.
    dynamicMoreView.setOnClickListener(null);
    dynamicMoreView = null;

    this.target = null;
  }
}
