/*
 * Connects the fields of a TeacherActivityManageFragment to views in its inflated layout, looked
 * up by id, and clears them again on unbind. The constructor runs one required lookup for each
 * annotated field. unbind sets every field to null and drops the target, so it can succeed only
 * once.
 */
package com.zaltaza.wisdom.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class TeacherActivityManageFragment_ViewBinding<T extends TeacherActivityManageFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind and is set to null there.
   */
  protected T target;

  @UiThread
  public TeacherActivityManageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted field text is used in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTotalNumber = Utils.findRequiredViewAsType(source, R.id.txt_totalNumber, "field 'txtTotalNumber'", TextView.class);
    target.txtClockNumber = Utils.findRequiredViewAsType(source, R.id.txt_clockNumber, "field 'txtClockNumber'", TextView.class);
    target.txtNotClockNumber = Utils.findRequiredViewAsType(source, R.id.txt_notClockNumber, "field 'txtNotClockNumber'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.recyclerViewActivityManage = Utils.findRequiredViewAsType(source, R.id.recyclerView_activityManage, "field 'recyclerViewActivityManage'", RecyclerView.class);
    target.clockRecord = Utils.findRequiredViewAsType(source, R.id.clockRecord, "field 'clockRecord'", TextView.class);
    // The two underline views are looked up as plain View, so no cast is needed.
    target.clockRecordView = Utils.findRequiredView(source, R.id.clockRecordView, "field 'clockRecordView'");
    target.notClock = Utils.findRequiredViewAsType(source, R.id.notClock, "field 'notClock'", TextView.class);
    target.notClockView = Utils.findRequiredView(source, R.id.notClockView, "field 'notClockView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtTotalNumber = null;
    target.txtClockNumber = null;
    target.txtNotClockNumber = null;
    target.linearLayout2 = null;
    target.recyclerViewActivityManage = null;
    target.clockRecord = null;
    target.clockRecordView = null;
    target.notClock = null;
    target.notClockView = null;

    // Clearing the target marks these bindings as released.
    this.target = null;
  }
}
