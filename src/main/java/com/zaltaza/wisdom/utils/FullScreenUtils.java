/*
 * Flips the window's status bar and navigation bar between hidden and shown by toggling system UI
 * flags on the decor view.
 */
package com.zaltaza.wisdom.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 全屏切换：隐藏或恢复状态栏和导航栏（沉浸模式）。
 */
public class FullScreenUtils {

    /**
     * 每次调用在全屏与非全屏之间切换。
     */
    public static void toggleHideyBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // XOR flips each flag, so a second call puts back the flags the view had before the first.
        newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= 19) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(newUiOptions);
    }
}
