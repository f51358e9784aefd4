/*
 * Binds the activity's three view fields. The constructor looks up each id in source and casts the
 * view to its field type through Utils.findRequiredViewAsType, which fails when a view is missing
 * or has the wrong type. unbind clears those fields and drops the target reference.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ChooseCourseByReleaseOthersActivity_ViewBinding<T extends ChooseCourseByReleaseOthersActivity> implements Unbinder {
  /**
   * Held only until unbind, which sets it back to null.
   */
  protected T target;

  @UiThread
  public ChooseCourseByReleaseOthersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.chooseClassCourseName = Utils.findRequiredViewAsType(source, R.id.chooseClass_courseName, "field 'chooseClassCourseName'", TextView.class);
    target.homeWorkChooseClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeWork_chooseClass_recyclerView, "field 'homeWorkChooseClassRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.chooseClassCourseName = null;
    target.homeWorkChooseClassRecyclerView = null;

    this.target = null;
  }
}
