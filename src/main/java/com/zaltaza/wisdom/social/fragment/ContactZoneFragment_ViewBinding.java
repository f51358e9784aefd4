/*
 * Wires ContactZoneFragment's recyclerView field to the R.id.recyclerView view of the given
 * layout, failing at bind time if that view is absent, and clears the field on unbind. unbind
 * works once; a second call throws IllegalStateException because target is already null.
 */
package com.zaltaza.wisdom.social.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ContactZoneFragment_ViewBinding<T extends ContactZoneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactZoneFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
