/*
 * Binds UploadActivity's title bar, path label, list and upload button from the inflated layout,
 * and clears those fields again on unbind.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the field if the view is missing or of the wrong type,
   * so the layout must contain all four ids.
   */
  @UiThread
  public UploadActivity_ViewBinding(T target,View source) {
    this.target = target;

    target.title=Utils.findRequiredViewAsType(source,R.id.title_act_up_load,"field 'title'",CustomPageTitleView.class);
    target.tv_path=Utils.findRequiredViewAsType(source,R.id.tv_act_upload_path,"field 'tv_path'",TextView.class);
    target.mListView=Utils.findRequiredViewAsType(source,R.id.lv_act_upload,"field 'mListView'",ListView.class);
    target.btn_upload=Utils.findRequiredViewAsType(source,R.id.btn_act_upload,"field 'btn_upload'",Button.class);
  }

  /**
   * unbind may run only once; a second call throws, because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title=null;
    target.tv_path=null;
    target.mListView=null;
    target.btn_upload=null;

    this.target = null;
  }
}
