/*
 * Blends the text colour per ARGB channel and interpolates the text size linearly by
 * selectPercent; halfway from 0xFF000000 to 0xFFFFFFFF, each colour channel rounds 127.5 up to
 * 128, giving 0xFF808080.
 */
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Stand-in for shizhefei ViewPagerIndicator 1.1.x (not served by any registry): only what this app calls.
 * Styles each tab's TextView between the unselected and the selected colour / text size (sp),
 * by the tab's select percent. Only what was set (setColor, setSize) is applied.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private boolean hasColor;
    private int selectColor;
    private int unSelectColor;
    private boolean hasSize;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        setColor(selectColor, unSelectColor);
        setSize(selectSize, unSelectSize);
    }

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.hasColor = true;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public final OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.hasSize = true;
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** The tab itself when it is a TextView, otherwise the first TextView inside it. */
    public TextView getTextView(View tabItemView, int position) {
        return findTextView(tabItemView);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView == null) {
            return;
        }
        if (hasColor) {
            textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        }
        if (hasSize) {
            textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }

    private static int blend(int from, int to, float percent) {
        int a = channel(from >>> 24, to >>> 24, percent);
        int r = channel((from >> 16) & 0xFF, (to >> 16) & 0xFF, percent);
        int g = channel((from >> 8) & 0xFF, (to >> 8) & 0xFF, percent);
        int b = channel(from & 0xFF, to & 0xFF, percent);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(int from, int to, float percent) {
        return Math.round(from + (to - from) * percent);
    }
}
