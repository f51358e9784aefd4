package com.zaltaza.wisdom.application.model;

/**
 * Presenter contract of the parent class screens: the list, a class's state, sign-up and detail.
 */
public interface IParentClass {

    void getParentClassList(String userId, String token, int rowCount, int page);

    void getParentClassState(String userId, String token, String trainId, int studentType);

    void signUpClass(String userId, String token, String trainId, String studentId);

    void getParentClassDetail(String userId, String token, String studentId, String trainId);
}
