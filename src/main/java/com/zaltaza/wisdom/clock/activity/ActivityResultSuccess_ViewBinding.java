/*
 * Looks up the title bar, the return button and the share image under source and assigns them to
 * an ActivityResultSuccess. It fails with the quoted field name if one is missing or of the wrong
 * type, and unbind clears them. Clicks are not wired here: the activity registers itself as
 * listener in initView.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ActivityResultSuccess_ViewBinding<T extends ActivityResultSuccess> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityResultSuccess_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btnReturn'", Button.class);
    target.activityResultShareWX = Utils.findRequiredViewAsType(source, R.id.activityResult_shareWX, "field 'activityResultShareWX'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.customTitle = null;
    target.btnReturn = null;
    target.activityResultShareWX = null;

    this.target = null;
  }
}
