package com.zaltaza.wisdom.resource.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.ApiPaths;
import com.zaltaza.wisdom.resource.model.HomeResourceSubject;
import com.zaltaza.wisdom.resource.model.ResouceCheckCollectResult;
import com.zaltaza.wisdom.resource.model.ResourceCommentResult;
import com.zaltaza.wisdom.resource.model.ResourceDetail;
import com.zaltaza.wisdom.resource.model.ResourceList;
import com.zaltaza.wisdom.resource.model.ResourceRecommend;
import com.zaltaza.wisdom.resource.model.ResourceSortBean;
import com.zaltaza.wisdom.resource.model.ResourceSubject;
import com.zaltaza.wisdom.resource.model.SubjectList;
import com.zaltaza.wisdom.search.model.HotSearchInfo;
import com.zaltaza.wisdom.search.model.SearchResultInfo;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 资源库: resource details, comments, collecting, the subject and resource lists, and search.
 */
public interface ResourceApi {

    /**
     * 收藏/取消收藏. action is passed through as the screen sends it.
     */
    @POST(ApiPaths.resourceIsCollect)
    Observable<BaseResponse<ResouceCheckCollectResult>> collectResource(@Query("userId") String userId,
                                                                        @Query("sign") String sign,
                                                                        @Query("resourceId") String resourceId,
                                                                        @Query("action") int action);

    /**
     * 课程资源详情, with the first page of comments.
     */
    @POST(ApiPaths.resourceShow)
    Observable<BaseResponse<ResourceDetail>> getResourceShow(@Query("userId") String userId,
                                                             @Query("sign") String sign,
                                                             @Query("resourceId") int resourceId);

    /**
     * 资源评论, 10 a page.
     */
    @POST(ApiPaths.resourceDiscuss)
    Observable<BaseResponse<ResourceCommentResult>> getResourceComments(@Query("userId") String userId,
                                                                        @Query("sign") String sign,
                                                                        @Query("resourceId") int resourceId,
                                                                        @Query("page") int page);

    /**
     * 资源首页的专题及其资源.
     */
    @POST(ApiPaths.getSubjectInfo)
    Observable<BaseResponse<List<HomeResourceSubject>>> getResourceSubject(@Query("userId") String userId,
                                                                           @Query("sign") String sign);

    /**
     * 一个专题的全部资源.
     */
    @POST(ApiPaths.getAllResourceBySubjectId)
    Observable<BaseResponse<List<HomeResourceSubject.ResourceInfoBean>>> getAllResourceBySubjectId(
            @Query("userId") String userId,
            @Query("sign") String sign,
            @Query("subjectId") String subjectId);

    /**
     * 专题页: grade / course subjects and a page of sub-subjects with resources.
     */
    @POST(ApiPaths.resourceSubjectList)
    Observable<BaseResponse<ResourceSubject>> getHomeSubject(@Query("userId") String userId,
                                                             @Query("sign") String sign,
                                                             @Query("gradeId") String gradeId,
                                                             @Query("courseId") String courseId,
                                                             @Query("page") int page);

    /**
     * 推荐资源.
     */
    @POST(ApiPaths.recommendResourceList)
    Observable<BaseResponse<List<ResourceRecommend>>> getHomeRecommend(@Query("userId") String userId,
                                                                       @Query("sign") String sign,
                                                                       @Query("recommendType") String recommendType,
                                                                       @Query("gradeId") String gradeId,
                                                                       @Query("termId") String termId,
                                                                       @Query("subjectId") String subjectId,
                                                                       @Query("versionId") String versionId,
                                                                       @Query("publisherId") String publisherId);

    /**
     * 按资源类型(typeTree)分页的资源, 15 a page.
     */
    @POST(ApiPaths.resourceList)
    Observable<BaseResponse<ResourceSortBean>> getResourceInfo(@Query("userId") String userId,
                                                               @Query("sign") String sign,
                                                               @Query("gradeId") String gradeId,
                                                               @Query("courseId") String courseId,
                                                               @Query("typeTree") String typeTree,
                                                               @Query("page") int page);

    /**
     * 子专题的资源, 15 a page; sortType 1 综合, 2 评分, 3 最新.
     */
    @POST(ApiPaths.loadSubjectResource)
    Observable<BaseResponse<ResourceList>> getSubjectResources(@Query("userId") String userId,
                                                               @Query("sign") String sign,
                                                               @Query("subjectId") String subjectId,
                                                               @Query("sortType") String sortType,
                                                               @Query("page") int page);

    /**
     * 学科列表, 3 subjects a page.
     */
    @POST(ApiPaths.parentSubjectList)
    Observable<BaseResponse<SubjectList>> getSubjectList(@Query("userId") String userId,
                                                         @Query("sign") String sign,
                                                         @Query("gradeId") String gradeId,
                                                         @Query("courseId") String courseId,
                                                         @Query("page") int page);

    /**
     * 获取学校信息. The condition screen reads nothing of the answer.
     */
    @POST(ApiPaths.schoolInfo)
    Observable<BaseResponse> getSchoolInfo(@Query("userId") String userId,
                                           @Query("sign") String sign,
                                           @Query("schoolId") String schoolId);

    /**
     * 热门搜索.
     */
    @POST(ApiPaths.hotSearch)
    Observable<BaseResponse<List<HotSearchInfo>>> getHotSearch(@Query("sign") String sign,
                                                               @Query("userId") String userId);

    /**
     * 资源搜索, 10 a page; orderByMode 1 综合, 2 评分, 3 最新.
     */
    @POST(ApiPaths.resourceSearch)
    Observable<BaseResponse<SearchResultInfo>> searchResources(@Query("sign") String sign,
                                                               @Query("userId") String userId,
                                                               @Query("keyword") String keyword,
                                                               @Query("page") int page,
                                                               @Query("orderByMode") int orderByMode);
}
