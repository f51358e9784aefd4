/*
 * Connects the activity's title view and grade list fields to views found by id in the given
 * layout. The constructor fails if either view is missing or of another type, and unbind sets both
 * fields and the target back to null.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ChooseGradeActivity_ViewBinding<T extends ChooseGradeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseGradeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.noticeChooseGradeRv = Utils.findRequiredViewAsType(source, R.id.notice_chooseGrade_rv, "field 'noticeChooseGradeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.noticeChooseGradeRv = null;

    this.target = null;
  }
}
