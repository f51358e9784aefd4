/*
 * Copies the title view and the republish button from the inflated layout into
 * ReleaseFailActivity's fields, and clears them again on unbind. Each lookup fails at bind time if
 * the id is missing or the view has another type. A binding can be unbound only once.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ReleaseFailActivity_ViewBinding<T extends ReleaseFailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReleaseFailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.btnRepublish = Utils.findRequiredViewAsType(source, R.id.btn_republish, "field 'btnRepublish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitle = null;
    target.btnRepublish = null;
  }
}
