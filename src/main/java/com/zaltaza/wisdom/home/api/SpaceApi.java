/*
 * Retrofit endpoints for class space data, each a POST that carries only query parameters and
 * returns an RxJava Observable of BaseResponse.
 */
package com.zaltaza.wisdom.home.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.model.ClassDynamic;
import com.zaltaza.wisdom.home.model.ClassTree;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SpaceApi {

    @POST("api/openApi/space/getSpaceTreeList")
    Observable<BaseResponse<ClassTree>> fetchSpaceTree(
            @Query("userId") String userId,
            @Query("sign") String sign,
            @Query("orgId") String orgId,
            @Query("orgType") int orgType);

    /**
     * This endpoint is paged: page and pageSize are sent as given, together with classId and
     * orgType as an int.
     */
    @POST("api/openApi/space/getClassDynamicList")
    Observable<BaseResponse<ClassDynamic>> fetchClassDynamics(
            @Query("userId") String userId,
            @Query("sign") String sign,
            @Query("classId") String classId,
            @Query("orgType") int orgType,
            @Query("page") int pageIndex,
            @Query("pageSize") int pageSize);

}
