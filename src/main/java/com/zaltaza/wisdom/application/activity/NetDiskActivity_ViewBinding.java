/*
 * Binds fifteen views of NetDiskActivity by id and routes clicks on eight of them to the
 * activity's single onViewClicked method. The constructor looks up each view, casts it and stores
 * it in the target's field. For each clickable view it also keeps the raw view in a private field
 * here, so unbind can later clear the listener. unbind nulls every target field, removes each
 * listener and drops the target, after which a second call throws.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class NetDiskActivity_ViewBinding<T extends NetDiskActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views that received click listeners, held only so unbind can detach them; each one is set
   * in the constructor.
   */
  private View llBackView;

  private View btEditView;

  private View llAllPickView;

  private View llCancelView;

  private View ivSortView;

  private View ivNewFolderView;

  private View ivUploadView;

  private View ivTransListView;

  @UiThread
  public NetDiskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the target field and kept for
    // unbind.
    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The lookup is split into find and cast so the same view can be stored typed and also receive
    // a listener. A missing id throws with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // being dispatched, so a quick double tap yields one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onViewClicked'");
    target.btEdit = Utils.castView(view, R.id.bt_edit, "field 'btEdit'", Button.class);
    btEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener use the single-step typed lookup.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlFunction = Utils.findRequiredViewAsType(source, R.id.rl_function, "field 'rlFunction'", RelativeLayout.class);
    target.tvAllPick = Utils.findRequiredViewAsType(source, R.id.tv_allPick, "field 'tvAllPick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_allPick, "field 'llAllPick' and method 'onViewClicked'");
    target.llAllPick = Utils.castView(view, R.id.ll_allPick, "field 'llAllPick'", LinearLayout.class);
    llAllPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPick = Utils.findRequiredViewAsType(source, R.id.rl_pick, "field 'rlPick'", RelativeLayout.class);
    // The four toolbar icons follow the same pattern: a typed field, a kept raw view and a
    // debounced forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onViewClicked'");
    target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    ivSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newFolder, "field 'ivNewFolder' and method 'onViewClicked'");
    target.ivNewFolder = Utils.castView(view, R.id.iv_newFolder, "field 'ivNewFolder'", ImageView.class);
    ivNewFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_transList, "field 'ivTransList' and method 'onViewClicked'");
    target.ivTransList = Utils.castView(view, R.id.iv_transList, "field 'ivTransList'", ImageView.class);
    ivTransListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is bound last, and a missing id throws like the others.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first, so the activity no longer holds the views after unbinding.
    target.llContainer = null;
    target.llBack = null;
    target.tvTitle = null;
    target.btEdit = null;
    target.rlTitle = null;
    target.rlFunction = null;
    target.tvAllPick = null;
    target.llAllPick = null;
    target.llCancel = null;
    target.rlPick = null;
    target.ivSort = null;
    target.ivNewFolder = null;
    target.ivUpload = null;
    target.ivTransList = null;
    target.recyclerView = null;

    // Each listener is removed before its raw view is dropped. Every listener holds target, so a
    // view that outlived the binding would otherwise keep the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btEditView.setOnClickListener(null);
    btEditView = null;
    llAllPickView.setOnClickListener(null);
    llAllPickView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    ivSortView.setOnClickListener(null);
    ivSortView = null;
    ivNewFolderView.setOnClickListener(null);
    ivNewFolderView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    ivTransListView.setOnClickListener(null);
    ivTransListView = null;

    // Clearing target last is what makes a second unbind throw.
    this.target = null;
  }
}
