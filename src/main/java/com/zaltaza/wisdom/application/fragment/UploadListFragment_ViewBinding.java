/*
 * Binds UploadListFragment's mListView to the view with id lv_frag_upload under the fragment's
 * root view and clears it on unbind. Calling unbind a second time throws IllegalStateException,
 * because the first call sets target to null.
 */
package com.zaltaza.wisdom.application.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class UploadListFragment_ViewBinding<T extends UploadListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UploadListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_frag_upload, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
