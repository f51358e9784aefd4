package com.zaltaza.wisdom.announcement.model;

/**
 * Presenter contract for the classes of the current teacher.
 */
public interface IMyClass {

    void getMyClass(String userId, String token);
}
