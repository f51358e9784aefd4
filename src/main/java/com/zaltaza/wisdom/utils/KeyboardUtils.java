/*
 * Tells whether the soft keyboard is up by comparing window heights, and asks the input method
 * manager to hide it.
 */
package com.zaltaza.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的判断与隐藏。
 */
public class KeyboardUtils {

    /**
     * 软键盘是否正在显示：窗口可见区域比整个窗口矮四分之一以上即视为键盘弹出。
     * context 须为 Activity，否则返回 false。
     */
    public static boolean isSoftShowing(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        View decorView = ((Activity) context).getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // With a decor view 2000 px tall and a visible frame ending at 1200, the gap of 800 is
        // more than 500, so the keyboard counts as shown.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    /**
     * 收起 view 所在窗口的软键盘。
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
