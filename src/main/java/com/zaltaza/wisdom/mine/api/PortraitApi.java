/*
 * Updates the user's photo by sending objectKey as a query parameter, and the server replies with
 * a PortraitModel.
 */
package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.model.PortraitModel;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PortraitApi {
    @POST("api/openApi/personApp/updUserPhoto")
    Observable<BaseResponse<PortraitModel>> updatePortrait(@Query("userId") String userId, @Query("sign") String sign, @Query("objectKey") String objectKey);
}
