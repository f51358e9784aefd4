/*
 * Connects AudioPlayActivity's annotated fields and its back-row click handler to the views of an
 * inflated layout, and unbind undoes all of it. The constructor runs on the UI thread once the
 * layout exists. unbind works only once: a second call finds target cleared and throws.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.ClassDynamicAudioPlayer;
import com.wbl.wisdom.R;

public class AudioPlayActivity_ViewBinding<T extends AudioPlayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the click listener after target.rlBack has been nulled.
   */
  private View rlBackView;

  @UiThread
  public AudioPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The message names both the field and the
    // handler that need it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.audioPlayerController = Utils.findRequiredViewAsType(source, R.id.audioPlayerController, "field 'audioPlayerController'", ClassDynamicAudioPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.audioPlayerController = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
