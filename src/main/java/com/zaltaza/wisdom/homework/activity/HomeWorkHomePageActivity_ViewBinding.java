/*
 * ButterKnife binding for HomeWorkHomePageActivity. The constructor finds each required view in
 * source and stores it in the matching activity field. It also gives the two image views click
 * listeners that forward to onViewClicked. unbind reverses this by nulling the fields and removing
 * those listeners.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class HomeWorkHomePageActivity_ViewBinding<T extends HomeWorkHomePageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept after binding so unbind can remove its click listener; cgxView does the same for the
   * other image view.
   */
  private View bzzyView;

  private View cgxView;

  @UiThread
  public HomeWorkHomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming both the field and the method in the
    // message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.homeWork_zyht_bzzy_img, "field 'homeWorkZyhtBzzyImg' and method 'onViewClicked'");
    target.homeWorkZyhtBzzyImg = Utils.castView(view, R.id.homeWork_zyht_bzzy_img, "field 'homeWorkZyhtBzzyImg'", ImageView.class);
    bzzyView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // frame, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeWork_zyht_cgx_img, "field 'homeWorkZyhtCgxImg' and method 'onViewClicked'");
    target.homeWorkZyhtCgxImg = Utils.castView(view, R.id.homeWork_zyht_cgx_img, "field 'homeWorkZyhtCgxImg'", ImageView.class);
    cgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeWorkZyhtRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeWork_zyht_recyclerView, "field 'homeWorkZyhtRecyclerView'", RecyclerView.class);
    target.homeWorkZyhtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homeWork_zyht_refreshLayout, "field 'homeWorkZyhtRefreshLayout'", SwipeRefreshLayout.class);
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeWorkZyhtBzzyImg = null;
    target.homeWorkZyhtCgxImg = null;
    target.homeWorkZyhtRecyclerView = null;
    target.homeWorkZyhtRefreshLayout = null;
    target.customTitle = null;

    bzzyView.setOnClickListener(null);
    bzzyView = null;
    cgxView.setOnClickListener(null);
    cgxView = null;
  }
}
