/*
 * Connects the views of the TeacherPunchDynamicActivity layout to the activity's fields, and
 * routes clicks on the intro row to the activity's onViewClicked. The constructor looks up each
 * view by id under source and casts it to the field's type; a missing id or a wrong type makes the
 * lookup fail, and the text passed with it names the field in the error. unbind reverses this. It
 * nulls every field, removes the intro row's listener, and drops the target. It may run only once
 * per binding.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherPunchDynamicActivity_ViewBinding<T extends TeacherPunchDynamicActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Kept apart from target.rlIntro so that unbind can still reach the view to remove its click
   * listener after the field has been nulled.
   */
  private View rlIntroView;

  @UiThread
  public TeacherPunchDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    // A single lookup serves both the rlIntro field and the click handler, which is why the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.rl_intro, "field 'rlIntro' and method 'onViewClicked'");
    target.rlIntro = Utils.castView(view, R.id.rl_intro, "field 'rlIntro'", RelativeLayout.class);
    rlIntroView = view;
    // A debouncing listener, so a rapid repeat click is dropped instead of calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPunchName = Utils.findRequiredViewAsType(source, R.id.tv_punchName, "field 'tvPunchName'", TextView.class);
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    target.tvBuilder = Utils.findRequiredViewAsType(source, R.id.tv_builder, "field 'tvBuilder'", TextView.class);
    target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activityInfo, "field 'tvActivityInfo'", TextView.class);
    target.tvPunchHistory = Utils.findRequiredViewAsType(source, R.id.tv_punchHistory, "field 'tvPunchHistory'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with an exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.emptyView = null;
    target.tvDate = null;
    target.rlIntro = null;
    target.tvPunchName = null;
    target.civPortrait = null;
    target.tvBuilder = null;
    target.tvActivityInfo = null;
    target.tvPunchHistory = null;
    target.rlContainer = null;
    target.rlHistory = null;
    target.ivSign = null;

    // Detaching the listener stops the anonymous class from holding the activity after unbind.
    rlIntroView.setOnClickListener(null);
    rlIntroView = null;

    this.target = null;
  }
}
