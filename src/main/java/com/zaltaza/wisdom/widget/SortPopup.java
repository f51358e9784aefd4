/*
 * Builds a small wrap-content popup with two sort entries whose clicks go straight to the caller's
 * listener; the popup itself neither changes the sort nor dismisses on a tap. updateSortType
 * colours the entry that matches the current type, once from the constructor and again whenever
 * the caller passes a new type.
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
 * 网盘排序弹窗: sort by time (tv_sort_time, type "0") or by file name (tv_sort_fileName, type
 * "1"). The taps go to the listener; the current type is shown highlighted.
 */
public class SortPopup extends PopupWindow {

    private static final String SORT_BY_TIME = "0";
    private static final int COLOR_SELECTED = 0xFF1C9CFF;
    private static final int COLOR_NORMAL = 0xFF333333;

    private TextView timeView;
    private TextView nameView;

    public SortPopup(Context context, View.OnClickListener listener, String sortType) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_window_sort, null);
        timeView = (TextView) contentView.findViewById(R.id.tv_sort_time);
        nameView = (TextView) contentView.findViewById(R.id.tv_sort_fileName);
        timeView.setOnClickListener(listener);
        nameView.setOnClickListener(listener);
        // The two views must be found before this call, because updateSortType writes to both
        // fields.
        updateSortType(context, sortType);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Highlights the entry of sortType: "0" time, anything else file name.
     */
    public void updateSortType(Context context, String sortType) {
        // Any value other than "0", null included, highlights the file-name entry. Calling equals
        // on the constant means a null sortType needs no check.
        boolean byTime = SORT_BY_TIME.equals(sortType);
        timeView.setTextColor(byTime ? COLOR_SELECTED : COLOR_NORMAL);
        nameView.setTextColor(byTime ? COLOR_NORMAL : COLOR_SELECTED);
    }
}
