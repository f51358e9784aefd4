package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.login.model.User;
import com.zaltaza.wisdom.network.ApiPaths;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Binding a phone number to the account: a code is sent by SMS, then the number is bound with it.
 */
public interface BindPhoneApi {

    /**
     * 发送验证码
     */
    @POST(ApiPaths.sendSms)
    Observable<BaseResponse<String>> getVertiCode(@Query("userId") String userId, @Query("sign") String sign, @Query("phone") String phone);

    /**
     * 校验验证码并绑定手机号; answers with the user's account.
     */
    @POST(ApiPaths.checkPhoneSms)
    Observable<BaseResponse<User>> bindPhone(@Query("userId") String userId, @Query("sign") String sign, @Query("phone") String phone, @Query("code") String code);
}
