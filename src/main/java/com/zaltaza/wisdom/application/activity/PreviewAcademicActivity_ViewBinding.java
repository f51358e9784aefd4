/*
 * Binds the title bar, PDF view and empty view of the document preview screen into the target
 * activity and clears them on unbind. Each lookup throws if the id is missing or the widget has
 * the wrong class.
 */
package com.zaltaza.wisdom.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class PreviewAcademicActivity_ViewBinding<T extends PreviewAcademicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PreviewAcademicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups are independent of each other, so their order does not matter.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.pdfView = null;
    target.llEmpty = null;

    this.target = null;
  }
}
