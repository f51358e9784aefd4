/*
 * Binds the user info screen's views to UserInfoActivity fields and wires three rows, for portrait
 * edit, phone and password, to the activity's onViewClicked(View), which switches on the clicked
 * view's id. Each lookup throws if the id is missing from the layout or, for typed lookups, if the
 * view has another class, so layout and field types must stay in step. The three clickable views
 * are also kept here so unbind can remove their listeners. unbind then nulls every field it set
 * and may run only once.
 */
package com.zaltaza.wisdom.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept for unbind; the other bound views carry no listener and need no
   * detaching.
   */
  private View viewEditPortrait;

  private View viewPhone;

  private View viewPassword;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_editPortrait, "field 'rlEditPortrait' and method 'onViewClicked'");
    target.rlEditPortrait = Utils.castView(view, R.id.rl_editPortrait, "field 'rlEditPortrait'", RelativeLayout.class);
    viewEditPortrait = view;
    // Passes the clicked view through so onViewClicked can tell the three rows apart by id;
    // debouncing ignores a second tap that arrives too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_accountName, "field 'tvAccountName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'tvCardNum'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_duty_left, "field 'tvLeft'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.rlDuty = Utils.findRequiredViewAsType(source, R.id.rl_duty, "field 'rlDuty'", LinearLayout.class);
    target.ivArrowPhone = Utils.findRequiredViewAsType(source, R.id.iv_arrow_phone, "field 'ivArrowPhone'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArrowPassword = Utils.findRequiredViewAsType(source, R.id.iv_arrow_password, "field 'ivArrowPassword'", ImageView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_password, "field 'rlPassword' and method 'onViewClicked'");
    target.rlPassword = Utils.castView(view, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    // The two divider lines are bound as plain View, so no class check applies; initView hides or
    // shows them together with the company and duty rows.
    target.lineCardNum = Utils.findRequiredView(source, R.id.line_cardNum, "field 'lineCardNum'");
    target.lineCompany = Utils.findRequiredView(source, R.id.line_company, "field 'lineCompany'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only record that bindings are still live, so a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civPortrait = null;
    target.rlEditPortrait = null;
    target.tvAccountName = null;
    target.tvUserName = null;
    target.tvRole = null;
    target.tvCardNum = null;
    target.tvCompany = null;
    target.rlCompany = null;
    target.tvLeft = null;
    target.tvDuty = null;
    target.rlDuty = null;
    target.ivArrowPhone = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.ivArrowPassword = null;
    target.tvPassword = null;
    target.rlPassword = null;
    target.customTitle = null;
    target.lineCardNum = null;
    target.lineCompany = null;

    // Detaching the listeners stops a late click from calling onViewClicked on an activity whose
    // view fields are now null.
    viewEditPortrait.setOnClickListener(null);
    viewEditPortrait = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;

    this.target = null;
  }
}
