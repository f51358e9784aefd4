/*
 * Sets the activity's title bar and container fields from views found by id in the given root, and
 * nulls them on unbind.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class StudyZoneActivity_ViewBinding<T extends StudyZoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudyZoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the layout with matching view classes, or the lookup throws.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.rlContainer = null;

    this.target = null;
  }
}
