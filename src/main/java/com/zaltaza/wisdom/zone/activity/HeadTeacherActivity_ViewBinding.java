/*
 * Wires a HeadTeacherActivity to its layout. The constructor finds eighteen views under the given
 * root by resource id and stores each one in the matching activity field. unbind sets the same
 * eighteen fields back to null. unbind may run only once per instance, because it clears its own
 * target and rejects a second call.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets the same binding fill the fields of any subclass of HeadTeacherActivity.
 */
public class HeadTeacherActivity_ViewBinding<T extends HeadTeacherActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public HeadTeacherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field description names the failing field in that exception.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.txtTeacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'txtTeacher'", TextView.class);
    target.txtTeacherNumber =
        Utils.findRequiredViewAsType(source, R.id.txt_teacherNumber, "field 'txtTeacherNumber'", TextView.class);
    target.imgTeacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'imgTeacher'", ImageView.class);
    target.rlTeacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    target.recyclerViewTeacher = Utils.findRequiredViewAsType(source, R.id.recyclerView_teacher, "field 'recyclerViewTeacher'", RecyclerView.class);
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txt_student, "field 'txtStudent'", TextView.class);
    target.txtStudentNumber =
        Utils.findRequiredViewAsType(source, R.id.txt_studentNumber, "field 'txtStudentNumber'", TextView.class);
    target.imgStudent = Utils.findRequiredViewAsType(source, R.id.img_student, "field 'imgStudent'", ImageView.class);
    target.rlStudent = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rlStudent'", RelativeLayout.class);
    target.recyclerViewStudent = Utils.findRequiredViewAsType(source, R.id.recyclerView_student, "field 'recyclerViewStudent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rlMoreTeacher = Utils.findRequiredViewAsType(source, R.id.rl_moreTeacher, "field 'rlMoreTeacher'", RelativeLayout.class);
    target.rlMoreStudent = Utils.findRequiredViewAsType(source, R.id.rl_moreStudent, "field 'rlMoreStudent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The field is read into a local first, so the null check and the clearing below act on the
    // same activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each view reference means the activity no longer points at views from this layout
    // after unbinding.
    target.rlHead = null;
    target.imgHead = null;
    target.name = null;
    target.txtTeacher = null;
    target.txtTeacherNumber = null;
    target.imgTeacher = null;
    target.rlTeacher = null;
    target.recyclerViewTeacher = null;
    target.txtStudent = null;
    target.txtStudentNumber = null;
    target.imgStudent = null;
    target.rlStudent = null;
    target.recyclerViewStudent = null;
    target.refreshLayout = null;
    target.className = null;
    target.back = null;
    target.rlMoreTeacher = null;
    target.rlMoreStudent = null;

    // This is cleared last, after every field is nulled, so a later unbind call fails at the check
    // above.
    this.target = null;
  }
}
