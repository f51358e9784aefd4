/*
 * Full-width bottom popup showing one piece of text that works as a button. The caller supplies
 * the text and a click listener, and the constructor wires both and sets up the window, which
 * slides in with the bottom-show style.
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

import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

/**
 * 收藏弹窗
 * */
public class CollectionPopup extends PopupWindow {

    private TextView contentTextView;
    private View contentView;

    public CollectionPopup(Context context, View.OnClickListener listener, String content){
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_window_collection, null);
        initContent(listener, content);
        /*背景设为透明色*/
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable, so key focus stays with the screen beneath it.
        setFocusable(false);
        setAnimationStyle(R.style.window_show_bottom);
    }

    /**
     * The text is filled through CommonUtil.setTextViewData, and only the text view gets the
     * listener; taps elsewhere in the layout are not sent to it.
     */
    private void initContent(View.OnClickListener listener, String content) {
        contentTextView = (TextView) contentView.findViewById(R.id.tv_content);
        CommonUtil.setTextViewData(contentTextView, content);
        contentTextView.setOnClickListener(listener);
    }

}
