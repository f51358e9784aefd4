/*
 * Connects an inflated view tree to a SubjectResListActivity. Each required view is found by id,
 * cast and stored in the activity's fields, and the back row also gets a click handler that calls
 * onViewClicked. The constructor has to run on the UI thread before those fields are used. unbind
 * undoes this by nulling the fields, detaching the listener and dropping the target, so a second
 * unbind fails.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class SubjectResListActivity_ViewBinding<T extends SubjectResListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can later remove the click listener from the back row.
   */
  private View viewRlBack;

  @UiThread
  public SubjectResListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the view is missing, the lookup throws and uses the quoted field/method text in its
    // message; the same view is then cast, cached and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener drops taps that arrive in quick succession, so a rapid double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subjectName, "field 'tvSubjectName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.ivSubject = null;
    target.tvSubjectName = null;
    target.tvIntro = null;
    target.tvCount = null;
    target.recyclerView = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;

    this.target = null;
  }
}
