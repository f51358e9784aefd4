/*
 * Retrofit endpoints for a dynamic's comments and praises. Each is paged by page and pageSize and
 * keyed by dynamicId, with userId and sign sent as query parameters. Both return an Observable of
 * the same ClassDynamicComment response type.
 */
package com.zaltaza.wisdom.zone.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.model.ClassDynamicComment;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DynamicCommentApi {
    @POST("api/openApi/space/getCommentList")
    Observable<BaseResponse<ClassDynamicComment>> getCommentList(@Query("userId") String userId, @Query("sign") String sign, @Query("page") int pageIndex, @Query("pageSize") int pageSize, @Query("dynamicId") String dynamicId);

    @POST("api/openApi/space/getDynamicPraiseList")
    Observable<BaseResponse<ClassDynamicComment>> getDynamicPraiseList(@Query("userId") String userId, @Query("sign") String sign, @Query("page") int pageIndex, @Query("pageSize") int pageSize, @Query("dynamicId") String dynamicId);
}
