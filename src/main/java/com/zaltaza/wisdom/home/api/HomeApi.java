/*
 * Retrofit endpoints for the home screen: banners, resources by channel name, bound children,
 * class info and today's homework. All are POST requests that carry only query parameters,
 * including userId and sign. Each returns an RxJava Observable of BaseResponse that sends the
 * request when subscribed.
 */
package com.zaltaza.wisdom.home.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.model.ClassInfo;
import com.zaltaza.wisdom.home.model.HomeEducation;
import com.zaltaza.wisdom.home.model.HomeWorkCondition;
import com.zaltaza.wisdom.home.model.MyChild;
import com.zaltaza.wisdom.resource.model.HomeBanner;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Only fetchBanners has a leading slash, so Retrofit resolves it against the host root and drops
 * any path in the base URL; the other methods resolve under that path. fetchClassInfo and
 * fetchTodayHomework share their paths and parameters with DashboardApi.
 */
public interface HomeApi {

    /**
     * 获取banner
     */
    @POST("/api/openApi/newApp/getBannerInfo")
    Observable<BaseResponse<List<HomeBanner>>> fetchBanners(
            @Query("userId") String userId,
            @Query("sign") String sign);

    /**
     * 按栏目名获取资源
     */
    @POST("api/openApi/resource/getResourceByChannelName")
    Observable<BaseResponse<List<HomeEducation>>> fetchEducationResources(
            @Query("userId") String userId,
            @Query("sign") String sign,
            @Query("channelName") String channel);

    @POST("api/openApi/appBinding/queryBind")
    Observable<BaseResponse<List<MyChild>>> fetchBoundChildren(
            @Query("userId") String userId,
            @Query("sign") String sign);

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
