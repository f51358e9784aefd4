package com.zaltaza.wisdom.resource.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.ApiPaths;
import com.zaltaza.wisdom.resource.model.GroupApplication;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.resource.model.HomeResourceBanner;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.social.model.PortalList;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Home page: banners, quick-entry and grouped apps, campus dynamics, and the resources of the
 * "教育媒体聚焦" and "激动人心的主题活动" channels.
 */
public interface ResourceApi2 {

    /**
     * 获取banner.
     */
    @POST(ApiPaths.getBannerInfo)
    Observable<BaseResponse<List<HomeBanner>>> fetchBanners(@Query("userId") String userId,
                                                            @Query("sign") String sign);

    /**
     * The same banners, for the resource pages.
     */
    @POST(ApiPaths.getBannerInfo)
    Observable<BaseResponse<List<HomeResourceBanner>>> fetchResourceBanners(@Query("userId") String userId,
                                                                            @Query("sign") String sign);

    /**
     * 教育媒体聚焦: the resources of that channel.
     */
    @POST(ApiPaths.getResourceByChannelName + "?channelName=教育媒体聚焦")
    Observable<BaseResponse<List<NewResource>>> getMediaResources(@Query("userId") String userId,
                                                                  @Query("sign") String sign);

    /**
     * 激动人心的主题活动: the resources of that channel.
     */
    @POST(ApiPaths.getResourceByChannelName + "?channelName=激动人心的主题活动")
    Observable<BaseResponse<List<NewResource>>> getExcitingActivities(@Query("userId") String userId,
                                                                      @Query("sign") String sign);

    /**
     * 快捷入口 of the user's role, duty and organization.
     */
    @POST(ApiPaths.quickApps)
    Observable<BaseResponse<List<QuickApps>>> getQuickApps(@Query("userId") String userId,
                                                           @Query("sign") String sign,
                                                           @Query("roleId") String roleId,
                                                           @Query("dutyId") String dutyId,
                                                           @Query("orgId") String orgId);

    /**
     * 组织应用 of the user's role, duty and organization.
     */
    @POST(ApiPaths.getGroupApplication)
    Observable<BaseResponse<List<GroupApplication>>> getGroupApplication(@Query("userId") String userId,
                                                                         @Query("sign") String sign,
                                                                         @Query("roleId") String roleId,
                                                                         @Query("dutyId") String dutyId,
                                                                         @Query("orgId") String orgId);

    /**
     * 校园动态, a page of size entries.
     */
    @POST(ApiPaths.getPageHomepageEduDyn)
    Observable<BaseResponse<PortalList>> getPortalList(@Query("userId") String userId,
                                                       @Query("sign") String sign,
                                                       @Query("page") int page,
                                                       @Query("size") int size);
}
