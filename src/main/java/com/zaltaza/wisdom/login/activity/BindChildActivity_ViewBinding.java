/*
 * Binds BindChildActivity's views. The constructor looks up each annotated view in source, stores
 * it in the matching field of target, and wires close and confirm to target.onViewClicked through
 * debounced listeners. Those two clickable views are kept here so that unbind can detach their
 * listeners. unbind nulls the target's fields, removes the listeners and clears target, so a
 * second call throws IllegalStateException.
 */
package com.zaltaza.wisdom.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class BindChildActivity_ViewBinding<T extends BindChildActivity> implements Unbinder {
  protected T target;

  private View closeView;
  private View confirmView;

  @UiThread
  public BindChildActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores a second tap that arrives right after the first, so one
    // quick double tap triggers only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields have no click handlers, so no reference is kept for them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; target set to null marks them as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.etName = null;
    target.etCode = null;
    target.btnConfirm = null;

    // Each listener is removed before its view reference is dropped, so the view no longer points
    // back to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
