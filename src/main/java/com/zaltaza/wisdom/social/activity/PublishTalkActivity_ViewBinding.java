/*
 * Binds eight views from PublishTalkActivity's layout into the activity's fields, with no click
 * listeners. unbind clears them again and may run only once.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class PublishTalkActivity_ViewBinding<T extends PublishTalkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishTalkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.etTalk = Utils.findRequiredViewAsType(source, R.id.et_talk, "field 'etTalk'", EditText.class);
    // The field tvCount is filled from the tv_numCount id. The quoted text only labels the field
    // in the error thrown when the view is missing or of another class.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_numCount, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ckSelected = Utils.findRequiredViewAsType(source, R.id.ck_selected, "field 'ckSelected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is null after the first call, so a repeated call
    // throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field removes the activity's references to the views of its layout.
    target.customTitle = null;
    target.etTalk = null;
    target.tvCount = null;
    target.recyclerView = null;
    target.rlVideo = null;
    target.videoPlayer = null;
    target.ivDelete = null;
    target.ckSelected = null;
  }
}
