/*
 * Declares one Retrofit request, a POST to ApiPaths.resourceTranscoding that answers with a
 * BaseResponse whose data is a String, through two methods with the same signature. Every argument
 * goes into the URL as a query parameter, not into a form body. No request is made until the
 * returned RxJava Observable is subscribed.
 */
package com.zaltaza.wisdom.resource.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.ApiPaths;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 资源转码: the address to read or download a resource's file (a PDF for documents). Two callers
 * name the same request differently, so it is declared under both names.
 */
public interface ResourceApi3 {

    /**
     * resourceId is an int, so it is always sent; Retrofit leaves out any String query argument
     * passed as null.
     */
    @POST(ApiPaths.resourceTranscoding)
    Observable<BaseResponse<String>> getDownUrl(@Query("userId") String userId,
                                                @Query("sign") String sign,
                                                @Query("resourceId") int resourceId,
                                                @Query("suffix") String suffix,
                                                @Query("suffixType") String suffixType,
                                                @Query("link") String link,
                                                @Query("pdfLink") String pdfLink);

    /**
     * Keep the path, the parameter names and their order the same as in getDownUrl, or the two
     * callers will send different requests.
     */
    @POST(ApiPaths.resourceTranscoding)
    Observable<BaseResponse<String>> getResourceDownloadUrl(@Query("userId") String userId,
                                                            @Query("sign") String sign,
                                                            @Query("resourceId") int resourceId,
                                                            @Query("suffix") String suffix,
                                                            @Query("suffixType") String suffixType,
                                                            @Query("link") String link,
                                                            @Query("pdfLink") String pdfLink);
}
