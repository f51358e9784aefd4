package com.zaltaza.wisdom.homework.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.homework.model.ChooseCourseInfo;

import java.util.List;

/**
 * Callback of the course pickers: the courses the teacher teaches.
 */
public interface ChooseCourseView extends BaseView {

    void showCourses(List<ChooseCourseInfo> courses);
}
