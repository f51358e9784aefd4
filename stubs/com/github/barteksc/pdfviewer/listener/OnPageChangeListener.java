package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for barteksc AndroidPdfViewer OnPageChangeListener (JCenter only, not served).
 */
public interface OnPageChangeListener {

    /**
     * @param page      the new page, from 0
     * @param pageCount the number of pages of the document
     */
    void onPageChanged(int page, int pageCount);
}
