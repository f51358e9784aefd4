package com.zaltaza.wisdom.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class PlatformInfoActivity_ViewBinding<T extends PlatformInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable row so unbind can detach its listener; the listener refers to the target.
   */
  private View checkVersionView;

  @UiThread
  public PlatformInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    View view;
    // One lookup serves both the rlCheckVersion field and the click method, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.rl_check_version, "field 'rlCheckVersion' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before it is assigned to the field.
    target.rlCheckVersion = Utils.castView(view, R.id.rl_check_version, "field 'rlCheckVersion'", RelativeLayout.class);
    checkVersionView = view;
    // A debouncing listener ignores further clicks until the current one has been handled, so one
    // quick double tap starts only one update check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.tvVersionCode = null;
    target.tvCopyright = null;
    target.rlCheckVersion = null;
    target.ivLogin = null;

    // Removing the listener drops the row's reference to the listener, which in turn holds the
    // activity.
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;

    this.target = null;
  }
}
