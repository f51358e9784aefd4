/*
 * Binds QuestionnaireActivity's title view and sets debounced click listeners on the teacher and
 * parent entries, both calling onViewClicked. The two entries have no fields in the target, so
 * only this class holds them. unbind clears the title field, removes both listeners and throws if
 * called a second time.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class QuestionnaireActivity_ViewBinding<T extends QuestionnaireActivity> implements Unbinder {
  protected T target;

  private View viewLlTeacher;

  private View viewLlParent;

  @UiThread
  public QuestionnaireActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.customPageTitleView = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customPageTitleView'", CustomPageTitleView.class);
    // The description names only the method because no field exists; it is quoted in the exception
    // if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.ll_teacher, "method 'onViewClicked'");
    viewLlTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onViewClicked'");
    viewLlParent = view;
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
    // target is nulled at the end of the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customPageTitleView = null;

    // Listeners are removed so the views no longer hold the target activity through them.
    viewLlTeacher.setOnClickListener(null);
    viewLlTeacher = null;
    viewLlParent.setOnClickListener(null);
    viewLlParent = null;

    this.target = null;
  }
}
