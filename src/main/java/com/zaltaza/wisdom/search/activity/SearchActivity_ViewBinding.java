/*
 * Connects SearchActivity's annotated fields to views in the inflated layout and routes clicks on
 * four of them to its onViewClicked handler. The constructor looks up each view by id in source
 * and stores it on the target. unbind reverses all of this and may run only once, because a second
 * call throws. The clickable views are also kept in fields here so unbind can detach their
 * listeners.
 */
package com.zaltaza.wisdom.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.search.utils.ZFlowLayout;
import com.wbl.wisdom.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null value is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's listener; the other three view fields below serve the
   * same purpose.
   */
  private View clearHistoryView;

  private View searchTvCancelView;

  private View hideSearchView;

  private View searchIconView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong type throws, and the quoted text names the field in that error.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", ZFlowLayout.class);
    target.searchHot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'searchHot'", ZFlowLayout.class);
    // Each clickable view is found once, cast for the activity field, kept for unbind, and given
    // its listener on the same instance.
    view = Utils.findRequiredView(source, R.id.clearHistory, "field 'clearHistory' and method 'onViewClicked'");
    target.clearHistory = Utils.castView(view, R.id.clearHistory, "field 'clearHistory'", ImageView.class);
    clearHistoryView = view;
    // The debouncing listener drops rapid repeat taps before passing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_cancel, "field 'searchTvCancel' and method 'onViewClicked'");
    target.searchTvCancel = Utils.castView(view, R.id.search_tv_cancel, "field 'searchTvCancel'", TextView.class);
    searchTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hideSearch, "field 'hideSearch' and method 'onViewClicked'");
    target.hideSearch = Utils.castView(view, R.id.hideSearch, "field 'hideSearch'", ImageView.class);
    hideSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon' and method 'onViewClicked'");
    target.searchIcon = Utils.castView(view, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContainer = null;
    target.autoSearch = null;
    target.searchHistory = null;
    target.searchHot = null;
    target.clearHistory = null;
    target.searchTvCancel = null;
    target.hideSearch = null;
    target.searchIcon = null;

    // Listeners are removed as well as references, so a view that outlives the activity no longer
    // calls back into it.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    searchTvCancelView.setOnClickListener(null);
    searchTvCancelView = null;
    hideSearchView.setOnClickListener(null);
    hideSearchView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;

    // Cleared last, which marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
