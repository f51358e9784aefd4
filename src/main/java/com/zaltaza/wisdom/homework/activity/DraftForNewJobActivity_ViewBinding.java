/*
 * Connects the job-list editing screen to its layout through ButterKnife's Unbinder. The
 * constructor finds the title bar, job list, add button, empty-state container and banner text by
 * id in the root view and stores them into the target's fields, each with the type that field
 * needs. unbind nulls the same five fields and drops the target. Calling it twice throws.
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

public class DraftForNewJobActivity_ViewBinding<T extends DraftForNewJobActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DraftForNewJobActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all five ids with matching view types.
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
    // A null target means bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.customTitle = null;
    target.homeWorkDraftRecyclerView = null;
    target.homeWorkNewHomeWork = null;
    target.homeWorkDraftNoData = null;
    target.txt = null;

    this.target = null;
  }
}
