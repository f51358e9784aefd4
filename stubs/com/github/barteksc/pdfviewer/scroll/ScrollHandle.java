package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Stand-in for barteksc AndroidPdfViewer ScrollHandle (JCenter only, not served): the handle a PDFView
 * attaches and keeps informed of the current page.
 */
public interface ScrollHandle {

    void setupLayout(PDFView pdfView);

    void destroyLayout();

    /**
     * @param pageNum the current page, from 1
     */
    void setPageNum(int pageNum);
}
