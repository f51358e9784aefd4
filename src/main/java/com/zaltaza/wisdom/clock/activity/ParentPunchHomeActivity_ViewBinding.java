/*
 * Binds ParentPunchHomeActivity's views by id into its fields and routes clicks on rl_intro,
 * rl_history and iv_sign to onViewClicked through debouncing listeners. The three clickable views
 * are also kept here, so unbind can remove their listeners after it has nulled the activity's
 * fields.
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

public class ParentPunchHomeActivity_ViewBinding<T extends ParentPunchHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.rlIntro because unbind nulls the activity's field before it clears this
   * view's listener. The two fields below are kept for the same reason.
   */
  private View rlIntroView;

  private View rlHistoryView;

  private View ivSignView;

  @UiThread
  public ParentPunchHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One variable is reused for each clickable view. It is looked up once, then both cast into
    // the field and given the click listener.
    View view;
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The description names both the field and the method, so a missing rl_intro reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.rl_intro, "field 'rlIntro' and method 'onViewClicked'");
    target.rlIntro = Utils.castView(view, R.id.rl_intro, "field 'rlIntro'", RelativeLayout.class);
    rlIntroView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // target page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, which tells the views apart by getId.
        target.onViewClicked(v);
      }
    });
    target.tvPunchName = Utils.findRequiredViewAsType(source, R.id.tv_punchName, "field 'tvPunchName'", TextView.class);
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    target.tvBuilder = Utils.findRequiredViewAsType(source, R.id.tv_builder, "field 'tvBuilder'", TextView.class);
    target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activityInfo, "field 'tvActivityInfo'", TextView.class);
    target.tvPunchHistory = Utils.findRequiredViewAsType(source, R.id.tv_punchHistory, "field 'tvPunchHistory'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'onViewClicked'");
    target.rlHistory = Utils.castView(view, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    ivSignView = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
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

    // The listeners are removed so the views no longer hold the anonymous listeners, which capture
    // the activity.
    rlIntroView.setOnClickListener(null);
    rlIntroView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
    ivSignView.setOnClickListener(null);
    ivSignView = null;

    // Cleared last, after all fields and listeners, which marks this binding as already unbound.
    this.target = null;
  }
}
