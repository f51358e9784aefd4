/*
 * Shows three sort entries in a full-width popup that handles its own clicks. show colours the
 * entry matching the current code and drops the popup under the anchor. onClick maps the tapped id
 * to a code, dismisses the popup, then passes the code to the listener registered with
 * setOnSortSelectedListener.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wbl.wisdom.R;

/**
 * 资源列表排序弹窗, dropped under its anchor: latest ("3"), overall ("1") or rating ("2"). A tap
 * closes the popup and reports the chosen gear to the OnSortSelectedListener.
 */
public class SortPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Codes are strings, and both show and onClick compare against these constants, so the values
     * passed in and reported out are the same set.
     */
    public static final String SORT_COMPREHENSIVE = "1";
    public static final String SORT_RATING = "2";
    public static final String SORT_LATEST = "3";

    private static final int COLOR_SELECTED = 0xFF1C9CFF;
    private static final int COLOR_NORMAL = 0xFF333333;

    private TextView latestView;
    private TextView comprehensiveView;
    private TextView ratingView;
    private OnSortSelectedListener onSortSelectedListener;

    public SortPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_window_sort_resource, null);
        latestView = (TextView) contentView.findViewById(R.id.tv_sort_latest);
        comprehensiveView = (TextView) contentView.findViewById(R.id.tv_sort_comprehensive);
        ratingView = (TextView) contentView.findViewById(R.id.tv_sort_rating);
        latestView.setOnClickListener(this);
        comprehensiveView.setOnClickListener(this);
        ratingView.setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.onSortSelectedListener = listener;
    }

    /**
     * Shows the popup under anchor with the entry of sortType highlighted.
     */
    public void show(View anchor, String sortType) {
        // Each entry is tested on its own, so a sortType matching none of the three, or null,
        // leaves all three in the normal colour.
        latestView.setTextColor(SORT_LATEST.equals(sortType) ? COLOR_SELECTED : COLOR_NORMAL);
        comprehensiveView.setTextColor(SORT_COMPREHENSIVE.equals(sortType) ? COLOR_SELECTED : COLOR_NORMAL);
        ratingView.setTextColor(SORT_RATING.equals(sortType) ? COLOR_SELECTED : COLOR_NORMAL);
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        String gear = null;
        int id = v.getId();
        if (id == R.id.tv_sort_latest) {
            gear = SORT_LATEST;
        } else if (id == R.id.tv_sort_comprehensive) {
            gear = SORT_COMPREHENSIVE;
        } else if (id == R.id.tv_sort_rating) {
            gear = SORT_RATING;
        }
        // The popup closes on any tap before the listener runs, so the callback finds it already
        // dismissed. An id outside the three leaves gear null, and nothing is reported.
        dismiss();
        if (gear != null && onSortSelectedListener != null) {
            onSortSelectedListener.onSortChanged(gear);
        }
    }

    /**
     * Receives "1", "2" or "3", only after a tap and only if a listener is set.
     */
    public interface OnSortSelectedListener {
        void onSortChanged(String gear);
    }
}
