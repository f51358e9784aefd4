/*
 * Delete popup placed next to a touch point on a message. The content is measured once, at
 * construction, so that showNearAnchor can offset the popup by its own size. The popup is kept on
 * the side of the screen away from the nearest edge, and above the finger when the touch is in the
 * lower two thirds. Only the delete row is wired, to the caller's listener.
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
import android.widget.RelativeLayout;

import com.zaltaza.wisdom.utils.PixelUtil;
import com.wbl.wisdom.R;

/**
 * 消息 删除
 * */
public class MessagePopup extends PopupWindow {

    /**
     * Both sizes are captured as field initializers, before the constructor body runs, and are not
     * refreshed afterwards.
     */
    int windowHeight= PixelUtil.getWindowHeight();
    int windowWidth= PixelUtil.getWindowWidth();
    int contentWidth,contentHeight;

    public RelativeLayout deleteLayout;
    private View contentView;

    public MessagePopup(Context context, View.OnClickListener listener, String content) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_window_message, null);
        // Measuring with UNSPECIFIED gives the layout's natural size before the window exists,
        // which showNearAnchor needs.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentWidth=contentView.getMeasuredWidth();
        contentHeight=contentView.getMeasuredHeight();

        deleteLayout = (RelativeLayout) contentView.findViewById(R.id.rl_delete);
        deleteLayout.setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 显示PopupWindow到pos
     * */
    public void showNearAnchor(View rootView, int anchorX, int anchorY){
        float pointX=anchorX;
        float pointY=anchorY;
        // In the left half, the popup goes 20 px to the right of the anchor, and in the lower two
        // thirds it is raised by its height plus 20. In the right half, it ends 20 px to the left
        // of the anchor and is raised by its height only. Example with a 1080x1920 window and a
        // 300x200 popup: anchor (300, 1000) gives (320, 780), and anchor (800, 300) gives (480,
        // 300).
        if (anchorX <= windowWidth/2){
            pointX=anchorX+20;
            if (anchorY>=windowHeight/3){
                pointY=anchorY-contentHeight-20;
            }
        }else {
            pointX=anchorX-contentWidth-20;
            if (anchorY>=windowHeight/3){
                pointY=anchorY-contentHeight;
            }
        }
        // NO_GRAVITY makes the coordinates offsets from the window's top-left corner.
        showAtLocation(rootView, Gravity.NO_GRAVITY, (int)pointX, (int)pointY);
    }
}
