/*
 * Binds the archive screen's title bar, tab indicator and pager to the matching fields of the
 * given activity, and releases them again. The constructor finds each view by id in the source
 * view and assigns it. unbind nulls the fields and then the target, which makes a repeated unbind
 * fail.
 */
package com.zaltaza.wisdom.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class MyArchivesActivity_ViewBinding<T extends MyArchivesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyArchivesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field is named ctv, but it is looked up by R.id.ctv_act_archives; the quoted description
    // names the field in any lookup failure.
    target.ctv = Utils.findRequiredViewAsType(source, R.id.ctv_act_archives, "field 'ctv'", CustomPageTitleView.class);
    target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, and a second call throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctv = null;
    target.fixedIndicatorView = null;
    target.viewPager = null;

    this.target = null;
  }
}
