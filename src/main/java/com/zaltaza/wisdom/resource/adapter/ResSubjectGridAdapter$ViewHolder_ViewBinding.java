/*
 * Connects a ResSubjectGridAdapter.ViewHolder to its views. The constructor finds the cover image
 * and the name text by id in the source view and stores them on the target, and unbind clears both
 * fields and forgets the target.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ResSubjectGridAdapter$ViewHolder_ViewBinding<T extends ResSubjectGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ResSubjectGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivVedio = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVedio'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_videoName, "field 'tvVideoName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVedio = null;
    target.tvVideoName = null;

    this.target = null;
  }
}
