package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for barteksc AndroidPdfViewer OnPageErrorListener (JCenter only, not served).
 */
public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
