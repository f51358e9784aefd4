/*
 * Looks up the title view, the release-other row and the share icon by id in the inflated layout
 * and stores them in ReleaseSuccessActivity2's fields, then nulls those fields on unbind. A
 * missing id or a view of another type makes the constructor fail. After unbind the binding holds
 * no target, and a repeated call throws.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ReleaseSuccessActivity2_ViewBinding<T extends ReleaseSuccessActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public ReleaseSuccessActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.relativeReleaseOtherClass = Utils.findRequiredViewAsType(source, R.id.relative_releaseOtherClass, "field 'relativeReleaseOtherClass'", RelativeLayout.class);
    target.shareWX = Utils.findRequiredViewAsType(source, R.id.shareWX, "field 'shareWX'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target before the fields is what lets a second unbind detect the first and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitle = null;
    target.relativeReleaseOtherClass = null;
    target.shareWX = null;
  }
}
