/*
 * Finds tv_replyName as a TextView and tv_replyContent as a RichText in a reply row, stores them
 * in the holder, and nulls both on unbind. A missing view or a view of the wrong type throws an
 * exception naming the field. unbind can succeed only once, because it clears target and a later
 * call throws IllegalStateException.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.richtext.RichText;
import com.wbl.wisdom.R;

public class TalkReplyAdapter$ReplyViewHolder_ViewBinding<T extends TalkReplyAdapter.ReplyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TalkReplyAdapter$ReplyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_replyName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_replyContent, "field 'tvContent'", RichText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvContent = null;

    this.target = null;
  }
}
