/*
 * Binds the views of TransListActivity to its fields when its layout is inflated, and releases
 * them on unbind. The constructor finds each view by id in the source view and assigns it directly
 * to the package-visible field. unbind nulls every field and drops the target, so a binding can be
 * released only once.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class TransListActivity_ViewBinding<T extends TransListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TransListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view is not of the given class. A layout change that renames or drops an id breaks the
    // screen as soon as it is bound.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_act_trans_container, "field 'll_container'", LinearLayout.class);
    // No type check is needed here because the editView field is declared as a plain View.
    target.editView = Utils.findRequiredView(source, R.id.ll_act_trans_edit, "field 'editView'");
    // These ids belong to the edit bar's container, and the activity attaches its click listener
    // to them.
    target.ll_allPick = Utils.findRequiredViewAsType(source, R.id.ll_window_trans_allPick, "field 'll_allPick'", LinearLayout.class);
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_window_trans_cancel, "field 'll_cancel'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_window_trans_title, "field 'tv_count'", TextView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.fiv_act_translate, "field 'indicatorView'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_act_translate, "field 'viewPager'", ViewPager.class);
    target.customPageTitleView = Utils.findRequiredViewAsType(source, R.id.ctv_act_translate, "field 'customPageTitleView'", CustomPageTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise touch a target that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be garbage-collected with the layout once the activity
    // drops them.
    target.ll_container = null;
    target.editView = null;
    target.ll_allPick = null;
    target.ll_cancel = null;
    target.tv_count = null;
    target.indicatorView = null;
    target.viewPager = null;
    target.customPageTitleView = null;

    // Clearing the target is what makes any later unbind call throw.
    this.target = null;
  }
}
