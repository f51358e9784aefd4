/*
 * Declares the remote calls behind the clock-in feature: setting a student's status, adding and
 * editing an activity, paging a teacher's activities and an activity's members by tag, turning a
 * uuid into a link, and fetching ranking and per-day records for an activity. Each method only
 * describes a request. With Retrofit's Rx adapter, nothing is sent until the returned Observable
 * is subscribed. The paths have no leading slash, so they resolve against the base URL of the
 * Retrofit instance that builds this service. Every parameter is a String, so the caller formats
 * values such as page, pageSize and status.
 */
package com.zaltaza.wisdom.clock.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.model.ShareEntity;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageAllModel;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageModel;
import com.zaltaza.wisdom.clock.model.TeacherHistoryActivityModel;
import com.zaltaza.wisdom.clock.model.TeacherMemberManageModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface for the clock-in endpoints. Every call returns a BaseResponse wrapped in Observable.
 * The form-encoded methods send their values in the body; the rest send everything as query
 * parameters even though they use POST. Argument order differs between methods (sign comes first
 * in some, userId in others), so callers must follow each signature.
 */
public interface ClockService {
    /**
     * 更新学生打卡
     *
     * @return BaseResponse<String>
     */
    @FormUrlEncoded
    @POST("api/openApi/daka/activity/student/status/set")
    Observable<BaseResponse<String>> setStudentStatus(@Field("sign") String sign,
                                                                  @Field("userId") String userId,
                                                                  @Field("studentId") String studentId,
                                                                  @Field("stuActivityId") String stuActivityId,
                                                                  @Field("status") String status);

    /**
     * 新增活动
     *
     * @return BaseResponse<ShareEntity>
     */
    @FormUrlEncoded
    @POST("api/openApi/daka/activity/add")
    Observable<BaseResponse<ShareEntity>> addActivity(@Field("userId") String userId,
                                                   @Field("sign") String sign,
                                                   @Field("classList") String classList,
                                                   @Field("subjectId") String subject,
                                                   @Field("subjectName") String subjectName,
                                                   @Field("name") String name,
                                                   @Field("beginTime") String beginTime,
                                                   @Field("endTime") String endTime,
                                                   @Field("type") String type,
                                                   @Field("content") String content);

    /**
     * 编辑活动
     *
     * @return BaseResponse<String>
     */
    @FormUrlEncoded
    @POST("api/openApi/daka/activity/edit")
    Observable<BaseResponse<String>> saveActivity(@Field("userId") String userId,
                                                   @Field("sign") String sign,
                                                   @Field("id") String activityId,
                                                   @Field("name") String name,
                                                   @Field("photo") String photo,
                                                   @Field("type") String type,
                                                   @Field("content") String content);

    /**
     * 查询老师的历史活动
     *
     * @return BaseResponse<TeacherHistoryActivityModel>
     */
    @POST("api/openApi/daka/activity/search/pageByTag")
    Observable<BaseResponse<TeacherHistoryActivityModel>> pageActivityByTag(@Query("userId") String userId,
                                                                         @Query("sign") String sign,
                                                                         @Query("tag") String tag,
                                                                         @Query("page") String page,
                                                                         @Query("pageSize") String pageSize);



    /**
     * Takes only uuid and type. Unlike the other calls, it sends no userId or sign. Both values go
     * in the query string, and the result arrives as the String data of the BaseResponse.
     */
    @POST("api/openApi/zy/download/uuidToLink")
    Observable<BaseResponse<String>> convertUuidToLink(@Query("uuid") String uuid, @Query("type") String type);

    /**
     * sign comes before userId here, the opposite of pageActivityByTag. Retrofit maps values by
     * annotation, not by name, so swapping the two arguments still compiles but sends each value
     * under the other key. It adds activityId and uses the same tag, page and pageSize paging as
     * the teacher's activity list.
     */
    @POST("api/openApi/daka/activity/page/memberManagerByTag")
    Observable<BaseResponse<TeacherMemberManageModel>> pageMemberManageByTag(@Query("sign") String sign,
                                                                          @Query("userId") String userId,
                                                                          @Query("activityId") String activityId,
                                                                          @Query("tag") String tag,
                                                                          @Query("page") String page,
                                                                          @Query("pageSize") String pageSize);

    /**
     * Identifies the request by activityId and sign only, with no userId and no paging. sign is
     * the last argument here. dayType is passed through as a plain query string, and the ranking
     * arrives as a TeacherActivityManageModel.
     */
    @POST("api/openApi/daka/statis/getDakaRanking")
    Observable<BaseResponse<TeacherActivityManageModel>> getDakaRanking(@Query("activityId") String activityId,
                                                                     @Query("dayType") String dayType,
                                                                     @Query("sign") String sign);

    /**
     * Like getDakaRanking, this identifies the request by activity id and sign, with the page
     * (from "1") of day rows.
     */
    @POST("api/openApi/daka/statis/getAllDayRecord")
    Observable<BaseResponse<TeacherActivityManageAllModel>> getAllDayRecord(@Query("activityId") String activityId,
                                                                         @Query("sign") String sign,
                                                                         @Query("page") String page);
}
