/*
 * Looks up the three views LiveActivity needs from a root view and stores them in the target's
 * fields, and unbind clears them again. Each lookup throws if the id is absent or the view has
 * another type, so a layout change fails here rather than leaving a null field.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.liveRlBack = Utils.findRequiredViewAsType(source, R.id.live_rl_back, "field 'liveRlBack'", RelativeLayout.class);
    target.liveFixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.live_fixedIndicatorView, "field 'liveFixedIndicatorView'", FixedIndicatorView.class);
    target.liveViewPager = Utils.findRequiredViewAsType(source, R.id.live_viewPager, "field 'liveViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveRlBack = null;
    target.liveFixedIndicatorView = null;
    target.liveViewPager = null;

    this.target = null;
  }
}
