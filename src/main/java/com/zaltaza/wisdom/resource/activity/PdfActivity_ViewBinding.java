/*
 * Binds PdfActivity's view fields from a root view and routes taps on the collect, discuss,
 * download and more icons to its onViewClicked. Each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind nulls the target's fields and these references
 * and can run only once.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class PdfActivity_ViewBinding<T extends PdfActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the other three view fields below serve the same
   * purpose.
   */
  private View viewIvCollect;

  private View viewIcDiscuss;

  private View viewIvDownLoad;

  private View viewIvMore;

  @UiThread
  public PdfActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup so one view can be cast into the target's field and also
    // receive a listener.
    View view;
    target.customPageTitleView = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customPageTitleView'", CustomPageTitleView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // findRequiredView throws, quoting the description, if the id is absent; castView then checks
    // the type, so a wrong view class fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    // DebouncingOnClickListener ignores clicks that follow right after an accepted one, so a fast
    // double tap calls onViewClicked once, e.g. sending a single collect request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_discuss, "field 'icDiscuss' and method 'onViewClicked'");
    target.icDiscuss = Utils.castView(view, R.id.ic_discuss, "field 'icDiscuss'", ImageView.class);
    viewIcDiscuss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_downLoad, "field 'ivDownLoad' and method 'onViewClicked'");
    target.ivDownLoad = Utils.castView(view, R.id.iv_downLoad, "field 'ivDownLoad'", ImageView.class);
    viewIvDownLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customPageTitleView = null;
    target.pdfView = null;
    target.llEmpty = null;
    target.ivCollect = null;
    target.icDiscuss = null;
    target.ivDownLoad = null;
    target.ivMore = null;

    // Removing each listener drops the anonymous class that holds the target activity, then the
    // view reference itself is cleared.
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIcDiscuss.setOnClickListener(null);
    viewIcDiscuss = null;
    viewIvDownLoad.setOnClickListener(null);
    viewIvDownLoad = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;

    this.target = null;
  }
}
