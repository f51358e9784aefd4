/*
 * Attaches the punch screen's sixteen view fields to an ActivityPunchActivity and sends taps on
 * five of them to its single onViewClicked(View) handler. The constructor resolves each id under
 * source. For the clickable ones it keeps the raw View in a private field as well as the typed
 * field on target. unbind works in reverse: it nulls the target fields, removes the five listeners
 * and then drops its own references and target.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ActivityPunchActivity_ViewBinding<T extends ActivityPunchActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target's typed fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View viewTvDelete;

  private View viewIvAudio;

  private View viewIvPhoto;

  private View viewIvVideo;

  private View viewBtnCommit;

  @UiThread
  public ActivityPunchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The view is found untyped, then cast, and that same View
    // receives the listener.
    View view;
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    // The debounced listener passes the tapped view on, so onViewClicked gets the clicked view for
    // all five sources and must tell them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'tvActivityInfo'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_studentName, "field 'tvStudentName'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNumCount = Utils.findRequiredViewAsType(source, R.id.tv_numCount, "field 'tvNumCount'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    viewIvAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call. This also keeps the listener removal below from running on view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTips = null;
    target.tvDelete = null;
    target.customTitle = null;
    target.llContainer = null;
    target.tvActivityInfo = null;
    target.tvStudentName = null;
    target.etContent = null;
    target.tvNumCount = null;
    target.llText = null;
    target.tvTips = null;
    target.ivAudio = null;
    target.ivPhoto = null;
    target.ivVideo = null;
    target.llType = null;
    target.recyclerView = null;
    target.btnCommit = null;

    // The listeners are removed so these views, if kept alive elsewhere, no longer call into the
    // released activity.
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewIvAudio.setOnClickListener(null);
    viewIvAudio = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
