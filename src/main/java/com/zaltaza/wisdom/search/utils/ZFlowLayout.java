/*
 * Lays children out left to right and wraps to a new row when the next child, counted with its
 * horizontal margins, would pass the available width. onMeasure measures every child and, unless a
 * dimension is EXACTLY, reports the widest row and the summed row heights. onLayout regroups the
 * children into the rows and lineHeights fields, then places each row under the previous one. Both
 * passes cast child params to MarginLayoutParams, which generateLayoutParams supplies for children
 * inflated from XML.
 */
package com.zaltaza.wisdom.search.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 0 先测量
 * 1 再摆放
 */
public class ZFlowLayout extends ViewGroup {

    /**
     * 记录每一行的View的集合
     * 记录每一行的高度
     */

    private List<List<View>> rows = new ArrayList<>();
    /**
     * Entry i holds the height of rows entry i. Both lists are rebuilt on every onLayout call.
     */
    private List<Integer> lineHeights = new ArrayList<>();

    public ZFlowLayout(Context context) {
        this(context, null);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 任何一个ViewGroup都活得容纳它的父ViewGroup所分配给它的宽和高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得ZFlowLayout所获得的父布局所给与的宽和高的理论值
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // This holds the measure mode, not a size. The same applies to measureHeight.
        int measureWidth = MeasureSpec.getMode(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 根据孩子的测量结果确定自己的大小
        // 1-获得所有孩子的个数，获得自己
        int chidrenCount = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int summaryWidth = 0;
        int summaryHeight = 0;
        // 2-将所有孩子按照一行一行摆放，需要找到每一行多有的孩子和这一行的宽度和高度
        for (int i = 0; i < chidrenCount; i++) {
            // 2.1 确定一个孩子及其宽和高
            View childAt = getChildAt(i);
            // 对孩子进行测量
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childAt.getLayoutParams();
            // A child's footprint includes its margins. A child measured 100 wide with 8 left and
            // 8 right margin counts as 116.
            int childWidth = childAt.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childAt.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 2.2 超过横向最大值,开启下一行
            if (lineWidth + childWidth > mWidth) {
                // 2.2.1 与目前的总宽度比较，取较大值，是这些行中最宽的一行
                summaryWidth = Math.max(summaryWidth, lineWidth);
                // 2.2.1 重置lineWidth
                lineWidth = childWidth;
                // 2.2.2 叠加行高
                summaryHeight += lineHeight;
                // 2.2.3 开启记录下一行
                lineHeight = childHeight;
            } else {
                // 2.3 没有超过开启下一行,因为存在childHeight有不一致的情况,所以需要比较每一个子View的高度,记录该行高度最大值
                lineHeight = Math.max(lineHeight, childHeight);
                // 累加至lineWidht
                lineWidth += childWidth;
            }
            // 2.4 如果正好是最后一个，则要累加最后一行的高和宽
            if (i == chidrenCount - 1) {
                // The last row never meets the wrap check, so it is added here. With no children
                // the loop is skipped and both totals stay 0.
                summaryWidth = Math.max(lineWidth, summaryWidth);
                summaryHeight += lineHeight;
            }
        }

        // For any mode other than EXACTLY, the content size is reported unclamped. With width 300
        // and footprints 120x40, 120x50 and 120x30, the first two share a row 240 wide and 50
        // high, and the third wraps, giving 240 x 80.
        setMeasuredDimension((measureWidth == MeasureSpec.EXACTLY) ? mWidth : summaryWidth,
                (measureHeight == MeasureSpec.EXACTLY) ? mHeight : summaryHeight);
    }

    // 由于每个子View存在高度不一致,所以需要实现摆放子View
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout can run many times, and without clearing the lists, rows would pile up across
        // passes.
        rows.clear();
        lineHeights.clear();
        // 获得当前ViewGroup的宽度
        int mWidth = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        // 记录当前行的views
        List<View> lineViews = new ArrayList<>();
        int plantformChildCount = getChildCount();
        for (int i = 0; i < plantformChildCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 判断是否需求摆放开始换行
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > mWidth) {
                // The current row is closed before this child joins the next one. If the very
                // first child is already too wide, an empty row with height 0 is stored before it.
                lineHeights.add(lineHeight);
                rows.add(lineViews);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }
            // GONE children still count toward row width and height here, even though they are
            // skipped when placed.
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // 记录最后一行
        lineHeights.add(lineHeight);
        // The final row is stored after the loop. With no children this stores one empty row of
        // height 0.
        rows.add(lineViews);

        // 实现子View摆放
        // 摆放控件 0 确定left,top的位置
        int left = 0, top = 0;

        // 得到总行数
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            // 当前行的所有的View
            lineViews = rows.get(i);
            lineHeight = lineHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // A skipped child does not advance left, so the next visible child takes its
                // place.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // The child is offset by its own left and top margins, and left then advances by
                // its full footprint.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);
                left += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            }
            left = 0;
            // The next row starts below the tallest footprint of this row.
            top += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning MarginLayoutParams for XML-inflated children is what makes the casts in
        // onMeasure and onLayout hold.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
