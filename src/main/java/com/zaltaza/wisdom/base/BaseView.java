package com.zaltaza.wisdom.base;

/**
 * Callbacks every screen gives its presenter.
 */
public interface BaseView {

    void loadSuccess();

    void loadFail();

    void showProgressDialog();

    void showError(String errorMsg);
}
