/*
 * Connects the fragment's recyclerView field to the view with that id inside a given layout, and
 * clears the field again on unbind.
 */
package com.zaltaza.wisdom.announcement.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class AnnouncementReceiveConditionFragment_ViewBinding<T extends AnnouncementReceiveConditionFragment> implements Unbinder {
  protected T binding;

  @UiThread
  public AnnouncementReceiveConditionFragment_ViewBinding(T target, View source) {
    this.binding = target;

    // A required lookup fails instead of returning null when the id is absent, and the quoted
    // field name is used in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.binding;
    // A second unbind throws, because binding is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.binding = null;
  }
}
