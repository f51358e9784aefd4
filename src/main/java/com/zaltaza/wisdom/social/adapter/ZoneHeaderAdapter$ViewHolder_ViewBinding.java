/*
 * Connects a ZoneHeaderAdapter.ViewHolder to its row view: the constructor finds the image and
 * name views by id and stores them in the holder, and unbind nulls them again.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ZoneHeaderAdapter$ViewHolder_ViewBinding<T extends ZoneHeaderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ZoneHeaderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not of the given class; the quoted
    // field name goes into the message.
    target.ivZone = Utils.findRequiredViewAsType(source, R.id.iv_zone, "field 'ivZone'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper 
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivZone = null;
    target.tvName = null;

    this.target = null;
  }
}
