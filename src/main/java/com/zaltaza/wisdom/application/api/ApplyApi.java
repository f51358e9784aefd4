/*
 * Retrofit service for the apply gateway. Each method sends a POST with its arguments as URL query
 * parameters and returns an rx Observable of the common response wrapper, and the request runs
 * only once that Observable is subscribed.
 */
package com.zaltaza.wisdom.application.api;

import com.zaltaza.wisdom.application.model.NewAppEntity;
import com.zaltaza.wisdom.application.model.SelectExam;
import com.zaltaza.wisdom.application.model.TeachingManage;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApplyApi {

    /**
     * Uses the same endpoint and parameters as getApplyInfo; the two differ only in the type the
     * response body is parsed into.
     */
    @POST("api/openApi/gateway/getApplyInfoByTab")
    Observable<BaseResponse<TeachingManage>> getTeachingInfo(@Query("userId") String userId,
                                                                    @Query("sign") String sign,
                                                                    @Query("roleId") String roleId,
                                                                    @Query("dutyId") String  dutyId,
                                                                    @Query("schoolId") String schoolId,
                                                                    @Query("tab") String tab);
    @POST("api/openApi/gateway/getApplyInfoByTab")
    Observable<BaseResponse<NewAppEntity>> getApplyInfo(@Query("userId") String userId,
                                                                    @Query("sign") String sign,
                                                                    @Query("roleId") String roleId,
                                                                    @Query("dutyId") String  dutyId,
                                                                    @Query("schoolId") String schoolId,
                                                                    @Query("tab") String tab);
    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path the base URL carries, unlike the two methods above. The target address
     * travels as the requestUrl query parameter.
     */
    @POST("/api/openApi/gateway/getYcKaoYueTeacherList")
    Observable<BaseResponse<List<SelectExam>>> getTeacherList(@Query("requestUrl") String requestUrl);
}
