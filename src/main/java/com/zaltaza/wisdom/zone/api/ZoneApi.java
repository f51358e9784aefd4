/*
 * Retrofit endpoints for the class space screens: growth dynamics, banners, stars, the space tree,
 * scores by date, notices, class info, and saving a new activity. Every call passes userId and
 * sign, and each returns an RxJava Observable of a BaseResponse wrapping its model. Paged calls
 * take page as an int but pageSize as a String. Only saveActivity sends form-encoded fields; the
 * others send query parameters.
 */
package com.zaltaza.wisdom.zone.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.model.ClassActivity;
import com.zaltaza.wisdom.zone.model.ClassInfoModel;
import com.zaltaza.wisdom.zone.model.ZoneBanner;
import com.zaltaza.wisdom.zone.model.ZoneNewActivityModel;
import com.zaltaza.wisdom.zone.model.ZoneStar;
import com.zaltaza.wisdom.zone.model.ZoneTree;
import com.zaltaza.wisdom.zone.model.ZoneTreeDynamic;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ZoneApi {
    @POST("api/openApi/space/getGrowthList")
    Observable<BaseResponse<ZoneTreeDynamic>> getGrowthList(@Query("userId")String userId, @Query("sign")String sign, @Query("page")int page, @Query("pageSize")String pageSize, @Query("spaceId")String spaceId);

    @POST("api/openApi/space/bannerList")
    Observable<BaseResponse<List<ZoneBanner>>> getBannerList(@Query("userId")String userId, @Query("sign")String sign, @Query("spaceId")String spaceId);

    @POST("api/openApi/space/getSpaceStar")
    Observable<BaseResponse<ZoneStar>> getSpaceStarList(@Query("userId")String userId, @Query("sign")String sign, @Query("spaceId")String spaceId, @Query("page")int page, @Query("pageSize")String pageSize);

    /**
     * Looked up by organization id and type rather than by spaceId, unlike the other space calls
     * here.
     */
    @POST("api/openApi/space/getSpaceTreeList")
    Observable<BaseResponse<ZoneTree>> getSpaceTreeList(@Query("userId")String userId, @Query("sign")String sign, @Query("orgId")String orgId,@Query("orgType")String orgType);

    /**
     * The score comes back as a String inside the response wrapper.
     */
    @POST("api/openApi/space/getScoreByDate")
    Observable<BaseResponse<String>> getScoreByDate(@Query("userId")String userId, @Query("sign")String sign,@Query("spaceId")String spaceId, @Query("orgType")String orgType, @Query("date")String showDate);

    @FormUrlEncoded
    @POST("api/openApi/space/classpaceActivitySave")
    Observable<BaseResponse<ZoneNewActivityModel>> saveActivity(@Field("userId")String userId, @Field("sign")String sign, @Field("spaceId")String spaceId, @Field("name")String name,
                                                         @Field("content")String content, @Field("startTime")String startTime, @Field("endTime")String endTime);

    @POST("api/openApi/schoolInfoApi/getClassByClassId")
    Observable<BaseResponse<ClassInfoModel>> getClassById(@Query("userId")String userId,@Query("sign")String sign,@Query("classId") String classId);

    /**
     * Notices come back as ClassActivity, the same model whose rows ClassActivityList shows.
     */
    @POST("api/openApi/space/getNoticeList")
    Observable<BaseResponse<ClassActivity>> getNoticeList(@Query("userId")String userId,@Query("sign")String sign,@Query("spaceId")String spaceId,@Query("page") int page,@Query("pageSize")String pageSize);
}
