/*
 * Binds the media fragment's three view fields from the inflated layout and clears them again: the
 * grid, the more row and the more link. Each lookup is required, so a layout lacking one of these
 * ids fails in the constructor. unbind nulls all three fields and the target, and calling it twice
 * throws.
 */
package com.zaltaza.wisdom.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class EducationMediaFragment_ViewBinding<T extends EducationMediaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EducationMediaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rlMore, "field 'rlMore'", RelativeLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rlMore = null;
    target.tvMore = null;

    this.target = null;
  }
}
