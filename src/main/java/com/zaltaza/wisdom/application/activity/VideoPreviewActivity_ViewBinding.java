/*
 * Binds VideoPreviewActivity's title bar and video player from the inflated layout and clears both
 * fields on unbind.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class VideoPreviewActivity_ViewBinding<T extends VideoPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Both ids must exist in the layout with the matching types, or the lookup fails with an error
   * naming the field.
   */
  @UiThread
  public VideoPreviewActivity_ViewBinding(T target,View source) {
    this.target = target;

    target.customTitle=Utils.findRequiredViewAsType(source,R.id.customTitle,"field 'customTitle'",CustomPageTitleView.class);
    target.videoPlayer=Utils.findRequiredViewAsType(source,R.id.videoPlayer,"field 'videoPlayer'",JZVideoPlayerStandard.class);
  }

  /**
   * A second call to unbind throws, because target is set to null at the end of the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.customTitle=null;
    target.videoPlayer=null;

    this.target = null;
  }
}
