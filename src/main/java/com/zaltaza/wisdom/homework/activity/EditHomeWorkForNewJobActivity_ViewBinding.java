/*
 * Finds each view of the homework editing screen in the source view by id, casts it, and stores it
 * in the activity's matching field; unbind later sets those same fields back to null so the
 * activity stops holding its views. The constructor has to run before the activity reads any of
 * these fields. unbind may run only once, because it clears the target and a second call finds it
 * null and throws.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

/**
 * Binds the @BindView fields of EditHomeWorkForNewJobActivity, as ButterKnife's processor would
 * generate it (ButterKnife.bind looks this class up by name). Every id is required.
 */
public class EditHomeWorkForNewJobActivity_ViewBinding<T extends EditHomeWorkForNewJobActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public EditHomeWorkForNewJobActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, and the quoted field name appears in that error.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.editHomeWorkLl = Utils.findRequiredViewAsType(source, R.id.editHomeWork_ll, "field 'editHomeWorkLl'", LinearLayout.class);
    target.homeWorkEdit = Utils.findRequiredViewAsType(source, R.id.homeWork_edit, "field 'homeWorkEdit'", EditText.class);
    target.homeWorkAddImg = Utils.findRequiredViewAsType(source, R.id.homeWork_addImg, "field 'homeWorkAddImg'", ImageView.class);
    target.contentNumber = Utils.findRequiredViewAsType(source, R.id.contentNumber, "field 'contentNumber'", TextView.class);
    target.homeWorkEditAll = Utils.findRequiredViewAsType(source, R.id.homeWork_edit_all, "field 'homeWorkEditAll'", CheckBox.class);
    target.homeWorkEditImage = Utils.findRequiredViewAsType(source, R.id.homeWork_edit_image, "field 'homeWorkEditImage'", CheckBox.class);
    target.homeWorkEditVideo = Utils.findRequiredViewAsType(source, R.id.homeWork_edit_video, "field 'homeWorkEditVideo'", CheckBox.class);
    target.homeWorkEditVoice = Utils.findRequiredViewAsType(source, R.id.homeWork_edit_voice, "field 'homeWorkEditVoice'", CheckBox.class);
    // Three parallel image slots follow, each bound as a picture, its delete icon and the
    // RelativeLayout around them; adding a slot takes one more line here and one more in unbind.
    target.ivHomework1 = Utils.findRequiredViewAsType(source, R.id.iv_homework1, "field 'ivHomework1'", ImageView.class);
    target.ivImgDelete1 = Utils.findRequiredViewAsType(source, R.id.iv_imgDelete1, "field 'ivImgDelete1'", ImageView.class);
    target.ivRl1 = Utils.findRequiredViewAsType(source, R.id.iv_rl1, "field 'ivRl1'", RelativeLayout.class);
    target.ivHomework2 = Utils.findRequiredViewAsType(source, R.id.iv_homework2, "field 'ivHomework2'", ImageView.class);
    target.ivImgDelete2 = Utils.findRequiredViewAsType(source, R.id.iv_imgDelete2, "field 'ivImgDelete2'", ImageView.class);
    target.ivRl2 = Utils.findRequiredViewAsType(source, R.id.iv_rl2, "field 'ivRl2'", RelativeLayout.class);
    target.ivHomework3 = Utils.findRequiredViewAsType(source, R.id.iv_homework3, "field 'ivHomework3'", ImageView.class);
    target.ivImgDelete3 = Utils.findRequiredViewAsType(source, R.id.iv_imgDelete3, "field 'ivImgDelete3'", ImageView.class);
    target.ivRl3 = Utils.findRequiredViewAsType(source, R.id.iv_rl3, "field 'ivRl3'", RelativeLayout.class);
    target.txtTaskNumber = Utils.findRequiredViewAsType(source, R.id.txt_taskNumber, "field 'txtTaskNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and every clearing line below work on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; a field added to one list has to be
    // added to the other, or the activity keeps holding that view.
    target.customTitle = null;
    target.editHomeWorkLl = null;
    target.homeWorkEdit = null;
    target.homeWorkAddImg = null;
    target.contentNumber = null;
    target.homeWorkEditAll = null;
    target.homeWorkEditImage = null;
    target.homeWorkEditVideo = null;
    target.homeWorkEditVoice = null;
    target.ivHomework1 = null;
    target.ivImgDelete1 = null;
    target.ivRl1 = null;
    target.ivHomework2 = null;
    target.ivImgDelete2 = null;
    target.ivRl2 = null;
    target.ivHomework3 = null;
    target.ivImgDelete3 = null;
    target.ivRl3 = null;
    target.txtTaskNumber = null;

    // Dropping the reference lets the activity be collected even if this binder outlives it, and
    // it arms the guard above.
    this.target = null;
  }
}
