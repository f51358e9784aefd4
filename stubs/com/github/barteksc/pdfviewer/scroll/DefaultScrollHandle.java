/*
 * Shows the page number in a label pinned to the PDFView's top right; unlike the library's handle,
 * this stub neither follows the scroll position nor can be dragged to scroll.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Stand-in for barteksc AndroidPdfViewer DefaultScrollHandle (JCenter only, not served): a page-number
 * label at the right edge of the PDFView.
 */
public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {

    private final TextView mTextView;
    private PDFView mPdfView;

    public DefaultScrollHandle(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setTextSize(16);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setBackgroundColor(0x22000000);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mTextView.setPadding(padding, padding, padding, padding);
        addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        if (mPdfView == pdfView) {
            return;
        }
        destroyLayout();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_TOP);
        pdfView.addView(this, params);
        mPdfView = pdfView;
    }

    @Override
    public void destroyLayout() {
        if (mPdfView != null) {
            mPdfView.removeView(this);
            mPdfView = null;
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        mTextView.setText(String.valueOf(pageNum));
    }
}
