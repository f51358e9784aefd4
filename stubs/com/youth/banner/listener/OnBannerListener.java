package com.youth.banner.listener;

/**
 * Stand-in for youth banner 1.4.x (not served by any registry): only what this app calls.
 * Reports a click on a banner page (position in the image list).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
