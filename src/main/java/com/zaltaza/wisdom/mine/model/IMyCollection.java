package com.zaltaza.wisdom.mine.model;

/**
 * The user's collected resources, paged, and removing one from the collection.
 */
public interface IMyCollection {

    void getMyCollection(String userId, String token, int page, int pageSize);

    void cancelCollect(String userId, String token, String resourceId, int isCollect);
}
