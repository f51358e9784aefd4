/*
 * ListView that asks to be as tall as all of its rows, so it shows every row at once rather than
 * scrolling inside a bounded height, and passes scroll changes to an optional listener.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView{

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollListView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec's size field holds 30 bits, so Integer.MAX_VALUE >> 2 is the largest
        // height that fits; AT_MOST with that size lets ListView measure to the sum of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    private OnScrollListener srollListener;
    public interface OnScrollListener {

        public void onScrolled(NoScrollListView scrollView, int x, int y,
                               int oldx, int oldy);
    }

    public void setScrollViewListener(OnScrollListener srollListener) {
        this.srollListener = srollListener;
    }
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Called after the superclass has handled the change; with no listener set, nothing more
        // happens.
        if (srollListener != null) {
            srollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

}
