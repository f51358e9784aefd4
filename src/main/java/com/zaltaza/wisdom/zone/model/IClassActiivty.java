/*
 * Contract for fetching a page of class activity, with pageNum as an int but pageSize as a String.
 */
package com.zaltaza.wisdom.zone.model;

public interface IClassActiivty {
    void getClassActivity(String userId, String userToken, String apptype, int pageNum, String pageSize);

}
