/*
 * Connects the activity's annotated view fields to the views of a layout and later releases them.
 * The constructor stores the activity as target, then looks up each field's view by id in the
 * given root view, checking it against the field's declared type. unbind sets every one of those
 * fields to null, and then the stored target. The constructor must run before the activity uses
 * its views. unbind may run only once, because a second call finds the target cleared and throws.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ZoneNewActivity_ViewBinding<T extends ZoneNewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null after unbind, and that null marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, as the annotation states.
   */
  @UiThread
  public ZoneNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field's name in the message if the id is missing from source or
    // the view is not of the given class. A layout mismatch therefore fails here rather than
    // showing up later as a null field.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.textNewActivityActivityName = Utils.findRequiredViewAsType(source, R.id.text_newActivity_activityName, "field 'textNewActivityActivityName'", TextView.class);
    target.editNewActivityActivityName = Utils.findRequiredViewAsType(source, R.id.edit_newActivity_activityName, "field 'editNewActivityActivityName'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.totalNumber = Utils.findRequiredViewAsType(source, R.id.totalNumber, "field 'totalNumber'", TextView.class);
    // dividerLine is declared as a plain View, so the lookup only requires the view to exist and
    // checks no type.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.rlAvtivityName = Utils.findRequiredViewAsType(source, R.id.rl_avtivityName, "field 'rlAvtivityName'", RelativeLayout.class);
    target.textNewActivityStartDate = Utils.findRequiredViewAsType(source, R.id.text_newActivity_startDate, "field 'textNewActivityStartDate'", TextView.class);
    target.imgStartDate = Utils.findRequiredViewAsType(source, R.id.img_startDate, "field 'imgStartDate'", ImageView.class);
    target.txt_startDate = Utils.findRequiredViewAsType(source, R.id.txt_startDate, "field 'txt_startDate'", TextView.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, R.id.ll_startDate, "field 'llStartDate'", RelativeLayout.class);
    target.rlTextNewActivityStartDate = Utils.findRequiredViewAsType(source, R.id.rl_text_newActivity_startDate, "field 'rlTextNewActivityStartDate'", RelativeLayout.class);
    target.textNewActivityEndDate = Utils.findRequiredViewAsType(source, R.id.text_newActivity_endDate, "field 'textNewActivityEndDate'", TextView.class);
    target.imageEndDate = Utils.findRequiredViewAsType(source, R.id.image_endDate, "field 'imageEndDate'", TextView.class);
    target.imgEndDate = Utils.findRequiredViewAsType(source, R.id.img_endDate, "field 'imgEndDate'", ImageView.class);
    target.txt_endtDate = Utils.findRequiredViewAsType(source, R.id.txt_endtDate, "field 'txt_endtDate'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_endDate, "field 'llEndDate'", RelativeLayout.class);
    target.rlTextNewActivityEndDate = Utils.findRequiredViewAsType(source, R.id.rl_text_newActivity_endDate, "field 'rlTextNewActivityEndDate'", RelativeLayout.class);
    target.textNewActivityAvtivityContent = Utils.findRequiredViewAsType(source, R.id.text_newActivity_avtivityContent, "field 'textNewActivityAvtivityContent'", TextView.class);
    target.editNewActivityAvtivityContent = Utils.findRequiredViewAsType(source, R.id.edit_newActivity_avtivityContent, "field 'editNewActivityAvtivityContent'", EditText.class);
    target.contentNumber = Utils.findRequiredViewAsType(source, R.id.contentNumber, "field 'contentNumber'", TextView.class);
    target.contentTotalNumber = Utils.findRequiredViewAsType(source, R.id.contentTotalNumber, "field 'contentTotalNumber'", TextView.class);
    target.rlAvtivityContent = Utils.findRequiredViewAsType(source, R.id.rl_avtivityContent, "field 'rlAvtivityContent'", RelativeLayout.class);
    target.btnClassAndSubjectRelease = Utils.findRequiredViewAsType(source, R.id.btn_classAndSubject_release, "field 'btnClassAndSubjectRelease'", Button.class);
  }

  /**
   * Subclasses that override unbind must call this version too, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field stops the activity from holding references to the views after unbinding.
    target.customTitle = null;
    target.textNewActivityActivityName = null;
    target.editNewActivityActivityName = null;
    target.number = null;
    target.totalNumber = null;
    target.dividerLine = null;
    target.rlAvtivityName = null;
    target.textNewActivityStartDate = null;
    target.imgStartDate = null;
    target.txt_startDate = null;
    target.llStartDate = null;
    target.rlTextNewActivityStartDate = null;
    target.textNewActivityEndDate = null;
    target.imageEndDate = null;
    target.imgEndDate = null;
    target.txt_endtDate = null;
    target.llEndDate = null;
    target.rlTextNewActivityEndDate = null;
    target.textNewActivityAvtivityContent = null;
    target.editNewActivityAvtivityContent = null;
    target.contentNumber = null;
    target.contentTotalNumber = null;
    target.rlAvtivityContent = null;
    target.btnClassAndSubjectRelease = null;

    // Cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
