package com.zaltaza.wisdom.social.model;

/**
 * What the post detail screen asks of its presenter: the post, and a page of its discussions.
 */
public interface ITopicDetail {

    void getTopicDetailInfo(String userId, String token, String postId, int page);

    void queryDiscussList(String userId, String token, String postId, int page);
}
