/*
 * Fills ReleaseSuccessActivity's four view fields from the inflated layout: the title, the
 * release-other row, the share icon and the release-other button. unbind nulls the same four
 * fields so the activity drops its view references. Each lookup fails if its id is absent or its
 * view has another type, and unbind may run only once.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ReleaseSuccessActivity_ViewBinding<T extends ReleaseSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(view, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.relativeReleaseOtherClass = Utils.findRequiredViewAsType(view, R.id.relative_releaseOtherClass, "field 'relativeReleaseOtherClass'", RelativeLayout.class);
    target.shareWX = Utils.findRequiredViewAsType(view, R.id.shareWX, "field 'shareWX'", ImageView.class);
    // The TextView bound here is the view the activity uses as its release-other trigger; the row
    // above is bound but receives no listener.
    target.btnReleaseOtherClass = Utils.findRequiredViewAsType(view, R.id.btn_releaseOtherClass, "field 'btnReleaseOtherClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitle = null;
    target.relativeReleaseOtherClass = null;
    target.shareWX = null;
    target.btnReleaseOtherClass = null;
  }
}
