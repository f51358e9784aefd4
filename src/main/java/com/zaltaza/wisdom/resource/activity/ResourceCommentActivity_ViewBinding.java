/*
 * Connects ResourceCommentActivity's rating bar, comment field, counter and title view to the
 * views with the matching IDs in a source view, and clears them again. The constructor throws if
 * any of these views is missing or has another type. unbind nulls the four fields and then the
 * target, so only the first call succeeds.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ResourceCommentActivity_ViewBinding<T extends ResourceCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResourceCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_inputCount = Utils.findRequiredViewAsType(source, R.id.tv_inputCount, "field 'tv_inputCount'", TextView.class);
    target.customPageTitleView = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customPageTitleView'", CustomPageTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingBar = null;
    target.et_comment = null;
    target.tv_inputCount = null;
    target.customPageTitleView = null;

    // With target cleared, a second unbind fails at the null check above.
    this.target = null;
  }
}
