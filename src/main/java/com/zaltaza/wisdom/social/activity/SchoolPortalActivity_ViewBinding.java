/*
 * Connects SchoolPortalActivity's annotated fields to views found under the given root, and routes
 * taps on the five shortcut rows to onViewClicked. Each required lookup reports an error when the
 * view is missing or has the wrong type. The five clickable rows are also kept in this object, so
 * unbind can detach their listeners after clearing the target's fields. unbind works once; a
 * second call throws.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;

public class SchoolPortalActivity_ViewBinding<T extends SchoolPortalActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's fields so unbind can still reach these rows to remove their
   * click listeners.
   */
  private View viewSchoolNotice;

  private View viewEducationNews;

  private View viewTeachingActivity;

  private View viewCampusStyle;

  private View viewEducationDynamics;

  @UiThread
  public SchoolPortalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    // One lookup serves both the field and the click binding. The description string names both so
    // that an error message identifies each use.
    view = Utils.findRequiredView(source, R.id.ll_schoolNotice, "field 'llSchoolNotice' and method 'onViewClicked'");
    target.llSchoolNotice = Utils.castView(view, R.id.ll_schoolNotice, "field 'llSchoolNotice'", LinearLayout.class);
    viewSchoolNotice = view;
    // The debouncing wrapper collapses rapid repeated taps. Each accepted tap passes the tapped
    // row to onViewClicked, whose id selects the portal type.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_educationNews, "field 'llEducationNews' and method 'onViewClicked'");
    target.llEducationNews = Utils.castView(view, R.id.ll_educationNews, "field 'llEducationNews'", LinearLayout.class);
    viewEducationNews = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teachingActivity, "field 'llTeachingActivity' and method 'onViewClicked'");
    target.llTeachingActivity = Utils.castView(view, R.id.ll_teachingActivity, "field 'llTeachingActivity'", LinearLayout.class);
    viewTeachingActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_campusStyle, "field 'llCampusStyle' and method 'onViewClicked'");
    target.llCampusStyle = Utils.castView(view, R.id.ll_campusStyle, "field 'llCampusStyle'", LinearLayout.class);
    viewCampusStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_educationDynamics, "field 'llEducationDynamics' and method 'onViewClicked'");
    target.llEducationDynamics = Utils.castView(view, R.id.ll_educationDynamics, "field 'llEducationDynamics'", LinearLayout.class);
    viewEducationDynamics = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as fields only and get no click listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.banner = null;
    target.llSchoolNotice = null;
    target.llEducationNews = null;
    target.llTeachingActivity = null;
    target.llCampusStyle = null;
    target.llEducationDynamics = null;
    target.recyclerView = null;
    target.llData = null;
    target.llEmpty = null;

    // Removing the listeners stops the rows from holding the activity through their click
    // callbacks.
    viewSchoolNotice.setOnClickListener(null);
    viewSchoolNotice = null;
    viewEducationNews.setOnClickListener(null);
    viewEducationNews = null;
    viewTeachingActivity.setOnClickListener(null);
    viewTeachingActivity = null;
    viewCampusStyle.setOnClickListener(null);
    viewCampusStyle = null;
    viewEducationDynamics.setOnClickListener(null);
    viewEducationDynamics = null;
    // Clearing the target is what makes a later unbind call throw.
    this.target = null;
  }
}
