/*
 * Retrofit endpoints for circles, their posts, discussions and members, and for following users.
 * Every call is a POST that sends userId and sign as query parameters along with its own
 * parameters. Each returns an rx Observable of a BaseResponse, and Retrofit sends the request only
 * once the Observable is subscribed. List calls take page, and most of them also take pageSize.
 */
package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.model.ZoneMember;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.Topic;
import com.zaltaza.wisdom.social.model.TopicDetailInfo;
import com.zaltaza.wisdom.social.model.ZoneSearchEntity;
import com.zaltaza.wisdom.social.model.ZoneState;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentService {
    /**
     * Paged list of posts across circles, not tied to any circleId.
     */
    @POST("api/openApi/circleApi/getCirclePostInfo")
    Observable<BaseResponse<Topic>> getHotTopic(@Query("userId") String userId, @Query("sign") String sign, @Query("page") int page, @Query("pageSize") int pageSize);

    @POST("api/openApi/circleApi/getCircleDetailInfo")
    Observable<BaseResponse<MyZone>> getZoneDetail(@Query("userId") String userId, @Query("sign") String sign, @Query("circleId") String circleId);

    /**
     * Takes page but no pageSize, so the page size is decided by the server.
     */
    @POST("api/openApi/circleApi/getPostBaseInfo")
    Observable<BaseResponse<TopicDetailInfo>> getTopicDetailInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("postId") String postId, @Query("page") int page);

    @POST("api/openApi/circleApi/getCircleUserInfoByParams")
    Observable<BaseResponse<ZoneMember>> getZoneMember(@Query("userId") String userId, @Query("sign") String sign, @Query("circleId") String circleId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The discussion text goes in the URL query string rather than the request body, so Retrofit
     * URL-encodes it.
     */
    @POST("api/openApi/circleApi/sendDiscuss")
    Observable<BaseResponse> publishDiscuss(@Query("userId") String userId, @Query("sign") String sign, @Query("postId") String postId, @Query("content") String content);

    @POST("api/openApi/circleApi/sendPost")
    Observable<BaseResponse<String>> publishTopic(@Query("userId") String userId, @Query("sign") String sign, @Query("circleId") String circleId, @Query("name") String name, @Query("content") String content);

    /**
     * circleName filters the user's own circles, and the result is a plain list with no paging.
     */
    @POST("api/openApi/circleApi/getMyCircleInfo")
    Observable<BaseResponse<List<MyZone>>> getZoneInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("circleName") String circleName);

    /**
     * Returns the nested TopicDetailInfo.DiscussListBean, the same type that the post detail
     * carries, paged by page only.
     */
    @POST("api/openApi/circleApi/queryDiscussList")
    Observable<BaseResponse<TopicDetailInfo.DiscussListBean>> queryDiscussList(@Query("userId") String userId, @Query("sign") String sign, @Query("postId") String postId, @Query("page") int page);

    @POST("api/openApi/circleApi/getCircleDetailContentInfo")
    Observable<BaseResponse<Topic>> getZoneTopic(@Query("userId") String userId, @Query("sign") String sign, @Query("circleId") String circleId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Sits under addressListApi rather than circleApi. addOrExitCircle is sent as the string
     * given, and the reply is a ZoneState.
     */
    @POST("api/openApi/addressListApi/addOrExitCircle")
    Observable<BaseResponse<ZoneState>> updateZoneState(@Query("userId") String userId, @Query("sign") String sign, @Query("circleId") String circleId, @Query("addOrExitCircle") String addOrExitCircle);

    @POST("api/openApi/circleApi/getHotCircleInfo")
    Observable<BaseResponse<List<MyZone>>> getHotZoneInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("circleName") String circleName);

    /**
     * Paged search by circle name, returning a ZoneSearchEntity rather than a list.
     */
    @POST("api/openApi/circleApi/queryCircleByCondition")
    Observable<BaseResponse<ZoneSearchEntity>> searchZones(@Query("userId") String userId, @Query("sign") String sign, @Query("circleName") String circleName, @Query("page") int page, @Query("pageSize") int pageSize);

    @POST("api/openApi/circleApi/updAttentionPerson ")
    Observable<BaseResponse<String>> followPerson(@Query("userId") String userId, @Query("sign") String sign, @Query("byUserId") String byUserId);

    /**
     * Same toggle as followPerson: the server follows or unfollows byUserId by its current state.
     */
    @POST("api/openApi/circleApi/updAttentionPerson ")
    Observable<BaseResponse<String>> cancelFollowPerson(@Query("userId") String userId, @Query("sign") String sign, @Query("byUserId") String byUserId);

    /**
     * Takes several users as one ids string, unlike the single byUserId in the two calls above,
     * and uses the addressListApi path.
     */
    @POST("api/openApi/addressListApi/batchUpdateAttention")
    Observable<BaseResponse<String>> cancelFollow(@Query("userId") String userId, @Query("sign") String sign, @Query("ids") String ids);

    /**
     * Returns a single Topic.RowsEntity for one circle, with no paging parameters.
     */
    @POST("api/openApi/circleApi/getCircleHotPostDetailList")
    Observable<BaseResponse<Topic.RowsEntity>> getZoneHotTopic(@Query("userId") String userId, @Query("sign") String sign, @Query("circleId") String circleId);
}
