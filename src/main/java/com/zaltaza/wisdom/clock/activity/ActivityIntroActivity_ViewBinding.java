/*
 * Wires the intro screen's eight view fields from a layout root. The constructor looks up each id
 * under source and assigns the view to the matching field of target; it fails with the quoted
 * field name if a view is absent or of the wrong type. unbind nulls the same fields and forgets
 * target. No click listeners are set here: the activity installs the title's back action itself.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ActivityIntroActivity_ViewBinding<T extends ActivityIntroActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityIntroActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cusTomTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'cusTomTitle'", CustomPageTitleView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvGradeInfo = Utils.findRequiredViewAsType(source, R.id.tv_gradeInfo, "field 'tvGradeInfo'", TextView.class);
    target.tvBuilder = Utils.findRequiredViewAsType(source, R.id.tv_builder, "field 'tvBuilder'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cusTomTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvGradeInfo = null;
    target.tvBuilder = null;
    target.tvType = null;
    target.tvContent = null;

    this.target = null;
  }
}
