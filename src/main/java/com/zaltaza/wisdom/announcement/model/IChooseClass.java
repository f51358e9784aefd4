package com.zaltaza.wisdom.announcement.model;

/**
 * Presenter contract of the class picker: the classes of one grade of a school.
 */
public interface IChooseClass {

    void getClassByGrade(String userId, String token, String schoolId, String gradeId);
}
