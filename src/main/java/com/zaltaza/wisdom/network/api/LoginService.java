package com.zaltaza.wisdom.network.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.TokenModel;
import com.zaltaza.wisdom.login.model.User;
import com.zaltaza.wisdom.network.ApiPaths;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Login with account and password. The answer is the signed-in user, token included; the token
 * refresh reads only the token (TokenModel).
 */
public interface LoginService {

    /**
     * 登录（刷新token）
     */
    @POST(ApiPaths.loginUrl)
    Observable<BaseResponse<TokenModel>> login(@Query("account") String account,
                                               @Query("password") String password);

    /**
     * 登录（刷新token），带标记
     */
    @POST(ApiPaths.loginUrl)
    Observable<BaseResponse<TokenModel>> loginWithFlag(@Query("account") String account,
                                                       @Query("password") String password,
                                                       @Query("flag") String flag);

    /**
     * 登录，带设备号
     */
    @POST(ApiPaths.loginUrl)
    Observable<BaseResponse<User>> loginWithDevice(@Query("account") String account,
                                                   @Query("password") String password,
                                                   @Query("deviceUuid") String deviceUuid);
}
