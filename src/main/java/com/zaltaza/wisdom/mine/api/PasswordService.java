/*
 * Changes the password with a form-encoded POST, so the old password, the new one and its repeat
 * travel in the body rather than the URL.
 */
package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PasswordService {
    @FormUrlEncoded
    @POST("api/openApi/phoneApi/updPassword")
    Observable<BaseResponse<String>> changePassword(@Field("userId") String userId, @Field("sign") String sign, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("newYesPassword") String newYesPassword);
}
