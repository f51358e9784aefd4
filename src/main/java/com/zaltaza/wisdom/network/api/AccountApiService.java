package com.zaltaza.wisdom.network.api;

import com.zaltaza.wisdom.base.BaseResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Whether the stored session is still valid: data "0" means the account must sign in again.
 * getLoginStatus (MainActivity) and getAccountStatus (NewMainActivity) are one request.
 */
public interface AccountApiService {

    /**
     * 查询登录状态
     */
    @POST("api/openApi/auth/getLoginStatus")
    Observable<BaseResponse<String>> getLoginStatus(@Query("userId") String userId,
                                                    @Query("sign") String sign);

    /**
     * 查询账号状态
     */
    @POST("api/openApi/auth/getLoginStatus")
    Observable<BaseResponse<String>> getAccountStatus(@Query("userId") String userId,
                                                      @Query("sign") String sign);
}
