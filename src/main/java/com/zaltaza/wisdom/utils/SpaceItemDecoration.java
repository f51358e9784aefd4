/*
 * Gives each RecyclerView item a margin of space pixels on the left, right and bottom, and gives
 * the item at position 0 a top margin as well.
 */
package com.zaltaza.wisdom.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距（像素）：每项左、右、下留 space，第一项上方也留 space。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Later items get no top offset, so the gap between two items is one space and not two.
        // For example, space 10 leaves 10 px between items.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
