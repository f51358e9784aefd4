/*
 * Connects the activity's title view, class list and select-all checkbox fields to views found by
 * id in the given layout. The constructor fails when any of the three views is missing or of the
 * wrong type, and unbind sets them back to null.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class MyClassActivity_ViewBinding<T extends MyClassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.noticeMyClassRv = Utils.findRequiredViewAsType(source, R.id.notice_myClass_rv, "field 'noticeMyClassRv'", RecyclerView.class);
    target.myCLassAllCheckBox = Utils.findRequiredViewAsType(source, R.id.myCLass_allCheckBox, "field 'myCLassAllCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind already cleared target, so a second call throws here; the bound fields are
    // null from then on and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.noticeMyClassRv = null;
    target.myCLassAllCheckBox = null;

    this.target = null;
  }
}
