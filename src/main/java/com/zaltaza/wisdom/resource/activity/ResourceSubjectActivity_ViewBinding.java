/*
 * Binds the title view, recycler and refresh layout of ResourceSubjectActivity into its fields
 * when constructed and clears them in unbind. Each lookup in the root view checks the view's type.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ResourceSubjectActivity_ViewBinding<T extends ResourceSubjectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResourceSubjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup fails if the id is missing from the layout or the view has another type, so all
    // three ids must exist.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the first call nulls the target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
