/*
 * Dims an Activity's window by setting the alpha in its window attributes. One overload restores
 * full alpha when a PopupWindow is dismissed. A separate method attaches a gray placeholder
 * TextView as a list's empty view. When the context is not an Activity, the dimming calls do
 * nothing.
 */
package com.zaltaza.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 弹窗时调暗宿主窗口（context 须为 Activity，否则不调暗），以及给列表加"暂无数据"空视图。
 */
public class WindowUtils {

    /**
     * The alpha used by the popup overload while the popup is showing.
     */
    private static final float DARK_ALPHA = 0.7f;

    /**
     * 把宿主窗口透明度设为 alpha（1 为恢复）。
     */
    public static void setWindowDark(Context context, float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // Changing the attributes object has no effect until it is passed back through
        // setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 与 setWindowDark(context, alpha) 相同；popupWindow 的消失监听不受影响，恢复由调用方负责。
     */
    public static void setWindowDark(Context context, PopupWindow popupWindow, float alpha) {
        setWindowDark(context, alpha);
    }

    /**
     * 调暗宿主窗口，并设置 popupWindow 的消失监听：弹窗消失时恢复亮度。
     * 会替换 popupWindow 原有的消失监听。
     */
    public static void setWindowDark(final Context context, PopupWindow popupWindow) {
        // On dismiss the alpha returns to 1.0, whatever it was before dimming.
        setWindowDark(context, DARK_ALPHA);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The captured context is checked again here, so a non-Activity context makes the
                // restore a no-op as well.
                setWindowDark(context, 1.0f);
            }
        });
    }

    /**
     * 在列表的父布局中加入"暂无数据"文字，作为列表为空时显示的视图。
     */
    public static void setEmptyView(Context context, AbsListView listView) {
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setTextSize(16);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view starts hidden. setEmptyView then switches visibility between the list and this
        // view depending on whether the adapter is empty.
        emptyView.setVisibility(android.view.View.GONE);
        // If the list's parent is not a ViewGroup, the text view never enters the hierarchy and
        // cannot appear. Each call adds another text view to the parent.
        if (listView.getParent() instanceof ViewGroup) {
            ((ViewGroup) listView.getParent()).addView(emptyView);
        }
        listView.setEmptyView(emptyView);
    }
}
