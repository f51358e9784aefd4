/*
 * Looks up the required RecyclerView by id in the source view and assigns it to the fragment's
 * recyclerView field, then sets that field back to null on unbind.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class TitleInfoFragment_ViewBinding<T extends TitleInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TitleInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
