/*
 * Binds XXJHWebActivity's back and finish icons, title text and web container from the inflated
 * layout. It routes clicks on both icons to onViewClicked and undoes all of this on unbind.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class XXJHWebActivity_ViewBinding<T extends XXJHWebActivity> implements Unbinder {
  protected T target;

  /**
   * The back and finish views are kept so that unbind can detach their click listeners.
   */
  private View backView;

  private View finishView;

  /**
   * Both icons go to the same onViewClicked, which tells them apart by view id.
   * DebouncingOnClickListener drops further clicks until the current one has been handled, so a
   * double tap does not run back twice.
   */
  @UiThread
  public XXJHWebActivity_ViewBinding(final T target,View source) {
    this.target = target;

    View view=Utils.findRequiredView(source,R.id.iv_back,"field 'mBackImageView' and method 'onViewClicked'");
    target.mBackImageView=Utils.castView(view,R.id.iv_back,"field 'mBackImageView'",ImageView.class);
    backView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view=Utils.findRequiredView(source,R.id.iv_finish,"field 'mFinishImageView' and method 'onViewClicked'");
    target.mFinishImageView=Utils.castView(view,R.id.iv_finish,"field 'mFinishImageView'",ImageView.class);
    finishView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The web view itself is not bound here; XXJHWebActivity creates it in code and places it in
    // the container.
    target.mTitleTextView=Utils.findRequiredViewAsType(source,R.id.toolbar_title,"field 'mTitleTextView'",TextView.class);
    target.mLinearLayout=Utils.findRequiredViewAsType(source,R.id.container,"field 'mLinearLayout'",RelativeLayout.class);
  }

  /**
   * unbind clears the fields and detaches both click listeners so the views no longer refer to the
   * activity. A second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBackImageView=null;
    target.mFinishImageView=null;
    target.mTitleTextView=null;
    target.mLinearLayout=null;

    backView.setOnClickListener(null);
    backView=null;
    finishView.setOnClickListener(null);
    finishView=null;
    this.target = null;
  }
}
