/*
 * Looks up TeacherHomeFragment's views by id in an inflated layout and stores each in a field of
 * the fragment. Clicks on five of those views go to the fragment's single onViewClicked method.
 * unbind nulls every field, removes the five listeners and releases the target. This object keeps
 * its own copies of the clickable views, so unbind can still reach them after the fragment's
 * references are cleared. Construct once, then unbind once.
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

import com.zaltaza.wisdom.widget.StudentAttendanceView;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;

/**
 * T lets any subclass of TeacherHomeFragment be bound, since every step goes through its inherited
 * fields and onViewClicked.
 */
public class TeacherHomeFragment_ViewBinding<T extends TeacherHomeFragment> implements Unbinder {
  /**
   * Set from construction until unbind; unbind reads null here as proof that it has already run.
   */
  protected T target;

  /**
   * Holds the switch icon for unbind. It and the four fields below each keep one view whose
   * listener must be detached.
   */
  private View ivSwitchView;

  private View tvClassView;

  private View rlZoneView;

  private View clZoneInfoView;

  private View clZoneTreeView;

  /**
   * Run on the UI thread once source contains the whole layout. Every lookup is required, so a
   * missing id or a view of the wrong class throws IllegalStateException, and fields bound before
   * it keep their values.
   */
  @UiThread
  public TeacherHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Clickable views take two steps, a lookup and then castView. The field gets the typed view,
    // and the uncast View is kept for unbind. The error text also names the method, so a missing
    // id shows that the click binding failed too.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    // Each anonymous listener captures target, which is why unbind must remove it. The debouncing
    // base class lets one click through and ignores the rest until a runnable posted to the view
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvClass shares the handler with ivSwitch; the only thing onViewClicked gets to tell them
    // apart is the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'onViewClicked'");
    target.tvClass = Utils.castView(view, R.id.tv_class, "field 'tvClass'", TextView.class);
    tvClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.rlTodo = Utils.findRequiredViewAsType(source, R.id.rl_todo, "field 'rlTodo'", RelativeLayout.class);
    target.rvTodo = Utils.findRequiredViewAsType(source, R.id.rv_todo, "field 'rvTodo'", RecyclerView.class);
    target.tvSchoolInfo = Utils.findRequiredViewAsType(source, R.id.tv_schoolInfo, "field 'tvSchoolInfo'", TextView.class);
    // The four attendance counters are cast to StudentAttendanceView, so the layout must put that
    // class or a subclass at each of these ids.
    target.savOnTime = Utils.findRequiredViewAsType(source, R.id.sav_onTime, "field 'savOnTime'", StudentAttendanceView.class);
    target.savLeave = Utils.findRequiredViewAsType(source, R.id.sav_leave, "field 'savLeave'", StudentAttendanceView.class);
    target.savBeLate = Utils.findRequiredViewAsType(source, R.id.sav_beLate, "field 'savBeLate'", StudentAttendanceView.class);
    target.savAbsence = Utils.findRequiredViewAsType(source, R.id.sav_absence, "field 'savAbsence'", StudentAttendanceView.class);
    target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rv_homeWork, "field 'rvHomeWork'", RecyclerView.class);
    target.rvResource = Utils.findRequiredViewAsType(source, R.id.rv_resource, "field 'rvResource'", RecyclerView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.refreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Indicators and the two lines below are bound as plain View with no cast, so any widget type
    // at these ids is accepted.
    target.indicatorAttendance =
        Utils.findRequiredView(source, R.id.indicator_attendance, "field 'indicatorAttendance'");
    target.rlAttendance = Utils.findRequiredViewAsType(source, R.id.rl_attendance, "field 'rlAttendance'", RelativeLayout.class);
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.clAttendance = Utils.findRequiredViewAsType(source, R.id.cl_attendance, "field 'clAttendance'", ConstraintLayout.class);
    target.indicatorHomework = Utils.findRequiredView(source, R.id.indicator_homework, "field 'indicatorHomework'");
    target.rlHomeWork = Utils.findRequiredViewAsType(source, R.id.rl_homeWork, "field 'rlHomeWork'", RelativeLayout.class);
    target.arrowLeft = Utils.findRequiredViewAsType(source, R.id.arrow_left, "field 'arrowLeft'", ImageView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
    target.clHomeWork = Utils.findRequiredViewAsType(source, R.id.cl_homeWork, "field 'clHomeWork'", ConstraintLayout.class);
    target.indicatorResource =
        Utils.findRequiredView(source, R.id.indicator_resource, "field 'indicatorResource'");
    target.rlResource = Utils.findRequiredViewAsType(source, R.id.rl_resource, "field 'rlResource'", RelativeLayout.class);
    target.indicatorDynamic = Utils.findRequiredView(source, R.id.indicator_dynamic, "field 'indicatorDynamic'");
    target.rlDynamic = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rlDynamic'", RelativeLayout.class);
    target.indicatorZone = Utils.findRequiredView(source, R.id.indicator_zone, "field 'indicatorZone'");
    // The zone block, its info panel and its tree panel are the other three clickable views. They
    // are wired the same way as the switch.
    view = Utils.findRequiredView(source, R.id.rl_zone, "field 'rlZone' and method 'onViewClicked'");
    target.rlZone = Utils.castView(view, R.id.rl_zone, "field 'rlZone'", RelativeLayout.class);
    rlZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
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
    target.ivTree = Utils.findRequiredViewAsType(source, R.id.iv_tree, "field 'ivTree'", ImageView.class);
    target.tvTree = Utils.findRequiredViewAsType(source, R.id.tv_tree, "field 'tvTree'", TextView.class);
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
   * Releases what the constructor bound: the fragment's fields first, then the listeners, then
   * target. CallSuper means any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call fails here, before it reaches the listener fields below, which would already
    // be null.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivSwitch = null;
    target.tvClass = null;
    target.banner = null;
    target.llPoints = null;
    target.rlTodo = null;
    target.rvTodo = null;
    target.tvSchoolInfo = null;
    target.savOnTime = null;
    target.savLeave = null;
    target.savBeLate = null;
    target.savAbsence = null;
    target.rvHomeWork = null;
    target.rvResource = null;
    target.rvDynamic = null;
    target.refreshLayout = null;
    target.indicatorAttendance = null;
    target.rlAttendance = null;
    target.lineTop = null;
    target.lineBottom = null;
    target.clAttendance = null;
    target.indicatorHomework = null;
    target.rlHomeWork = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.clHomeWork = null;
    target.indicatorResource = null;
    target.rlResource = null;
    target.indicatorDynamic = null;
    target.rlDynamic = null;
    target.indicatorZone = null;
    target.rlZone = null;
    target.ivPeople = null;
    target.tvTeacherNum = null;
    target.tvStudentNum = null;
    target.clZoneInfo = null;
    target.ivTree = null;
    target.tvTree = null;
    target.tvHeight = null;
    target.clZoneTree = null;
    target.rvClassDynamic = null;

    // Listeners are cleared through this object's own copies because the fragment's fields were
    // nulled just above. Dropping the listeners frees views that may outlive the fragment from
    // their reference to it.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;

    tvClassView.setOnClickListener(null);
    tvClassView = null;

    rlZoneView.setOnClickListener(null);
    rlZoneView = null;

    clZoneInfoView.setOnClickListener(null);
    clZoneInfoView = null;

    clZoneTreeView.setOnClickListener(null);
    clZoneTreeView = null;

    // Nulled last; from here, any further unbind call throws.
    this.target = null;
  }
}
