/*
 * Binds the fragment's RecyclerView field from the inflated view when constructed, and clears that
 * field again on unbind.
 */
package com.zaltaza.wisdom.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ChooseClassFragment_ViewBinding<T extends ChooseClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseClassFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if homeWork_chooseClass_recyclerView is absent from the source view or is not a
    // RecyclerView.
    target.homeWorkChooseClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeWork_chooseClass_recyclerView, "field 'homeWorkChooseClassRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeWorkChooseClassRecyclerView = null;
  }
}
