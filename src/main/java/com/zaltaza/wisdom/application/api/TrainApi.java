/*
 * Retrofit service for training records. It has four POST calls whose arguments travel as query
 * parameters, each returning an rx Observable of the common response wrapper, and every call
 * carries userId and sign.
 */
package com.zaltaza.wisdom.application.api;

import com.zaltaza.wisdom.application.model.ParentClassEntity;
import com.zaltaza.wisdom.base.BaseResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TrainApi {

    /**
     * The body is parsed into the nested row type of the entity that getTrainPage returns.
     */
    @POST("api/openApi/trainMain/getTrainInfo")
    Observable<BaseResponse<ParentClassEntity.RowsBean>> getTrainInfo(@Query("userId") String userId,
                                                                    @Query("sign") String sign,
                                                                    @Query("studentId") String studentId,
                                                                    @Query("trainId") String  trainId);
    @POST("api/openApi/trainMain/signUp")
    Observable<BaseResponse<Integer>> signUpTrain(@Query("userId") String userId,
                                                               @Query("sign") String sign,
                                                               @Query("studentId") String studentId,
                                                               @Query("trainId") String  trainId);
    /**
     * Sends the record under the query name id together with an int status; the response body is a
     * bare Integer.
     */
    @POST("api/openApi/trainMain/getStatus")
    Observable<BaseResponse<Integer>> updateTrainStatus(@Query("userId") String userId,
                                                                    @Query("sign") String sign,
                                                                    @Query("id") String  id,
                                                                    @Query("status") int status);
     /**
      * pageNo is sent under the query name page, so the Java parameter name and the wire name
      * differ.
      */
     @POST("api/openApi/trainMain/index")
    Observable<BaseResponse<ParentClassEntity>> getTrainPage(@Query("userId") String userId,
                                                                    @Query("sign") String sign,
                                                                    @Query("page") int pageNo,
                                                                    @Query("pageSize") int pageSize);
}
