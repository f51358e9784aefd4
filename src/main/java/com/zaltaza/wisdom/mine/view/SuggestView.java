package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;

/**
 * Sending feedback. The presenter reports the result through showSuggestResult, which the screen
 * shows with showSuccess.
 */
public interface SuggestView extends BaseView {

    void showSuccess(String msg);

    default void showSuggestResult(String msg) {
        showSuccess(msg);
    }
}
