/*
 * Binds the XXJHActivity view fields from the inflated layout: two toolbar images, the toolbar
 * title and the toolbar itself, a WebView, an image and a container layout. On unbind it clears
 * all seven fields again.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class XXJHActivity_ViewBinding<T extends XXJHActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup needs its id present with the declared type; a missing or mistyped view fails with
   * an error naming the field. No click listeners are set here, so any clicks must be wired in the
   * activity.
   */
  @UiThread
  public XXJHActivity_ViewBinding(T target,View source) {
    this.target = target;

    target.ivBack=Utils.findRequiredViewAsType(source,R.id.iv_back,"field 'ivBack'",ImageView.class);
    target.ivFinish=Utils.findRequiredViewAsType(source,R.id.iv_finish,"field 'ivFinish'",ImageView.class);
    target.toolbarTitle=Utils.findRequiredViewAsType(source,R.id.toolbar_title,"field 'toolbarTitle'",TextView.class);
    target.toolbar=Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'",Toolbar.class);
    target.webView=Utils.findRequiredViewAsType(source,R.id.webView,"field 'webView'",WebView.class);
    target.img=Utils.findRequiredViewAsType(source,R.id.img,"field 'img'",ImageView.class);
    target.container=Utils.findRequiredViewAsType(source,R.id.container,"field 'container'",RelativeLayout.class);
  }

  /**
   * unbind works only once: it nulls every bound field and then target, so a later call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack=null;
    target.ivFinish=null;
    target.toolbarTitle=null;
    target.toolbar=null;
    target.webView=null;
    target.img=null;
    target.container=null;

    this.target = null;
  }
}
