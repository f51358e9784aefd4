/*
 * Callbacks for the class picker: the whole ChooseClass wrapper on success, or an error message.
 */
package com.zaltaza.wisdom.announcement.view;

import com.zaltaza.wisdom.announcement.model.ChooseClass;
import com.zaltaza.wisdom.base.BaseView;

/**
 * View of the class picker.
 */
public interface ChooseClassView extends BaseView {

    void showClassList(ChooseClass chooseClass);

    void showClassListError(String msg);
}
