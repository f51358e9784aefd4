/*
 * Binds the sign-result screen's widgets from a view tree into the target activity and connects
 * the save icon's click to target.onViewClicked. Every lookup is required and throws if the id is
 * missing or the widget has the wrong class. unbind clears the widget fields, removes the click
 * listener and then drops the target, so it can run only once.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ParentClassSignResultActivity_ViewBinding<T extends ParentClassSignResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installs; without it, the listener, which
   * holds the target, would stay attached to the view.
   */
  private View saveView;

  @UiThread
  public ParentClassSignResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    // Looked up once as a plain View so the same object serves both the field and the click
    // listener; the message names both uses in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    saveView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding to
    // doClick, so a quick double tap on save does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.tvAdd = null;
    target.tvTime = null;
    target.tvCourse = null;
    target.ivSave = null;
    target.llContent = null;
    target.scrollView = null;
    target.rlTips = null;

    // The listener is removed before saveView is cleared, because after that line the view can no
    // longer be reached from here.
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
