/*
 * Posts feedback text and a phone number as query parameters, and the reply carries String data.
 */
package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SuggestApi {
    @POST("api/openApi/personApp/addSuggestions")
    Observable<BaseResponse<String>> publishSuggest(@Query("userId") String userId, @Query("sign") String sign, @Query("content") String content, @Query("phoneNumber") String phoneNumber);
}
