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
 * 资源详情底部弹窗: collect (or cancel the collection), download and cancel. The three taps go to
 * the listener, which tells them apart by id (tv_collect, tv_downLoad, tv_cancel).
 */
public class CollectPopupWindow extends PopupWindow {

    /**
     * collected is the detail screen's isCollect == 0: the resource screens read isCollect 0 as
     * collected (they send action 0 to collect and then set isCollect to 0).
     */
    public CollectPopupWindow(Context context, View.OnClickListener listener, boolean collected) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_window_collect, null);
        TextView collectView = (TextView) contentView.findViewById(R.id.tv_collect);
        // The collect entry offers the opposite of the current state.
        collectView.setText(collected ? "取消收藏" : "收藏");
        collectView.setOnClickListener(listener);
        contentView.findViewById(R.id.tv_downLoad).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable with outside touch, so back or a tap outside closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_show_bottom);
    }
}
