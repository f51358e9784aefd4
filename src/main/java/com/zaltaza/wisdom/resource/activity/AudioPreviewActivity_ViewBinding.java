/*
 * Connects AudioPreviewActivity's title bar, cover image and audio controller fields to their
 * views by id when constructed, and nulls those fields on unbind. Each lookup is required and
 * typed, so the layout must contain every id with a matching view class.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.AudioPlayerController;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class AudioPreviewActivity_ViewBinding<T extends AudioPreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AudioPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.audioPlayerController = Utils.findRequiredViewAsType(source, R.id.audioPlayerController, "field 'audioPlayerController'", AudioPlayerController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws. The first call drops the target reference after clearing the
    // three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.ivCover = null;
    target.audioPlayerController = null;

    this.target = null;
  }
}
