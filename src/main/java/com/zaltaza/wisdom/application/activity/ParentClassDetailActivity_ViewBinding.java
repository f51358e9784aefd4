/*
 * Looks up each widget the class-detail screen needs in a given view tree and stores it in the
 * matching field of the target activity, then clears those fields again on unbind. Every lookup is
 * required, so a missing id or a widget of the wrong class makes the constructor throw, with the
 * quoted field name in the message. This means the constructor can only run once the layout
 * holding these ids is in place. unbind works once per instance, because it ends by setting target
 * to null and a second call then throws.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

/**
 * Generic over T so the same binder also serves subclasses of ParentClassDetailActivity. Because
 * it writes the fields directly, they cannot be private in the activity.
 */
public class ParentClassDetailActivity_ViewBinding<T extends ParentClassDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ParentClassDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when the lookup fails. The result is cast
    // to the given class and assigned directly to the field.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    // Kept as a plain View with no cast, so the layout may use any widget class under this id.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_dataView, "field 'llDataView'", LinearLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tvClassName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    // CountdownView comes from an external library, so the element at this id in the layout must
    // be that class or a subclass for the cast to pass.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CountdownView.class);
    target.llSignUp = Utils.findRequiredViewAsType(source, R.id.ll_signUp, "field 'llSignUp'", LinearLayout.class);
    target.rlStateBottom = Utils.findRequiredViewAsType(source, R.id.rl_state_bottom, "field 'rlStateBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A non-null target is the only sign that the bindings are live, so this check turns a second
    // unbind into an exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.emptyView = null;
    target.llDataView = null;
    target.tvClassName = null;
    target.tvTime = null;
    target.tvGrade = null;
    target.tvAdd = null;
    target.tvIntro = null;
    target.tvTeacher = null;
    target.ivTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvState = null;
    target.tvQuota = null;
    target.tvProgress = null;
    target.llState = null;
    target.countDownView = null;
    target.llSignUp = null;
    target.rlStateBottom = null;

    // Clearing the target last arms the check above for any later call, and this binder no longer
    // holds the activity.
    this.target = null;
  }
}
