/*
 * Callbacks for the grade picker: the whole ChooseGrade wrapper on success, or an error message.
 */
package com.zaltaza.wisdom.announcement.view;

import com.zaltaza.wisdom.announcement.model.ChooseGrade;
import com.zaltaza.wisdom.base.BaseView;

/**
 * View of the grade picker.
 */
public interface ChooseGradeView extends BaseView {

    void showGradeList(ChooseGrade chooseGrade);

    void showGradeListError(String msg);
}
