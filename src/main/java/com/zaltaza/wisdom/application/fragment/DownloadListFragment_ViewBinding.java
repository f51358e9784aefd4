/*
 * Binds the list and path views of DownloadListFragment. The constructor finds each view by id in
 * the source view and assigns it to the fragment's field; unbind sets those fields back to null.
 */
package com.zaltaza.wisdom.application.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class DownloadListFragment_ViewBinding<T extends DownloadListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_downloadPath = Utils.findRequiredViewAsType(source, R.id.tv_frag_download_path, "field 'tv_downloadPath'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_frag_download, "field 'mListView'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call fails here instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_downloadPath = null;
    target.mListView = null;

    this.target = null;
  }
}
