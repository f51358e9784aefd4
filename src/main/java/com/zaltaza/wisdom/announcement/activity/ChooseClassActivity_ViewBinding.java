/*
 * Butter Knife binding for ChooseClassActivity. The constructor looks up the title bar, the class
 * list and the select-all checkbox under source by id and stores them in the activity's fields,
 * throwing if one is missing or of the wrong type. unbind sets those fields and the target to
 * null.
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

public class ChooseClassActivity_ViewBinding<T extends ChooseClassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.noticeChooseClassRv = Utils.findRequiredViewAsType(source, R.id.notice_chooseClass_rv, "field 'noticeChooseClassRv'", RecyclerView.class);
    target.noticeChooseClassAllCheckBox = Utils.findRequiredViewAsType(source, R.id.notice_chooseClass_allCheckBox, "field 'noticeChooseClassAllCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.noticeChooseClassRv = null;
    target.noticeChooseClassAllCheckBox = null;

    this.target = null;
  }
}
