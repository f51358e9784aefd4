/*
 * Retrofit endpoints for the user's collection: a paged list of collected items and a call that
 * sets a resource's collect flag, with every parameter sent as a query string on a POST.
 */
package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.model.MyCollection;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CollectionApi {
    @POST("api/openApi/personApp/myCollection")
    Observable<BaseResponse<MyCollection>> getMyCollection(@Query("userId") String userId, @Query("sign") String sign, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * isCollect is passed as given, and the raw BaseResponse carries no typed data.
     */
    @POST("api/openApi/resource/saveResourceIsCollect")
    Observable<BaseResponse> cancelCollect(@Query("userId") String userId, @Query("sign") String sign, @Query("resourceId") String resourceId, @Query("isCollect") int isCollect);
}
