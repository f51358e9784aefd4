/*
 * Retrofit interface for the bind flow. checkStudent looks up a student by name and bind code, and
 * bindStudent links that student to the user. Both are POSTs that pass every value as a query
 * parameter, and both return an RxJava Observable of BaseResponse.
 */
package com.zaltaza.wisdom.login.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.login.model.CheckStudentEntity;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The leading slash on the checkStudent path makes Retrofit resolve it from the host root, while
 * the bindStudent path resolves relative to the base URL.
 */
public interface BindApi {
  /**
   * 学生查询
   */
  @POST("/api/openApi/appBinding/checkStudent")
  Observable<BaseResponse<CheckStudentEntity>> checkStudent(@Query("userId") String userId,
      @Query("sign") String sign, @Query("userName") String userName,
      @Query("bindCode") String bindCode);

  /**
   * 学生绑定
   */
  @POST("api/openApi/appBinding/bindStudent")
  Observable<BaseResponse<String>> bindStudent(@Query("userId") String userId,
      @Query("sign") String sign, @Query("studentId") String studentId);
}
