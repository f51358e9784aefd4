/*
 * Fills the six @BindView fields of SearchResultActivity from the inflated layout and clears them
 * again in unbind. The constructor looks up each id in source and casts it to the field's type.
 * unbind sets the fields and the stored target to null, so a second unbind is rejected.
 */
package com.zaltaza.wisdom.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the field
    // description string is used in that error message.
    target.searchResultRecycleView = Utils.findRequiredViewAsType(source, R.id.searchResult_recycleView, "field 'searchResultRecycleView'", RecyclerView.class);
    target.searchResultRefreshLayout = Utils.findRequiredViewAsType(source, R.id.searchResult_refreshLayout, "field 'searchResultRefreshLayout'", SwipeRefreshLayout.class);
    target.searchCustomPageTitle = Utils.findRequiredViewAsType(source, R.id.search_customPageTitle, "field 'searchCustomPageTitle'", CustomPageTitleView.class);
    target.searchResultImg = Utils.findRequiredViewAsType(source, R.id.searchResult_Img, "field 'searchResultImg'", ImageView.class);
    target.searchResultNumber = Utils.findRequiredViewAsType(source, R.id.searchResult_Number, "field 'searchResultNumber'", TextView.class);
    target.searchResultFilter = Utils.findRequiredViewAsType(source, R.id.searchResult_Filter, "field 'searchResultFilter'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchResultRecycleView = null;
    target.searchResultRefreshLayout = null;
    target.searchCustomPageTitle = null;
    target.searchResultImg = null;
    target.searchResultNumber = null;
    target.searchResultFilter = null;

    // Dropping target lets the activity be collected and marks this binding as used up.
    this.target = null;
  }
}
