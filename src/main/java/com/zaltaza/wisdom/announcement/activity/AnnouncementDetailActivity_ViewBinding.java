/*
 * Connects AnnouncementDetailActivity's annotated fields to views inside the given source. The
 * constructor looks up each id, assigns the view to the target and wires the cl_condition click to
 * onViewClicked; unbind undoes all of it. Because unbind clears the target reference, a second
 * call throws.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class AnnouncementDetailActivity_ViewBinding<T extends AnnouncementDetailActivity> implements Unbinder {
  /**
   * Kept until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept separately so unbind can remove the click listener after target.clCondition has already
   * been nulled.
   */
  private View clConditionView;

  /**
   * Must run on the UI thread; target is final so the anonymous click listener below can capture
   * it.
   */
  @UiThread
  public AnnouncementDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing from source, and the
    // AsType variants also check the view's class.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tvTotalNum'", TextView.class);
    target.barrierPerson = Utils.findRequiredViewAsType(source, R.id.barrierPerson, "field 'barrierPerson'", Barrier.class);
    target.linePerson = Utils.findRequiredView(source, R.id.line_person, "field 'linePerson'");
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_countNum, "field 'tvCountNum'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.barrierCount = Utils.findRequiredViewAsType(source, R.id.barrierCount, "field 'barrierCount'", Barrier.class);
    target.lineCount = Utils.findRequiredView(source, R.id.line_count, "field 'lineCount'");
    // The cl_condition view is looked up once and serves both the field and the click handler, so
    // its description names both.
    view = Utils.findRequiredView(source, R.id.cl_condition, "field 'clCondition' and method 'onViewClicked'");
    target.clCondition = Utils.castView(view, R.id.cl_condition, "field 'clCondition'", ConstraintLayout.class);
    clConditionView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvPerson = null;
    target.tvTotalNum = null;
    target.barrierPerson = null;
    target.linePerson = null;
    target.tvCount = null;
    target.tvCountNum = null;
    target.tvPercent = null;
    target.barrierCount = null;
    target.lineCount = null;
    target.clCondition = null;
    target.tvContent = null;
    target.recyclerView = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the activity.
    clConditionView.setOnClickListener(null);
    clConditionView = null;

    this.target = null;
  }
}
