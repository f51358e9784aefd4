/*
 * Converts dp to pixels and reads the screen size from display metrics, either the system's or
 * those of a given context.
 */
package com.zaltaza.wisdom.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp 与像素换算，以及屏幕宽高（像素）。
 */
public class PixelUtil {

    /**
     * 按系统屏幕密度把 dp 换算为像素（四舍五入）。
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest value: 1.5 dp at density 3 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按 context 的屏幕密度把 dp 换算为像素（四舍五入）。
     */
    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWindowWidth() {
        // Reads the system resources, so no context is needed.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getWindowHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }
}
