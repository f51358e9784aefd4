/*
 * Binds and clears ContactActivity's five view fields: the constructor looks up each id under
 * source and casts it to the field's type, and unbind nulls the fields and drops the target.
 * Utils.findRequiredViewAsType raises an error naming the field when a view is missing or has the
 * wrong type, so the layout must contain all five ids. unbind can succeed once only; a second call
 * throws IllegalStateException because target is already null.
 */
package com.zaltaza.wisdom.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.SectionBar;
import com.wbl.wisdom.R;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.userDialog = Utils.findRequiredViewAsType(source, R.id.user_dialog, "field 'userDialog'", TextView.class);
    target.sectionBar = Utils.findRequiredViewAsType(source, R.id.sectionBar, "field 'sectionBar'", SectionBar.class);
  }
  @Override
  @CallSuper  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.userDialog = null;
    target.sectionBar = null;
    this.target = null;
  }
}
