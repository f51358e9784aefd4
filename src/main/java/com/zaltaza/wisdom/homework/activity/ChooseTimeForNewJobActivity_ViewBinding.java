/*
 * Fills the view fields of a ChooseTimeForNewJobActivity, or a subclass, from a layout root, and
 * later clears them. The constructor looks up each field by id under the source view. unbind nulls
 * the same seven fields and drops the target, so both methods must list the same fields.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ChooseTimeForNewJobActivity_ViewBinding<T extends ChooseTimeForNewJobActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ChooseTimeForNewJobActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // If the view is missing, the failure message names the field from the description string.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.homeWorkChooseTimeTextView = Utils.findRequiredViewAsType(source, R.id.homeWork_chooseTime_textView, "field 'homeWorkChooseTimeTextView'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.chooseTimeDatePicker = Utils.findRequiredViewAsType(source, R.id.chooseTime_datePicker, "field 'chooseTimeDatePicker'", TextView.class);
    target.chooseTime = Utils.findRequiredViewAsType(source, R.id.chooseTime, "field 'chooseTime'", RelativeLayout.class);
    target.chooseTimeLl = Utils.findRequiredViewAsType(source, R.id.chooseTime_ll, "field 'chooseTimeLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.homeWorkChooseTimeTextView = null;
    target.right = null;
    target.chooseTimeDatePicker = null;
    target.chooseTime = null;
    target.chooseTimeLl = null;
    target.recyclerView = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
