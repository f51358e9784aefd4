/*
 * Finds the container, the progress bar, the progress text and the progress row in
 * WelcomeActivity2's layout and stores them in the activity's fields; no click listeners are
 * attached. findRequiredViewAsType throws if an id is missing or has another type. unbind nulls
 * the four fields and throws if called a second time.
 */
package com.zaltaza.wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.wbl.wisdom.R;

public class WelcomeActivity2_ViewBinding<T extends WelcomeActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'rlContainer'", RelativeLayout.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.numberProgressBar, "field 'numberProgressBar'", NumberProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContainer = null;
    target.numberProgressBar = null;
    target.tvProgress = null;
    target.llProgress = null;

    this.target = null;
  }
}
