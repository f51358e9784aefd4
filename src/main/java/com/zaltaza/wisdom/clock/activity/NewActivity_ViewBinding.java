/*
 * Connects NewActivity's @BindView fields to the views of its inflated layout and later clears
 * them. The constructor looks up each id under the given source view, checks the view's type and
 * stores it in the matching field of target; unbind sets each of those fields, and then the stored
 * target, to null. NewActivity's bound fields have no access modifier, which lets this class in
 * the same package write them directly. The order is fixed: construct once after the layout
 * exists, then unbind at most once.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.search.utils.ZFlowLayout;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

/**
 * T may be NewActivity or any subclass of it; target is this binding's only state, and a null
 * target marks the bindings as cleared.
 */
public class NewActivity_ViewBinding<T extends NewActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, as the annotation states; source is the view tree searched for
   * every id.
   */
  @UiThread
  public NewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent under source or
    // the view is not of the requested class, so a layout mismatch shows up here rather than as a
    // later null.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.textNewActivityActivityName = Utils.findRequiredViewAsType(source, R.id.text_newActivity_activityName, "field 'textNewActivityActivityName'", TextView.class);
    target.editNewActivityActivityName = Utils.findRequiredViewAsType(source, R.id.edit_newActivity_activityName, "field 'editNewActivityActivityName'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.rlAvtivityName = Utils.findRequiredViewAsType(source, R.id.rl_avtivityName, "field 'rlAvtivityName'", RelativeLayout.class);
    target.textNewActivityStartDate = Utils.findRequiredViewAsType(source, R.id.text_newActivity_startDate, "field 'textNewActivityStartDate'", TextView.class);
    target.txt_startDate = Utils.findRequiredViewAsType(source, R.id.txt_startDate, "field 'txt_startDate'", TextView.class);
    target.rlTextNewActivityStartDate = Utils.findRequiredViewAsType(source, R.id.rl_text_newActivity_startDate, "field 'rlTextNewActivityStartDate'", RelativeLayout.class);
    target.textNewActivityEndDate = Utils.findRequiredViewAsType(source, R.id.text_newActivity_endDate, "field 'textNewActivityEndDate'", TextView.class);
    // The class passed must match the field's declared type in NewActivity: image_endDate,
    // image_class and image_type are TextViews there, while the img_ ids are ImageViews.
    target.imageEndDate = Utils.findRequiredViewAsType(source, R.id.image_endDate, "field 'imageEndDate'", TextView.class);
    target.txt_endtDate = Utils.findRequiredViewAsType(source, R.id.txt_endtDate, "field 'txt_endtDate'", TextView.class);
    target.rlTextNewActivityEndDate = Utils.findRequiredViewAsType(source, R.id.rl_text_newActivity_endDate, "field 'rlTextNewActivityEndDate'", RelativeLayout.class);
    target.textNewActivityClass = Utils.findRequiredViewAsType(source, R.id.text_newActivity_class, "field 'textNewActivityClass'", TextView.class);
    target.imageClass = Utils.findRequiredViewAsType(source, R.id.image_class, "field 'imageClass'", TextView.class);
    target.rlNewActivityClass = Utils.findRequiredViewAsType(source, R.id.rl_newActivity_class, "field 'rlNewActivityClass'", RelativeLayout.class);
    target.textNewActivityType = Utils.findRequiredViewAsType(source, R.id.text_newActivity_type, "field 'textNewActivityType'", TextView.class);
    target.imageType = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'imageType'", TextView.class);
    target.rlNewActivityType = Utils.findRequiredViewAsType(source, R.id.rl_newActivity_type, "field 'rlNewActivityType'", RelativeLayout.class);
    target.textNewActivityAvtivityContent = Utils.findRequiredViewAsType(source, R.id.text_newActivity_avtivityContent, "field 'textNewActivityAvtivityContent'", TextView.class);
    target.editNewActivityAvtivityContent = Utils.findRequiredViewAsType(source, R.id.edit_newActivity_avtivityContent, "field 'editNewActivityAvtivityContent'", EditText.class);
    target.contentNumber = Utils.findRequiredViewAsType(source, R.id.contentNumber, "field 'contentNumber'", TextView.class);
    target.contentTotalNumber = Utils.findRequiredViewAsType(source, R.id.contentTotalNumber, "field 'contentTotalNumber'", TextView.class);
    target.rlAvtivityContent = Utils.findRequiredViewAsType(source, R.id.rl_avtivityContent, "field 'rlAvtivityContent'", RelativeLayout.class);
    target.btnClassAndSubjectRelease = Utils.findRequiredViewAsType(source, R.id.btn_classAndSubject_release, "field 'btnClassAndSubjectRelease'", Button.class);
    target.imgStartDate = Utils.findRequiredViewAsType(source, R.id.img_startDate, "field 'imgStartDate'", ImageView.class);
    target.imgEndDate = Utils.findRequiredViewAsType(source, R.id.img_endDate, "field 'imgEndDate'", ImageView.class);
    target.imgClass = Utils.findRequiredViewAsType(source, R.id.img_class, "field 'imgClass'", ImageView.class);
    // The container that NewActivity's showClassChips fills with one chip per chosen class.
    target.chooseClassList = Utils.findRequiredViewAsType(source, R.id.chooseClassList, "field 'chooseClassList'", ZFlowLayout.class);
    target.typeAll = Utils.findRequiredViewAsType(source, R.id.type_all, "field 'typeAll'", CheckBox.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'typeTxt'", CheckBox.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", CheckBox.class);
    target.typeVideo = Utils.findRequiredViewAsType(source, R.id.type_video, "field 'typeVideo'", CheckBox.class);
    target.typeVoice = Utils.findRequiredViewAsType(source, R.id.type_voice, "field 'typeVoice'", CheckBox.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, R.id.ll_startDate, "field 'llStartDate'", RelativeLayout.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_endDate, "field 'llEndDate'", RelativeLayout.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version, so these fields are cleared as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, NewActivity no longer holds its views, and any use of these fields sees null.
    target.customTitle = null;
    target.textNewActivityActivityName = null;
    target.editNewActivityActivityName = null;
    target.number = null;
    target.rlAvtivityName = null;
    target.textNewActivityStartDate = null;
    target.txt_startDate = null;
    target.rlTextNewActivityStartDate = null;
    target.textNewActivityEndDate = null;
    target.imageEndDate = null;
    target.txt_endtDate = null;
    target.rlTextNewActivityEndDate = null;
    target.textNewActivityClass = null;
    target.imageClass = null;
    target.rlNewActivityClass = null;
    target.textNewActivityType = null;
    target.imageType = null;
    target.rlNewActivityType = null;
    target.textNewActivityAvtivityContent = null;
    target.editNewActivityAvtivityContent = null;
    target.contentNumber = null;
    target.contentTotalNumber = null;
    target.rlAvtivityContent = null;
    target.btnClassAndSubjectRelease = null;
    target.imgStartDate = null;
    target.imgEndDate = null;
    target.imgClass = null;
    target.chooseClassList = null;
    target.typeAll = null;
    target.typeTxt = null;
    target.typeImg = null;
    target.typeVideo = null;
    target.typeVoice = null;
    target.llStartDate = null;
    target.llEndDate = null;
    target.rlClass = null;

    // Nulling target last arms the check above for any later call.
    this.target = null;
  }
}
