/*
 * Wires SelectRangeActivity's five view fields to views found by id under the given root view, and
 * clears them again on unbind. Each lookup is required and typed, so a missing or wrongly typed
 * view fails in the constructor with the field name in the message.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class SelectRangeActivity_ViewBinding<T extends SelectRangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectRangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.selectRangeChooseRange = Utils.findRequiredViewAsType(source, R.id.selectRange_chooseRange, "field 'selectRangeChooseRange'", RelativeLayout.class);
    target.selectRangeMyClass = Utils.findRequiredViewAsType(source, R.id.selectRange_myClass, "field 'selectRangeMyClass'", RelativeLayout.class);
    target.selectRangeRv = Utils.findRequiredViewAsType(source, R.id.selectRange_rv, "field 'selectRangeRv'", RecyclerView.class);
    target.selectRangeTxt = Utils.findRequiredViewAsType(source, R.id.selectRange_txt, "field 'selectRangeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.selectRangeChooseRange = null;
    target.selectRangeMyClass = null;
    target.selectRangeRv = null;
    target.selectRangeTxt = null;

    // Dropping the reference releases the activity and marks this binding as cleared.
    this.target = null;
  }
}
