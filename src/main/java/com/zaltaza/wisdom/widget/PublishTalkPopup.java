/*
 * Bottom sheet for starting a discussion post. It has rows for taking a photo, picking an image,
 * picking a video and cancelling, all sent to one listener that branches on the view id.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zaltaza.wisdom.utils.WindowUtils;
import com.wbl.wisdom.R;

/**
 * 发布讨论
 * */
public class PublishTalkPopup extends PopupWindow {

    private View contentView;
    public PublishTalkPopup(Context context,View.OnClickListener listener){
        super(context);

        // The cancel row is wired like the other three, so closing the popup on it is left to the
        // listener.
        contentView= LayoutInflater.from(context).inflate(R.layout.layout_window_publish_talk,null);
        ((LinearLayout)contentView.findViewById(R.id.ll_take)).setOnClickListener(listener);
        ((LinearLayout)contentView.findViewById(R.id.ll_pick_img)).setOnClickListener(listener);
        ((LinearLayout)contentView.findViewById(R.id.ll_pick_video)).setOnClickListener(listener);
        ((LinearLayout)contentView.findViewById(R.id.ll_cancel)).setOnClickListener(listener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.window_show_bottom);
        // The dimming is applied inside the constructor, before the caller shows the popup. This
        // class registers no dismiss listener of its own.
        WindowUtils.setWindowDark(context, this);
    }
}
