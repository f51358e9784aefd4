/*
 * Connects ContactFragment's view fields to the inflated layout by id and routes clicks on the
 * five zone rows to onViewClicked. The constructor finds each view and fails if a required id is
 * missing, using the quoted field description in the error. unbind reverses every assignment and
 * removes the click listeners, and may be called only once.
 */
package com.zaltaza.wisdom.social.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.SectionBar;
import com.wbl.wisdom.R;

/**
 * T is the fragment type whose fields are assigned; the instance holds it in target until unbind.
 */
public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  protected T target;

  /**
   * Zone views are kept so that unbind can remove their click listeners.
   */
  private View viewClassZone;

  private View viewGradeZone;

  private View viewGroupZone;

  private View viewSchoolZone;

  private View viewTeachZone;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is not found in source, so a
   * layout without any of these ids fails here rather than later.
   */
  @UiThread
  public ContactFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.llSpace = Utils.findRequiredViewAsType(source, R.id.ll_space, "field 'llSpace'", LinearLayout.class);
    // Zone rows are found as plain Views and then cast, which keeps the raw View for the listener
    // and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_schoolZone, "field 'llSchoolZone' and method 'onViewClicked'");
    target.llSchoolZone = Utils.castView(view, R.id.ll_schoolZone, "field 'llSchoolZone'", LinearLayout.class);
    viewSchoolZone = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, then
    // forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gradeZone, "field 'llGradeZone' and method 'onViewClicked'");
    target.llGradeZone = Utils.castView(view, R.id.ll_gradeZone, "field 'llGradeZone'", LinearLayout.class);
    viewGradeZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teachZone, "field 'llTeachZone' and method 'onViewClicked'");
    target.llTeachZone = Utils.castView(view, R.id.ll_teachZone, "field 'llTeachZone'", LinearLayout.class);
    viewTeachZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classZone, "field 'llClassZone' and method 'onViewClicked'");
    target.llClassZone = Utils.castView(view, R.id.ll_classZone, "field 'llClassZone'", LinearLayout.class);
    viewClassZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupZone, "field 'llGroupZone' and method 'onViewClicked'");
    target.llGroupZone = Utils.castView(view, R.id.ll_groupZone, "field 'llGroupZone'", LinearLayout.class);
    viewGroupZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sectionBar = Utils.findRequiredViewAsType(source, R.id.sectionBar, "field 'sectionBar'", SectionBar.class);
    target.userDialog = Utils.findRequiredViewAsType(source, R.id.user_dialog, "field 'userDialog'", TextView.class);
    // Divider lines are only shown or hidden, so they stay plain Views with no cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after target has been cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the fragment's references to the views.
    target.llSearch = null;
    target.appBarLayout = null;
    target.llSpace = null;
    target.llSchoolZone = null;
    target.llGradeZone = null;
    target.llTeachZone = null;
    target.llClassZone = null;
    target.llGroupZone = null;
    target.recyclerView = null;
    target.sectionBar = null;
    target.userDialog = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.refreshLayout = null;

    // Removing each listener drops the anonymous class's reference to target held by the view.
    viewSchoolZone.setOnClickListener(null);
    viewSchoolZone = null;
    viewGradeZone.setOnClickListener(null);
    viewGradeZone = null;
    viewTeachZone.setOnClickListener(null);
    viewTeachZone = null;
    viewClassZone.setOnClickListener(null);
    viewClassZone = null;
    viewGroupZone.setOnClickListener(null);
    viewGroupZone = null;

    // Clearing target makes any later unbind call hit the check above.
    this.target = null;
  }
}
