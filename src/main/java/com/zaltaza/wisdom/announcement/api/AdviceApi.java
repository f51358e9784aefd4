/*
 * Retrofit interface for the announcement endpoints. Each method POSTs to a relative path, sends
 * every argument as a URL query parameter, and returns an RxJava Observable of BaseResponse
 * wrapping the parsed body. The activities shown pass the stored user id as userId and
 * TokenUtils.getToken() as sign.
 */
package com.zaltaza.wisdom.announcement.api;

import com.zaltaza.wisdom.announcement.model.AnnouncementReceiveCondition;
import com.zaltaza.wisdom.announcement.model.AnnouncementSentEntity;
import com.zaltaza.wisdom.announcement.model.ReceivePersonInfo;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit only describes each request; no call is sent until the returned Observable is
 * subscribed. getReceivePersonList takes isConfirm as 1 or 0, the same values
 * AnnouncementRecConDetailActivity puts into its two fragments' arguments.
 */
public interface AdviceApi {

    /**
     * @return
     *  前台回显我的公告
     * */
    @POST("api/openApi/classInfo/advice/showAdviceListByUser")
    Observable<BaseResponse<List<AnnouncementSentEntity>>> getAnnouncementSentList(@Query("userId") String userId,
                                                                      @Query("sign") String sign);
    /**
     * @return
     *  保存我的公告接收情况
     * */
    @POST("api/openApi/classInfo/advice/confirmByParent")
    Observable<BaseResponse> confirmAnnouncement(@Query("userId") String userId,
                                          @Query("sign") String sign,
                                          @Query("adviceId") int adviceId
                                             );
    /**
     * @return
     *  详情班级接收到情况
     * */
    @POST("api/openApi/classInfo/advice/showClassConfirmInfo")
    Observable<BaseResponse<List<ReceivePersonInfo>>> getReceivePersonList(@Query("userId") String userId,
                                        @Query("sign") String sign,
                                        @Query("adviceId") int adviceId,
                                        @Query("gradeId") String gradeId,
                                        @Query("classId") String classId,
                                        @Query("isConfirm") int isConfirm
    );
    /**
     * @return
     *  前台查看公告详情
     * */
    @POST("api/openApi/classInfo/advice/showAdviceDetail")
    Observable<BaseResponse<AnnouncementSentEntity>> getAnnouncementDetail(@Query("userId") String userId,
                                                                @Query("sign") String sign,
                                                                @Query("parentId") String parentId,
                                                                @Query("adviceId") int adviceId
    );

    /**
     * @return
     *  班级接收详情
     * */
    @POST("api/openApi/classInfo/advice/showClassAcceptInfo")
    Observable<BaseResponse<List<AnnouncementReceiveCondition>>> getRecCondition(@Query("userId") String userId,
                                                                                @Query("sign") String sign,
                                                                                @Query("adviceId") int adviceId);
}
