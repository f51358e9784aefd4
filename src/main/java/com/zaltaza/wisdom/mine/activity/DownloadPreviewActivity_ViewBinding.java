/*
 * Connects the title bar, PDF viewer, empty-state layout and its text in DownloadPreviewActivity's
 * layout to the matching fields by id. Each lookup goes through Utils.findRequiredViewAsType,
 * which requires the view to exist with the given type. unbind clears the four fields and the
 * stored target, so it can succeed only once.
 */
package com.zaltaza.wisdom.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class DownloadPreviewActivity_ViewBinding<T extends DownloadPreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitle = null;
    target.pdfView = null;
    target.llEmpty = null;
    target.tvEmpty = null;
  }
}
