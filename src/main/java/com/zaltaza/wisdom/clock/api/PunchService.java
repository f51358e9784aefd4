package com.zaltaza.wisdom.clock.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.model.ParentJoinActivity;
import com.zaltaza.wisdom.clock.model.ParentPunchDynamic;
import com.zaltaza.wisdom.clock.model.ParentPunchState;
import com.zaltaza.wisdom.clock.model.PunchDynamic;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.clock.model.PunchPraise;
import com.zaltaza.wisdom.clock.model.UUidLinkEntity;
import com.zaltaza.wisdom.network.ApiPaths;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface for the punch-in side of the clock-in endpoints: an activity's details, the
 * activities a parent's child takes part in, the punch feeds with their praises and comments, and
 * publishing a punch. Every call is a POST returning a BaseResponse; publishing sends its fields
 * in the body, the rest as query parameters.
 */
public interface PunchService {

    /**
     * 查询参与活动信息
     */
    @POST(ApiPaths.selectParentsJoinActivity)
    Observable<BaseResponse<ParentJoinActivity>> getParentJoinActivity(@Query("userId") String userId,
                                                                       @Query("sign") String sign,
                                                                       @Query("page") int page,
                                                                       @Query("pageSize") int pageSize);

    /**
     * 查询活动基本信息
     */
    @POST(ApiPaths.getActivityBaseInfo)
    Observable<BaseResponse<PunchEntity>> getPunchEntity(@Query("userId") String userId,
                                                         @Query("sign") String sign,
                                                         @Query("activityId") String activityId);

    /**
     * 查询活动基本信息 (the same call as getPunchEntity, under the name the teacher's screen uses)
     */
    @POST(ApiPaths.getActivityBaseInfo)
    Observable<BaseResponse<PunchEntity>> getActivityDetail(@Query("userId") String userId,
                                                            @Query("sign") String sign,
                                                            @Query("activityId") String activityId);

    /**
     * 打卡动态*今日: whether the child may still punch in today
     */
    @POST(ApiPaths.getTodayDynamicData)
    Observable<BaseResponse<ParentPunchState>> getTodayDynamicData(@Query("userId") String userId,
                                                                   @Query("sign") String sign,
                                                                   @Query("activityId") String activityId,
                                                                   @Query("studentId") String studentId);

    /**
     * 根据用户id分页查询打卡; an empty studentId means all the parent's children
     */
    @POST(ApiPaths.selectParentsDynamic)
    Observable<BaseResponse<ParentPunchDynamic>> selectParentsDynamic(@Query("userId") String userId,
                                                                      @Query("sign") String sign,
                                                                      @Query("page") int page,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("isHistory") int isHistory,
                                                                      @Query("time") String time,
                                                                      @Query("activityId") String activityId,
                                                                      @Query("studentId") String studentId);

    /**
     * 动态查询*所有(最新)
     */
    @POST(ApiPaths.newestPages)
    Observable<BaseResponse<ParentPunchDynamic>> newestPages(@Query("userId") String userId,
                                                             @Query("sign") String sign,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize);

    /**
     * 活动动态查询（根据活动id查询）
     */
    @POST(ApiPaths.pagesByActivity)
    Observable<BaseResponse<ParentPunchDynamic>> pagesByActivity(@Query("userId") String userId,
                                                                 @Query("sign") String sign,
                                                                 @Query("activityId") String activityId,
                                                                 @Query("page") int page,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 动态点赞: toggles the user's praise and answers the new state
     */
    @POST(ApiPaths.dynamicPraise)
    Observable<BaseResponse<PunchPraise>> dynamicPraise(@Query("userId") String userId,
                                                        @Query("sign") String sign,
                                                        @Query("dynamicId") String dynamicId,
                                                        @Query("studentId") String studentId,
                                                        @Query("studentName") String studentName,
                                                        @Query("teacherName") String teacherName,
                                                        @Query("praiseType") int praiseType);

    /**
     * 删除动态
     */
    @POST(ApiPaths.deleteDynamic)
    Observable<BaseResponse<String>> deleteDynamic(@Query("userId") String userId,
                                                   @Query("sign") String sign,
                                                   @Query("dynamicId") String dynamicId);

    /**
     * 添加评论: answers the comment as stored
     */
    @POST(ApiPaths.addComment)
    Observable<BaseResponse<PunchDynamic.CommentRecordListBean>> addComment(@Query("userId") String userId,
                                                                            @Query("sign") String sign,
                                                                            @Query("dynamicId") String dynamicId,
                                                                            @Query("content") String content);

    /**
     * 删除评论
     */
    @POST(ApiPaths.deleteComment)
    Observable<BaseResponse<String>> deleteComment(@Query("userId") String userId,
                                                   @Query("sign") String sign,
                                                   @Query("commentId") int commentId);

    /**
     * 发布打卡; accessory is the JSON array of the punch's parts [{type, content, yunKey}]
     */
    @FormUrlEncoded
    @POST(ApiPaths.publishDynamicDaka)
    Observable<BaseResponse<String>> publishDynamic(@Field("userId") String userId,
                                                    @Field("sign") String sign,
                                                    @Field("activityId") String activityId,
                                                    @Field("studentId") String studentId,
                                                    @Field("studentName") String studentName,
                                                    @Field("studentPhoto") String studentPhoto,
                                                    @Field("accessory") String accessory);

    /**
     * 图片路径转换: the links to uploaded objects, by their keys (comma-separated)
     */
    @POST(ApiPaths.batchUuidToImgLink)
    Observable<BaseResponse<List<UUidLinkEntity>>> batchUuidToImgLink(@Query("uuids") String uuids);
}
