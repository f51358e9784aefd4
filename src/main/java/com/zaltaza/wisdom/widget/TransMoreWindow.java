/*
 * Inflates a one-entry wrap-content popup whose delete text depends on the list type and whose tap
 * goes to the caller's listener. It is focusable and outside-touchable, so back or an outside tap
 * dismisses it.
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
 * 传输列表更多菜单: the delete entry (tv_window_trans_delete) of the download list (type 1) or
 * the upload list (type 2). The tap goes to the listener.
 */
public class TransMoreWindow extends PopupWindow {

    public TransMoreWindow(Context context, View.OnClickListener listener, int type) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_window_trans_more, null);
        TextView deleteView = (TextView) contentView.findViewById(R.id.tv_window_trans_delete);
        // Only type 1 gets the download text; every other value, not just 2, gets the upload text.
        deleteView.setText(type == 1 ? "删除下载记录" : "删除上传记录");
        deleteView.setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
