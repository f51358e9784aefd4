/*
 * Retrofit endpoints for a user's bound children: list them, and remove one binding.
 */
package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.model.MyChildInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MyChildApi {
    @POST("api/openApi/appBinding/queryBind")
    Observable<BaseResponse<List<MyChildInfo>>> getMyChildInfo(@Query("userId")String userId, @Query("sign")String sign);

    /**
     * Removing a binding needs both studentId and bindId, and they are sent as form fields in the
     * POST body.
     */
    @FormUrlEncoded
    @POST("api/openApi/appBinding/removeBind")
    Observable<BaseResponse<String>> removeBind(@Field("userId")String userId, @Field("sign")String sign, @Field("studentId")String studentId, @Field("bindId")String bindId);
}
