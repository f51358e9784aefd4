/*
 * Fills the scroll view's single LinearLayout child with item views from a
 * HorizontalPortraitAdapter, adding no more than fit across the view's measured width, and reports
 * taps together with the item's adapter position. setAdapter measures one sample item to learn the
 * child size and how many fit on one screen. addItems then rebuilds the container and records each
 * view's index in viewPositions, which onClick looks up.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zaltaza.wisdom.mine.adapter.HorizontalPortraitAdapter;

import java.util.HashMap;
import java.util.Map;

public class CustomHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    private String logTag = CustomHorizontalScrollView.class.getSimpleName();
    /**
     * 布局中包裹的LinearLayout
     */
    private LinearLayout container;

    /**
     * 子View的宽，高
     */
    private int childWidth,childHeight;

    /**
     * 数据适配器
     */
    private HorizontalPortraitAdapter adapter;

    /**
     * 每屏幕最多显示count个图标
     */
    private int countOneScreen;

    /**
     * measured width of this view
     */
    private int screenWidth;

    private OnItemClickListener onItemClickListener;

    /**
     * Maps each view added by addItems to its adapter index; cleared and refilled together with
     * the container.
     */
    private Map<View,Integer> viewPositions = new HashMap<View,Integer>();
    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first child is read again after every measure pass.
        container = (LinearLayout) getChildAt(0);

    }

    /**
     * The width used is this view's measured width at call time; the screenWidth argument is not
     * read. Before measurement that width is 0, giving countOneScreen 0 and no items.
     */
    public void setAdapter(HorizontalPortraitAdapter adapter , int screenWidth){
        this.adapter = adapter;
        this.screenWidth = getMeasuredWidth();
        Log.e(logTag,"screenWidth:"+screenWidth);
        container = (LinearLayout) getChildAt(0);
        // Position 0 is inflated only as a measuring sample; addItems removes it from the
        // container.
        final View view = adapter.getView(0,null,container);
        container.addView(view);
        //计算每个子View的高与宽
        if (childWidth ==0 && childHeight == 0){
            // An UNSPECIFIED spec with size 0 lets the item report its natural size.
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(width,height);
            childWidth = view.getMeasuredWidth();
            childHeight = view.getMeasuredHeight();
            Log.e(logTag,view.getMeasuredWidth() + ","+view.getMeasuredHeight() );
            childHeight = view.getMeasuredHeight();
            // Integer division, e.g. 1080 px wide and 200 px children give 5 per screen.
            countOneScreen = screenWidth / childWidth;
            Log.e(logTag,"mCountOneScreen = "+countOneScreen +" ," + "mChildWidth = " + childWidth);
        }
        // E.g. with 5 fitting and an adapter of 3, only 3 items are added.
        if (countOneScreen < adapter.getCount()) {
            addItems(countOneScreen);
        } else {
            addItems(adapter.getCount());
        }

    }

    public void addItems(int count) {
        container = (LinearLayout) getChildAt(0);
        // Emptied first so that repeated calls do not duplicate views.
        container.removeAllViews();
        viewPositions.clear();
        for (int i = 0; i < count; i++) {
            View v = adapter.getView(i,null,container);
            v.setOnClickListener(this);
            container.addView(v);
            viewPositions.put(v,i);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener!=null){
            // Only views from addItems carry this listener, so the lookup finds their index.
            onItemClickListener.onItemClick(v,viewPositions.get(v));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}
