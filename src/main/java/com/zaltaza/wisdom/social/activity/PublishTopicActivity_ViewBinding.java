/*
 * Binds PublishTopicActivity's title bar and input views into its fields and routes clicks on the
 * back icon and the right-hand text to its onViewClicked. unbind releases everything and can run
 * only once.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class PublishTopicActivity_ViewBinding<T extends PublishTopicActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the clickable views so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View ivLeftView;

  private View tvRightView;

  @UiThread
  public PublishTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from source or the view
    // is of a different class.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ly_left, "field 'llBack'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ly_right, "field 'llRight'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'tvTitle'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'tvContent'", EditText.class);
    target.tvTitleWarn = Utils.findRequiredViewAsType(source, R.id.tv_titleWarn, "field 'tvTitleWarn'", TextView.class);
    target.tvContentWarn = Utils.findRequiredViewAsType(source, R.id.tv_contentWarn, "field 'tvContentWarn'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debounced: a tap that arrives before the previous tap's reset has run on the main thread is
    // dropped, so a quick double tap is not passed on twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llRight = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTitleWarn = null;
    target.tvContentWarn = null;
    target.ivLeft = null;
    target.tvRight = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
