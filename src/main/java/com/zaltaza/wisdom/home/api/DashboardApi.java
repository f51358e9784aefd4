/*
 * Retrofit endpoints for dashboard data: pushed resources, a paged to-do list, class info and
 * today's homework status. Each one is a POST that sends every argument, including userId and
 * sign, as a URL query parameter. Each returns an RxJava Observable of BaseResponse, and the
 * request goes out when that Observable is subscribed.
 */
package com.zaltaza.wisdom.home.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.model.ClassInfo;
import com.zaltaza.wisdom.home.model.HomeWorkCondition;
import com.zaltaza.wisdom.home.model.TodoEntity;
import com.zaltaza.wisdom.resource.model.NewResource;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DashboardApi {

    /**
     * 获取推送资源
     */
    @POST("api/openApi/resource/pushResourceForApp")
    Observable<BaseResponse<List<NewResource>>> fetchPushedResources(
            @Query("userId") String userId,
            @Query("sign") String sign);

    /**
     * 获取TODO事项列表
     */
    @POST("api/openApi/message/getOATodo")
    Observable<BaseResponse<TodoEntity>> fetchTodoList(
            @Query("userId") String userId,
            @Query("sign") String sign,
            @Query("page") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * 获取班级信息
     */
    @POST("api/openApi/schoolInfoApi/getClassByClassId")
    Observable<BaseResponse<ClassInfo>> fetchClassInfo(
            @Query("userId") String userId,
            @Query("sign") String sign,
            @Query("classId") String classId);

    /**
     * 当日作业情况
     */
    @POST("api/openApi/zy/static/today/task")
    Observable<BaseResponse<List<HomeWorkCondition>>> fetchTodayHomework(
            @Query("userId") String userId,
            @Query("sign") String sign,
            @Query("classId") String classId);

}
