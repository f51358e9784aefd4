/*
 * Binds an OAMessageFragment to its layout by storing the ll_container LinearLayout in
 * mLinearLayout. unbind clears that field and throws if the bindings were already cleared.
 */
package com.zaltaza.wisdom.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class OAMessageFragment_ViewBinding<T extends OAMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OAMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLinearLayout = null;

    this.target = null;
  }
}
