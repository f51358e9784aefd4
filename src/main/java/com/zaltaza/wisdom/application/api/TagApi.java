/*
 * Retrofit service with a single POST that sends the user id, sign and a numeric tab as query
 * parameters and yields a list of tag members inside the common response wrapper.
 */
package com.zaltaza.wisdom.application.api;

import com.zaltaza.wisdom.application.model.NewAppMember;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TagApi {

    @POST("api/openApi/gateway/auth/apply/tag")
    Observable<BaseResponse<List<NewAppMember>>> getAuthTags(@Query("userId") String userId,
                                                                    @Query("sign") String sign,
                                                                    @Query("tab") int tab);
}
