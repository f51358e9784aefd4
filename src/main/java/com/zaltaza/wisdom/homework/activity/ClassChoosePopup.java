/*
 * Builds a full-width, content-high popup window from an inflated class-choice layout and exposes
 * its RecyclerView so the owning activity can attach a list adapter and item clicks. The
 * constructor inflates the layout first, then initPopup applies the window settings to it.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wbl.wisdom.R;

/**
 * 自定义popupWindow，显示班级选择
 */

public class ClassChoosePopup extends PopupWindow {
    private View contentView;
    /**
     * Package-visible so the activity fills it after the popup is built.
     */
    RecyclerView classRecyclerView;


    public ClassChoosePopup(ReleaseTaskActivity activity) {
        //绑定布局
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_window_chooseclass, null);
        classRecyclerView = (RecyclerView) contentView.findViewById(R.id.chooseClassPopWindow);
        initPopup();

    }

    public void initPopup() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

    }


}
