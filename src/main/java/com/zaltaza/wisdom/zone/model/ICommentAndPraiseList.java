package com.zaltaza.wisdom.zone.model;

/**
 * Comment and praise lists of one class dynamic, paged.
 */
public interface ICommentAndPraiseList {

    void getCommentList(String userId, String token, int page, int pageSize, String dynamicId);

    void getPraiseList(String userId, String token, int page, int pageSize, String dynamicId);
}
