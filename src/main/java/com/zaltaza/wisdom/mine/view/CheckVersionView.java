package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;

/**
 * The "about" screen checks for updates through AppUpdateUtil; it takes no callbacks.
 */
public interface CheckVersionView extends BaseView {
}
