/*
 * Finds iv_talk in an inflated cell view, stores it in the holder's ivTalk field, and clears it
 * again on unbind. findRequiredViewAsType throws, naming the field, if the view is missing or of
 * another type. A second unbind finds target already null and throws IllegalStateException.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class TalkImgAdapter2$ImgViewHolder_ViewBinding<T extends TalkImgAdapter2.ImgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TalkImgAdapter2$ImgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTalk = Utils.findRequiredViewAsType(source, R.id.iv_talk, "field 'ivTalk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTalk = null;

    this.target = null;
  }
}
