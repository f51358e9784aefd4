/*
 * Wires UploadViewHolder's three view fields to views found by id in the row. It fails with an
 * error naming the field if a required view is missing or of another type. unbind sets those
 * fields back to null and may run only once; a second call throws IllegalStateException because
 * the target is already cleared.
 */
package com.zaltaza.wisdom.application.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class UploadFileAdapter$UploadViewHolder_ViewBinding<T extends UploadFileAdapter.UploadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UploadFileAdapter$UploadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_fileType, "field 'iv_type'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tv_name'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ck_selected, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_type = null;
    target.tv_name = null;
    target.checkBox = null;

    this.target = null;
  }
}
