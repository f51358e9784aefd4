package com.zaltaza.wisdom.homework.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.model.HomeWorkShareEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit form-encoded POST endpoints for homework tasks. updateTask and updateTaskWithType call
 * the same path; the latter adds a type field and returns an untyped response. saveTask sends
 * releaseStatus as a String, while both update calls send an int.
 */
public interface TaskApi {
    /**
     * 保存修改作业
     */
    @FormUrlEncoded
    @POST("api/openApi/zy/task/updateTask")
    Observable<BaseResponse<HomeWorkShareEntity>> updateTask(@Field("userId") String userId, @Field("sign") String sign, @Field("taskId") int id, @Field("recoveryTime") String recoveryTime, @Field("releaseStatus") int releaseStatus, @Field("jobList") String jobListJson);

    /**
     * 保存修改作业
     */
    @FormUrlEncoded
    @POST("api/openApi/zy/task/updateTask")
    Observable<BaseResponse> updateTaskWithType(@Field("userId") String userId, @Field("sign") String sign, @Field("taskId") int id, @Field("recoveryTime") String recoveryTime, @Field("releaseStatus") int releaseStatus, @Field("jobList") String jobListJson, @Field("type") String type);

    /**
     * 保存作业
     */
    @FormUrlEncoded
    @POST("api/openApi/zy/task/saveTask")
    Observable<BaseResponse<HomeWorkShareEntity>> saveTask(@Field("userId") String userId, @Field("sign") String sign, @Field("classList") String classListjson, @Field("courseId") String courseId, @Field("courseCode") String courseCode, @Field("courseName") String courseName, @Field("recoveryTime") String recoveryTime, @Field("releaseStatus") String releaseStatus, @Field("jobList") String jobListjson);
}
