/*
 * Assigns QuestionnaireDetailActivity's title view and web container from a root view, throwing if
 * either is missing or of another type; unbind nulls both fields.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class QuestionnaireDetailActivity_ViewBinding<T extends QuestionnaireDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionnaireDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared below, so this check is what turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.rlContainer = null;

    this.target = null;
  }
}
