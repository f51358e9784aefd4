/*
 * Retrofit endpoints for binding: a teacher's class list, saving remarks, and adding a bind code
 * for a class.
 */
package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.model.ClassList;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InviteBindApi {
    @POST("api/openApi/appBinding/teacherClass")
    Observable<BaseResponse<List<ClassList>>> getTeacherClass(@Query("userId")String userId,@Query("sign")String sign);

    @FormUrlEncoded
    @POST("api/openApi/appBinding/addRemarks")
    Observable<BaseResponse<String>> addRemarks(@Field("userId")String userId, @Field("sign")String sign, @Field("userResult")String userResult);

    /**
     * Sends classId as a query parameter, and the raw BaseResponse carries no typed data.
     */
    @POST("api/openApi/appBinding/addBindCode")
    Observable<BaseResponse> addCode(@Query("userId")String userId, @Query("sign")String sign, @Query("classId")String classId);
}
