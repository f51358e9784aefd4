/*
 * Retrofit endpoint that publishes a dynamic to a space. Every field, including title, content and
 * accessory, is sent as a URL query parameter on a POST. The response is a raw BaseResponse with
 * no declared data type.
 */
package com.zaltaza.wisdom.zone.api;

import com.zaltaza.wisdom.base.BaseResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DynamicPublishApi {
       @POST("api/openApi/space/mobilePublishDynamic")
       Observable<BaseResponse> publishDynamic(@Query("userId") String userId, @Query("sign") String sign,
                                         @Query("spaceId") String spaceId, @Query("dType") int dType,
                                         @Query("activityId") String activityId, @Query("title") String title,
                                         @Query("content") String content, @Query("accessory") String accessory);
}
