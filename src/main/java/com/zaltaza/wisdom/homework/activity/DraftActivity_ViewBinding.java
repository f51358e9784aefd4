/*
 * Fills the five view fields of a DraftActivity, or a subclass, from its layout root, and clears
 * them again. The constructor looks up each field by id, and unbind nulls the same fields and
 * drops the target, so both methods must list the same fields.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

/**
 * 草稿
 *
 */
public class DraftActivity_ViewBinding<T extends DraftActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public DraftActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the view found under source to the given class. A missing id fails with a
    // message naming the field.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.homeWorkDraftRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeWork_draft_recyclerView, "field 'homeWorkDraftRecyclerView'", RecyclerView.class);
    target.homeWorkNewHomeWork = Utils.findRequiredViewAsType(source, R.id.homeWork_newHomeWork, "field 'homeWorkNewHomeWork'", TextView.class);
    target.homeWorkDraftNoData = Utils.findRequiredViewAsType(source, R.id.homeWork_draft_noData, "field 'homeWorkDraftNoData'", RelativeLayout.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.homeWorkDraftRecyclerView = null;
    target.homeWorkNewHomeWork = null;
    target.homeWorkDraftNoData = null;
    target.txt = null;

    this.target = null;
  }
}
