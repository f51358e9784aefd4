/*
 * Looks up views by id in an inflated layout, stores each one in a ParentHomeFragment field, and
 * routes clicks on three of them to the fragment's onViewClicked. The constructor does every
 * lookup and wires every listener in one pass. unbind nulls each field, removes the three
 * listeners and releases the target. Construct once, then unbind at most once.
 */
package com.zaltaza.wisdom.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;
import com.youth.banner.Banner;

/**
 * Generic in T so a subclass of ParentHomeFragment can be bound too, since only the fields and
 * onViewClicked it inherits are used.
 */
public class ParentHomeFragment_ViewBinding<T extends ParentHomeFragment> implements Unbinder {
  /**
   * Stays set from construction until unbind, which treats null here as a sign that it has already
   * run.
   */
  protected T target;

  /**
   * Kept apart from target.rlZone so unbind can still reach the view to detach its listener after
   * the fragment's field is nulled; the two fields below do the same for the other clickable
   * views.
   */
  private View rlZoneView;

  private View clZoneInfoView;

  private View clZoneTreeView;

  /**
   * Must run on the UI thread after source holds the whole layout. Each lookup is required, so a
   * missing id or a view of the wrong class throws IllegalStateException, and fields bound before
   * it keep their values.
   */
  @UiThread
  public ParentHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted; the other
    // indicator fields work the same way.
    target.indicatorAttendance =
        Utils.findRequiredView(source, R.id.indicator_attendance, "field 'indicatorAttendance'");
    target.rlAttendance = Utils.findRequiredViewAsType(source, R.id.rl_attendance, "field 'rlAttendance'", RelativeLayout.class);
    target.clAttendance = Utils.findRequiredViewAsType(source, R.id.cl_attendance, "field 'clAttendance'", LinearLayout.class);
    target.indicatorHomework = Utils.findRequiredView(source, R.id.indicator_homework, "field 'indicatorHomework'");
    target.rlHomeWork = Utils.findRequiredViewAsType(source, R.id.rl_homeWork, "field 'rlHomeWork'", RelativeLayout.class);
    target.arrowLeft = Utils.findRequiredViewAsType(source, R.id.arrow_left, "field 'arrowLeft'", ImageView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
    target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rv_homeWork, "field 'rvHomeWork'", RecyclerView.class);
    target.clHomeWork = Utils.findRequiredViewAsType(source, R.id.cl_homeWork, "field 'clHomeWork'", ConstraintLayout.class);
    target.indicatorResource =
        Utils.findRequiredView(source, R.id.indicator_resource, "field 'indicatorResource'");
    target.rlHomeEducation =
        Utils.findRequiredViewAsType(source, R.id.rl_homeEducation, "field 'rlHomeEducation'", RelativeLayout.class);
    target.rvHomeEducation =
        Utils.findRequiredViewAsType(source, R.id.rv_homeEducation, "field 'rvHomeEducation'", RecyclerView.class);
    target.refreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    // Reused for each clickable lookup. The error text names both the field and onViewClicked, so
    // a missing id reports that the click binding failed as well.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_zone, "field 'rlZone' and method 'onViewClicked'");
    target.rlZone = Utils.castView(view, R.id.rl_zone, "field 'rlZone'", RelativeLayout.class);
    rlZoneView = view;
    // The anonymous listener captures target. The debouncing base class lets one click through and
    // ignores others until a runnable posted to the view re-enables clicks, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTeacherNum = Utils.findRequiredViewAsType(source, R.id.tv_teacherNum, "field 'tvTeacherNum'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_studentNum, "field 'tvStudentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_zoneInfo, "field 'clZoneInfo' and method 'onViewClicked'");
    target.clZoneInfo = Utils.castView(view, R.id.cl_zoneInfo, "field 'clZoneInfo'", ConstraintLayout.class);
    clZoneInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_zoneTree, "field 'clZoneTree' and method 'onViewClicked'");
    target.clZoneTree = Utils.castView(view, R.id.cl_zoneTree, "field 'clZoneTree'", ConstraintLayout.class);
    clZoneTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvClassDynamic = Utils.findRequiredViewAsType(source, R.id.rv_classDynamic, "field 'rvClassDynamic'", RecyclerView.class);
  }

  /**
   * Releases what the constructor bound, in this order: the fragment's fields, then the listeners,
   * then target. CallSuper means any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.ivSwitch = null;
    target.tvClass = null;
    target.banner = null;
    target.llPoints = null;
    target.llNotice = null;
    target.indicatorAttendance = null;
    target.rlAttendance = null;
    target.clAttendance = null;
    target.indicatorHomework = null;
    target.rlHomeWork = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.rvHomeWork = null;
    target.clHomeWork = null;
    target.indicatorResource = null;
    target.rlHomeEducation = null;
    target.rvHomeEducation = null;
    target.refreshLayout = null;
    target.rlSwitch = null;
    target.rlZone = null;
    target.tvTeacherNum = null;
    target.tvStudentNum = null;
    target.clZoneInfo = null;
    target.tvHeight = null;
    target.clZoneTree = null;
    target.rvClassDynamic = null;

    // Removing the listeners drops their captured reference to the fragment, so views that outlive
    // it no longer keep it reachable.
    rlZoneView.setOnClickListener(null);
    rlZoneView = null;

    clZoneInfoView.setOnClickListener(null);
    clZoneInfoView = null;

    clZoneTreeView.setOnClickListener(null);
    clZoneTreeView = null;

    this.target = null;
  }
}
