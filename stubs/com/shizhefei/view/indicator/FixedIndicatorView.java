/*
 * Lays the adapter's tab views out in one row, marks and styles the selected one, and draws the
 * scroll bar's view by hand in dispatchDraw, shifting it between neighbouring tabs by the pager's
 * scroll offset; IndicatorViewPager feeds page scrolls and page changes into this state.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for shizhefei ViewPagerIndicator 1.1.x (not served by any registry): only what this app calls.
 * A horizontal row of the adapter's tab views that all fit the width (split equally, by weight, or wrapped).
 * A click on a tab selects it and reports it; the selected tab is marked selected (View.setSelected) and
 * styled as selected as soon as the selection moves, also while a bound pager still settles on its page;
 * the scroll bar is drawn under the selected tab and follows the pager while it scrolls; the transition
 * listener styles every tab by its select percent.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    public static final int SPLITMETHOD_EQUALS = 0;
    public static final int SPLITMETHOD_WEIGHT = 1;
    public static final int SPLITMETHOD_WRAP = 2;

    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int splitMethod = SPLITMETHOD_EQUALS;
    private int selectedItem;
    private int preSelectedItem = -1;
    private int scrollPosition;
    private float scrollOffset;
    private final List<View> itemViews = new ArrayList<>();

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildItems();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        buildItems();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    private void buildItems() {
        List<View> old = new ArrayList<>(itemViews);
        removeAllViews();
        itemViews.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < old.size() ? old.get(i) : null;
            View itemView = adapter.getView(i, convertView, this);
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            itemViews.add(itemView);
            addView(itemView, createItemParams(itemView));
        }
        if (selectedItem >= count) {
            selectedItem = count > 0 ? count - 1 : 0;
        }
        scrollPosition = selectedItem;
        scrollOffset = 0;
        markSelected();
        applyTransitions();
        requestLayout();
        invalidate();
    }

    private LayoutParams createItemParams(View itemView) {
        LayoutParams params;
        if (splitMethod == SPLITMETHOD_EQUALS) {
            params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        } else if (splitMethod == SPLITMETHOD_WEIGHT) {
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        } else {
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ViewGroup.LayoutParams given = itemView.getLayoutParams();
        if (given instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) given;
            params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        return params;
    }

    /** SPLITMETHOD_EQUALS (default), SPLITMETHOD_WEIGHT or SPLITMETHOD_WRAP. */
    public void setSplitMethod(int splitMethod) {
        this.splitMethod = splitMethod;
        for (View itemView : itemViews) {
            itemView.setLayoutParams(createItemParams(itemView));
        }
        requestLayout();
    }

    public int getSplitMethod() {
        return splitMethod;
    }

    private void onItemClick(int position) {
        int pre = selectedItem;
        if (onItemSelectedListener != null) {
            // A bound pager turns to the page and selects the tab back through onPageSelected.
            onItemSelectedListener.onItemSelected(getItemView(position), position, pre);
        }
        if (selectedItem != position) {
            setCurrentItem(position, true);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        applyTransitions();
    }

    public OnTransitionListener getOnTransitionListener() {
        return onTransitionListener;
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0 && (item < 0 || item >= count)) {
            return;
        }
        if (item != selectedItem) {
            preSelectedItem = selectedItem;
        }
        selectedItem = item;
        // The selection moves now; a drag still under way restyles the tabs through onPageScrolled.
        scrollPosition = item;
        scrollOffset = 0;
        markSelected();
        applyTransitions();
        invalidate();
    }

    private void markSelected() {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setSelected(i == selectedItem);
        }
    }

    @Override
    public int getCurrentItem() {
        return selectedItem;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectedItem;
    }

    @Override
    public View getItemView(int item) {
        if (item < 0 || item >= itemViews.size()) {
            return null;
        }
        return itemViews.get(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        applyTransitions();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrollPosition = selectedItem;
            scrollOffset = 0;
            applyTransitions();
            invalidate();
        }
    }

    private void applyTransitions() {
        if (onTransitionListener == null) {
            return;
        }
        for (int i = 0; i < itemViews.size(); i++) {
            float percent = 0;
            if (i == scrollPosition) {
                percent = 1 - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            }
            onTransitionListener.onTransition(itemViews.get(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawScrollBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!behind) {
            drawScrollBar(canvas);
        }
    }

    private void drawScrollBar(Canvas canvas) {
        if (scrollBar == null || itemViews.isEmpty()) {
            return;
        }
        int position = Math.max(0, Math.min(scrollPosition, itemViews.size() - 1));
        View current = itemViews.get(position);
        float left = current.getLeft();
        float tabWidth = current.getWidth();
        if (scrollOffset > 0 && position + 1 < itemViews.size()) {
            View next = itemViews.get(position + 1);
            left += (next.getLeft() - current.getLeft()) * scrollOffset;
            tabWidth += (next.getWidth() - current.getWidth()) * scrollOffset;
        }
        int barWidth = scrollBar.getWidth((int) tabWidth);
        int barHeight = scrollBar.getHeight(getHeight());
        if (barWidth <= 0 || barHeight <= 0) {
            return;
        }
        View slideView = scrollBar.getSlideView();
        slideView.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        slideView.layout(0, 0, barWidth, barHeight);
        float x = left + (tabWidth - barWidth) / 2f;
        float y;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                y = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                y = (getHeight() - barHeight) / 2f;
                break;
            default:
                y = getHeight() - barHeight;
                break;
        }
        int saved = canvas.save();
        canvas.translate(x, y);
        slideView.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
