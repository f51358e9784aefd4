package com.zaltaza.wisdom.resource.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.ApiPaths;
import com.zaltaza.wisdom.resource.model.FilterInfo;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The filter screen's catalogue: the school's grades and their courses.
 */
public interface ResourceService {

    /**
     * 根据学校id获取所有年级目录. schoolId is empty for roles 2 and 4 (see FilterActivity).
     */
    @POST(ApiPaths.getGradeAndCourseBySchoolId)
    Observable<BaseResponse<List<FilterInfo>>> getGradeAndCourse(@Query("schoolId") String schoolId,
                                                                 @Query("sign") String sign,
                                                                 @Query("userId") String userId);
}
