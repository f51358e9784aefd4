package com.zaltaza.wisdom.announcement.model;

/**
 * Presenter contract of the grade picker: all grades of a school.
 */
public interface IChooseGrade {

    void getAllGrade(String userId, String token, String schoolId);
}
