/*
 * Builds a full-width drop-down popup that holds a filter RadioGroup. Checked changes in the group
 * go straight to the hosting SearchResultActivity, so that activity handles the filtering. The
 * constructor inflates contentView before calling initPopupWindow, which depends on it.
 */
package com.zaltaza.wisdom.search.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.zaltaza.wisdom.search.activity.SearchResultActivity;
import com.wbl.wisdom.R;

public class SearchFilterPopup extends PopupWindow {
    private View contentView;
    RadioGroup radioGroup;
    public SearchFilterPopup(SearchResultActivity mContext){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_window_searchresult_filter,null);
        radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_spinner);
        // The activity passed in serves as the RadioGroup.OnCheckedChangeListener.
        radioGroup.setOnCheckedChangeListener(mContext);
        initPopupWindow();
    }

    public void initPopupWindow(){
        this.setContentView(contentView);
        this.setWidth(FrameLayout.LayoutParams.FILL_PARENT);
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup together with
        // setOutsideTouchable, which older Android releases require.
        this.setBackgroundDrawable(new BitmapDrawable());
    }
}
