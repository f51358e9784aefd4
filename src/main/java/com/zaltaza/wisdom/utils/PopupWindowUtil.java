package com.zaltaza.wisdom.utils;

import android.view.View;

/**
 * 计算 PopupWindow 的显示位置（配合 showAtLocation(.., Gravity.TOP | Gravity.START, x, y)）：
 * 以触点为准，下方放得下就显示在触点下方，否则显示在上方；右侧放不下就向左展开。
 */
public class PopupWindowUtil {

    /**
     * @param anchorView   触发的视图
     * @param contentView  弹窗内容
     * @param screenHeight 屏幕高度
     * @param width        弹窗宽度（未测量时可为 0，此时用内容测得的宽度）
     * @param touchX       触点的屏幕 x
     * @param touchY       触点的屏幕 y
     * @return {x, y}
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView, int screenHeight, int width, int touchX, int touchY) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = Math.max(width, contentView.getMeasuredWidth());
        int screenWidth = anchorView.getResources().getDisplayMetrics().widthPixels;
        return position(screenWidth, screenHeight, windowWidth, windowHeight, touchX, touchY);
    }

    /**
     * @param rootView    弹窗所在窗口中的任一视图
     * @param contentView 弹窗内容
     * @param anchorX     触点的屏幕 x
     * @param anchorY     触点的屏幕 y
     * @return {x, y}
     */
    public static int[] calculatePopWindowPos(View rootView, View contentView, int anchorX, int anchorY) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        int screenWidth = rootView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = rootView.getResources().getDisplayMetrics().heightPixels;
        return position(screenWidth, screenHeight, windowWidth, windowHeight, anchorX, anchorY);
    }

    private static int[] position(int screenWidth, int screenHeight, int windowWidth, int windowHeight, int x, int y) {
        int[] pos = new int[2];
        if (x + windowWidth > screenWidth) {
            pos[0] = Math.max(0, x - windowWidth);
        } else {
            pos[0] = x;
        }
        if (y + windowHeight > screenHeight) {
            pos[1] = Math.max(0, y - windowHeight);
        } else {
            pos[1] = y;
        }
        return pos;
    }
}
