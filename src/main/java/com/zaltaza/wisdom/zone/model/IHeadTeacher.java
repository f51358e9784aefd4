package com.zaltaza.wisdom.zone.model;

/**
 * The class (masters, teachers, students) behind the head-teacher and member screens.
 */
public interface IHeadTeacher {

    void getClassInfo(String userId, String token, String classId);
}
