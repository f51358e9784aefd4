package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wbl.wisdom.R;

/**
 * 传输列表编辑底栏: the delete action (tv_window_trans_delete) shown at the bottom while the
 * transfer list is in edit mode. The tap goes to the listener.
 */
public class TransEditPopupWindow extends PopupWindow {

    public TransEditPopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_window_trans_edit, null);
        contentView.findViewById(R.id.tv_window_trans_delete).setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable and not closed by outside taps: the bar stays while the list is edited,
        // and the page's own cancel action closes it.
        setFocusable(false);
        setOutsideTouchable(false);
    }
}
