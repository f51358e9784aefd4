/*
 * Fills PublishTalkActivity2's view fields from its layout and wires the delete icon and the two
 * select texts to its onViewClicked; unbind undoes both. The constructor needs the layout already
 * under source, and unbind may run only once, since it nulls target and a second call throws.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class PublishTalkActivity2_ViewBinding<T extends PublishTalkActivity2> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.ivDelete so unbind can still remove the listener after the activity's
   * fields are nulled; the two fields below work the same way.
   */
  private View ivDeleteView;

  private View tvSelectImgView;

  private View tvSelectVideoView;

  @UiThread
  public PublishTalkActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the given class.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.etTalk = Utils.findRequiredViewAsType(source, R.id.et_talk, "field 'etTalk'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    View view;
    // Clickable views are found untyped first, so one View both fills the cast field and keeps the
    // listener; the description names the method for the error text.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // Debounced: a tap that arrives before the previous tap's reset has run on the main thread is
    // dropped. All three listeners hand the view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.rlRes = Utils.findRequiredViewAsType(source, R.id.rl_res, "field 'rlRes'", RelativeLayout.class);
    target.tvNumCount = Utils.findRequiredViewAsType(source, R.id.tv_numCount, "field 'tvNumCount'", TextView.class);
    target.ckSelected = Utils.findRequiredViewAsType(source, R.id.ck_selected, "field 'ckSelected'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_selectImg, "field 'tvSelectImg' and method 'onViewClicked'");
    target.tvSelectImg = Utils.castView(view, R.id.tv_selectImg, "field 'tvSelectImg'", TextView.class);
    tvSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectVideo, "field 'tvSelectVideo' and method 'onViewClicked'");
    target.tvSelectVideo = Utils.castView(view, R.id.tv_selectVideo, "field 'tvSelectVideo'", TextView.class);
    tvSelectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target is cleared first, which makes any later unbind throw.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitle = null;
    target.etTalk = null;
    target.recyclerView = null;
    target.videoPlayer = null;
    target.ivDelete = null;
    target.rlVideo = null;
    target.rlRes = null;
    target.tvNumCount = null;
    target.ckSelected = null;
    target.tvSelectImg = null;
    target.tvSelectVideo = null;
    target.rlStatus = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSelectImgView.setOnClickListener(null);
    tvSelectImgView = null;
    tvSelectVideoView.setOnClickListener(null);
    tvSelectVideoView = null;
  }
}
