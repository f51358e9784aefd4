package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;

/**
 * The condition picker: told when the school info request ends.
 */
public interface SelectResConditionView extends BaseView {

    void hideProgressDialog();

    void showToast(String msg);
}
