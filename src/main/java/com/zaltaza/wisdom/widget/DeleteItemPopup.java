/*
 * Small delete popup placed near a touch point. The whole inflated layout is one click target for
 * the caller's listener, and showAtPosition asks PopupWindowUtil for coordinates before showing
 * it.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaltaza.wisdom.utils.PopupWindowUtil;
import com.wbl.wisdom.R;

/**
 * 删除项弹窗
 * */
public class DeleteItemPopup extends PopupWindow{

    private View contentView;

    public DeleteItemPopup(Context context, View.OnClickListener listener) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_window_delete_item, null);
        // The listener is set on the root view, so a tap anywhere in the popup counts.
        contentView.setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置PopupWindow可获得焦点
        setFocusable(true);
        //设置PopupWindow外部可触摸
        setOutsideTouchable(true);

    }
    /**
     * 显示PopupWindow到pos
     * */
    public void showAtPosition(View rootView, int anchorX, int anchorY){
        // The helper gets the content view and the anchor point. Its array is read as x at index 0
        // and y at index 1, and the values are applied from the window's top-left corner because
        // of TOP | START gravity.
        int[] pos= PopupWindowUtil.calculatePopWindowPos(rootView, contentView, anchorX, anchorY);
        showAtLocation(rootView, Gravity.TOP | Gravity.START, pos[0], pos[1]);
    }
}
