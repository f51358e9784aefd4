/*
 * ButterKnife-style binder that fills the seven @BindView fields of ChooseTimeActivity from a root
 * view and later clears them. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which throws if a view is absent or of the wrong type. unbind() nulls every field and the
 * target, so a second unbind() throws IllegalStateException.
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

public class ChooseTimeActivity_ViewBinding<T extends ChooseTimeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Direct assignment works because these fields are package-private in ChooseTimeActivity; the
    // quoted descriptions end up in exception messages.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.homeWorkChooseTimeTextView = Utils.findRequiredViewAsType(source, R.id.homeWork_chooseTime_textView, "field 'homeWorkChooseTimeTextView'", TextView.class);
      target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.chooseTime = Utils.findRequiredViewAsType(source, R.id.chooseTime, "field 'chooseTime'", RelativeLayout.class);
    target.chooseTimeLl = Utils.findRequiredViewAsType(source, R.id.chooseTime_ll, "field 'chooseTimeLl'", LinearLayout.class);
    target.chooseTimeDatePicker = Utils.findRequiredViewAsType(source, R.id.chooseTime_datePicker, "field 'chooseTimeDatePicker'", TextView.class);
    target.recyclerView= Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.homeWorkChooseTimeTextView = null;
    target.right = null;
    target.chooseTime = null;
    target.chooseTimeLl = null;
    target.chooseTimeDatePicker = null;
    target.recyclerView=null;
    // Clearing the target last is what marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
