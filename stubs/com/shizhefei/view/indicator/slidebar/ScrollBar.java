package com.shizhefei.view.indicator.slidebar;

import android.view.View;

/**
 * Stand-in for shizhefei ViewPagerIndicator 1.1.x (not served by any registry): only what this app calls.
 * The bar an indicator draws at its selected tab.
 */
public interface ScrollBar {

    enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    /** Height of the bar for a tab of this height. */
    int getHeight(int tabHeight);

    /** Width of the bar for a tab of this width. */
    int getWidth(int tabWidth);

    /** The view drawn as the bar. */
    View getSlideView();

    Gravity getGravity();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
