package com.zaltaza.wisdom.message.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.message.model.Message;
import com.zaltaza.wisdom.message.model.NewMessage;
import com.zaltaza.wisdom.message.model.NewMessageList;
import com.zaltaza.wisdom.message.model.WorkEntity;
import com.zaltaza.wisdom.network.ApiPaths;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The message centre: OA news, paged messages and their read mark, homework notices, and the OA
 * notices and to-dos of the user.
 */
public interface MessageApi {

    /**
     * 最新OA消息
     */
    @POST(ApiPaths.getOaAllProcNewest)
    Observable<BaseResponse<List<NewMessage>>> getOAMessage(@Query("userId") String userId, @Query("sign") String sign);

    /**
     * 消息列表
     */
    @POST(ApiPaths.getPageMessages)
    Observable<BaseResponse<NewMessageList>> getMessageList(@Query("userId") String userId, @Query("sign") String sign,
                                                            @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 消息置为已读
     */
    @POST(ApiPaths.updateRead)
    Observable<BaseResponse<String>> updateRead(@Query("userId") String userId, @Query("sign") String sign, @Query("id") String id);

    /**
     * 作业通知列表
     */
    @POST(ApiPaths.getNoticePageList)
    Observable<BaseResponse<WorkEntity>> getWorkList(@Query("userId") String userId, @Query("sign") String sign,
                                                     @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 删除作业通知
     */
    @POST(ApiPaths.deleteNotice)
    Observable<BaseResponse<String>> deleteNotice(@Query("userId") String userId, @Query("sign") String sign, @Query("id") String id);

    /**
     * OA待办("1")或通知("2")
     */
    @POST(ApiPaths.queryAngecyTaskByApp)
    Observable<BaseResponse<List<Message>>> getHomeNotice(@Query("userId") String userId, @Query("sign") String sign, @Query("type") String type);
}
