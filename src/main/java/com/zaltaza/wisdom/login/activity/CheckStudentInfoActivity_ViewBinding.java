/*
 * Binds CheckStudentInfoActivity's views. The constructor resolves all thirteen annotated views
 * from source into target's fields and attaches debounced click listeners to close, cancel and
 * confirm. All three listeners call target.onViewClicked, which tells them apart by view id. The
 * three clickable views are kept in fields so that unbind can detach their listeners. unbind nulls
 * every bound field, removes the listeners and then clears target, so calling it twice throws
 * IllegalStateException. Construction is marked for the UI thread.
 */
package com.zaltaza.wisdom.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class CheckStudentInfoActivity_ViewBinding<T extends CheckStudentInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Only the views that get click listeners are kept, because unbind must reach them after the
   * target's fields are nulled.
   */
  private View closeView;
  private View cancelView;
  private View confirmView;

  @UiThread
  public CheckStudentInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup fails when the id is missing from the layout; the description names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores a second tap that follows the first too closely, so one
    // double tap on close finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views show data only, so they are bound by type with no listener and no retained
    // reference.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.llSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    // Cancel uses the same handler as close; onViewClicked makes both of them finish the screen.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm is debounced like the others, which keeps one quick double tap from sending two bind
    // requests.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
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
    // target set to null is the cleared marker, so calling unbind twice fails here instead of
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.llInfo = null;
    target.tvTips = null;
    target.tvName = null;
    target.tvGrade = null;
    target.llName = null;
    target.tvSchool = null;
    target.tvClass = null;
    target.llSchool = null;
    target.tvPhone = null;
    target.tvMark = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Each listener is detached before its reference is dropped, so the views stop pointing at the
    // activity.
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // Cleared last, after every field and listener is released, so the null check above fires only
    // once cleanup is complete.
    this.target = null;
  }
}
