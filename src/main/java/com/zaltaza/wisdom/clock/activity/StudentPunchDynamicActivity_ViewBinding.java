/*
 * Butter Knife binding for StudentPunchDynamicActivity. The constructor looks up each bound view
 * in source, writes it into the activity's fields, and wires the rl_intro click to onViewClicked.
 * unbind clears those fields and the click listener, and can succeed only once per binding.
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

public class StudentPunchDynamicActivity_ViewBinding<T extends StudentPunchDynamicActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View rlIntroView;

  @UiThread
  public StudentPunchDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    // rl_intro is looked up once and used for both the field and the listener, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.rl_intro, "field 'rlIntro' and method 'onViewClicked'");
    target.rlIntro = Utils.castView(view, R.id.rl_intro, "field 'rlIntro'", RelativeLayout.class);
    rlIntroView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPunchName = Utils.findRequiredViewAsType(source, R.id.tv_punchName, "field 'tvPunchName'", TextView.class);
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    target.tvBuilder = Utils.findRequiredViewAsType(source, R.id.tv_builder, "field 'tvBuilder'", TextView.class);
    target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activityInfo, "field 'tvActivityInfo'", TextView.class);
    target.tvPunchHistory = Utils.findRequiredViewAsType(source, R.id.tv_punchHistory, "field 'tvPunchHistory'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind may run once; calling it again after the target is cleared throws.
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
    target.ivSign = null;

    // Detaching the listener drops the listener's reference to the target.
    rlIntroView.setOnClickListener(null);
    rlIntroView = null;

    this.target = null;
  }
}
