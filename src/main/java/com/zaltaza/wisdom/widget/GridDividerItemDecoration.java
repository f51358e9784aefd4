/*
 * Spaces items in a RecyclerView grid so the gaps between columns and rows equal dividerSize, and
 * paints those gaps with a solid color beneath the items. getItemOffsets splits the horizontal gap
 * so every column gives up the same width, and it drops the right inset on the rightmost column
 * and the bottom inset on the last row. The edge helpers branch on GridLayoutManager and on
 * StaggeredGridLayoutManager orientation, and the span count comes from those same two managers.
 */
package com.zaltaza.wisdom.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels between neighbouring items.
     */
    private int dividerSize;
    private Paint dividerPaint;
    public GridDividerItemDecoration(int dividerSize, @ColorInt int dividerColor) {
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        // FILL makes drawRect paint solid strips.
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect; the set call below replaces every side.
        super.getItemOffsets(outRect, view, parent, state);
        //获取子View位置信息
        int childAdapterPosition = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        //列数
        int spanCount = getSpanCount(parent);
        //总个数
        int childCount = parent.getAdapter().getItemCount();
        //是否在最底部
        boolean isBottom = isBottomEdge(parent, childAdapterPosition, spanCount, childCount);
        //是否在最右侧
        boolean isRight = isRightEdge(parent, childAdapterPosition, spanCount , childCount);

        //总的Item需要向右偏移量 = [(列数-1) * 间隙] / 列数
        int spaceSize = (spanCount - 1) * dividerSize / spanCount;

        //当前Item需要向左偏移量 = 当前所在列数 * (间隙 - spaceSize)
        int leftOffset = (childAdapterPosition % spanCount) * (dividerSize - spaceSize);

        // E.g. 3 columns and dividerSize 12: spaceSize is 2*12/3 = 8; column 0 gets left 0 and
        // right 8, column 1 gets left 4 and right 4, column 2 gets left 8 and right 0. Each gap
        // sums to 12 and each column loses 8. The column comes from position % spanCount, which
        // assumes each item spans one column.
        outRect.set(leftOffset,
                0,
                isRight?0:(spaceSize - leftOffset),
                isBottom?0:dividerSize);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // ItemDecoration.onDraw paints before the item views draw, so the strips sit beneath the
        // items.
        drawDividers(c,parent);
    }

    private void drawDividers(Canvas c, RecyclerView parent) {
        // Counts only the children currently laid out, not the adapter's items.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams callParam = (RecyclerView.LayoutParams)childView.getLayoutParams();
            final int left = childView.getLeft();
            final int right = childView.getRight();
            // A horizontal strip as wide as the child, starting below its bottom margin.
            final int top = childView.getBottom() + callParam.bottomMargin;
            final int bottom = top + dividerSize;
            if(dividerPaint != null){
                c.drawRect(left,top,right,bottom,dividerPaint);
            }
            final int top2 = childView.getTop();
            // The vertical strip runs dividerSize past the child's bottom so it also fills the
            // corner where it meets the horizontal strip.
            final int bottom2 = childView.getBottom() + dividerSize;
            final int left2 = childView.getRight() + callParam.rightMargin;
            final int right2 = left2 + dividerSize;
            if(dividerPaint != null){
                c.drawRect(left2,top2,right2,bottom2,dividerPaint);
            }
        }
    }

    /**
     * 是否是最右边一个或者一列
     */
    private boolean isRightEdge(RecyclerView parent,int postion,int spanCount,int childCount){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            // In a grid, every spanCount-th position is rightmost, e.g. 2, 5 and 8 with 3 columns.
            if ((postion+1)%spanCount == 0){
                return true;
            }
        }else if (layoutManager instanceof StaggeredGridLayoutManager){
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL){
                if ((postion+1)%spanCount == 0){
                    return true;
                }
            }else{
                // Drops the incomplete final group, e.g. 10 items over 3 spans gives 9, so only
                // position 9 counts.
                childCount = childCount - childCount%spanCount;
                if (postion>=childCount){
                    return true;
                }

            }
        }

        return false;
    }
    /**
     * 是否是最后一个或一列
     */
    private boolean isBottomEdge(RecyclerView parent,int position ,int spanCount,int childCount){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            // Row count rounded up, e.g. 7 items in 3 columns gives 3 rows, so only position 6
            // (row 6/3+1 = 3) is on the bottom.
            childCount = childCount%spanCount == 0 ? childCount/spanCount: childCount/spanCount+1;
            if (childCount == (position/spanCount) +1){
                return true;
            }
        }else if (layoutManager instanceof StaggeredGridLayoutManager){
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL){
                // E.g. 7 items over 3 spans gives 6, so only position 6 counts as bottom.
                childCount = childCount - childCount%spanCount;
                if (position >=childCount){
                    return true;
                }
            }else{
                if ((position+1)%spanCount == 0){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 是否是第一个
     * @param parent RecyclerView
     * @param pos 位置
     * @param spanCount 列数
     * @param childCount 总共个数
     * @return true: 是， false: 不是
     */
    private boolean isTopEdge(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            // In a grid, true exactly for positions in the first row, pos below spanCount.
            if((pos / spanCount) + 1  == 1){
                return true;
            }
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL){
                childCount = childCount - childCount % spanCount;
                if(pos >= childCount){
                    return true;
                }
            }else {
                if((pos +1) % spanCount == 0){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 获取列数
     */
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the manager is neither grid type.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
