/*
 * Fetches a RoleInfo for findUserId, which is a separate parameter from the userId sent with sign.
 */
package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.model.RoleInfo;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RoleInfoApi {
    @POST("api/openApi/personApp/getUserInfo")
    Observable<BaseResponse<RoleInfo>> getRoleInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("findUserId") String findUserId);
}
