/*
 * Butter Knife binding for TeacherEditActivity. The constructor assigns the title, content editor
 * and counter fields from source, and throws if a required view is missing or has the wrong type.
 * unbind sets those three fields and the target to null, and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class TeacherEditActivity_ViewBinding<T extends TeacherEditActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public TeacherEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.editNewActivityAvtivityContent = Utils.findRequiredViewAsType(source, R.id.edit_newActivity_avtivityContent, "field 'editNewActivityAvtivityContent'", EditText.class);
    target.contentNumber = Utils.findRequiredViewAsType(source, R.id.contentNumber, "field 'contentNumber'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.editNewActivityAvtivityContent = null;
    target.contentNumber = null;

    this.target = null;
  }
}
