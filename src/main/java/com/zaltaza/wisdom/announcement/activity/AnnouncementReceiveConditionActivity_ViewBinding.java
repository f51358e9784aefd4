/*
 * Assigns AnnouncementReceiveConditionActivity's title bar and RecyclerView from the source view
 * and clears both on unbind. A lookup throws with the quoted field name if an id is missing or the
 * view has the wrong type.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class AnnouncementReceiveConditionActivity_ViewBinding<T extends AnnouncementReceiveConditionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnnouncementReceiveConditionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.recyclerView = null;

    this.target = null;
  }
}
