/*
 * Connects PersonSpaceActivity's annotated view fields to the views in its layout and routes
 * clicks on the back area and the arrow to onViewClicked. The constructor looks up every id in the
 * source view, stores each view on the target and keeps the two clickable views. unbind clears all
 * fields and both listeners, and it may run only once per binding.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomHorizontalScrollView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonSpaceActivity_ViewBinding<T extends PersonSpaceActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View rlBackView;

  private View ivArrowView;

  @UiThread
  public PersonSpaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type; the quoted text names
    // the field in the error raised when it does not.
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.llPortrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'llPortrait'", LinearLayout.class);
    target.svCommonFollow = Utils.findRequiredViewAsType(source, R.id.sv_commonFollow, "field 'svCommonFollow'", CustomHorizontalScrollView.class);
    target.llCommonFollow = Utils.findRequiredViewAsType(source, R.id.ll_commonFollow, "field 'llCommonFollow'", LinearLayout.class);
    // lineView is held as a plain View, so no type cast is requested.
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a click arriving before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    // The arrow shares onViewClicked with the back area; the method tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of running on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.civPortrait = null;
    target.tvName = null;
    target.tvInfo = null;
    target.llPortrait = null;
    target.svCommonFollow = null;
    target.llCommonFollow = null;
    target.lineView = null;
    target.fixedIndicatorView = null;
    target.viewPager = null;
    target.rlBack = null;
    target.tvMember = null;
    target.ivArrow = null;
    target.toolbarLayout = null;
    target.appBar = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
  }
}
