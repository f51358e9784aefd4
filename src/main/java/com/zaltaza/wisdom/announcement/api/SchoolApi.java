/*
 * Retrofit interface for school data and announcement creation: grade and class lookups,
 * uuid-to-link conversion, a per-user list and saving a new announcement. Each method returns an
 * RxJava Observable of BaseResponse. All of them POST with query parameters except saveAdvice,
 * which is @FormUrlEncoded and sends its arguments as form fields in the request body.
 */
package com.zaltaza.wisdom.announcement.api;

import com.zaltaza.wisdom.announcement.model.ChooseClass;
import com.zaltaza.wisdom.announcement.model.ChooseGrade;
import com.zaltaza.wisdom.announcement.model.MyClass;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SchoolApi {

    /**
     * @return
     *  获取文件下载地址接口
     * */
    @POST("api/openApi/zy/download/uuidToLink")
    Observable<BaseResponse<String>> imgUuidToLink(@Query("uuid") String uuid, @Query("type") String type);

    /**
     * @param userId 用户id
     * @param sign 用户token
     * @return
     * 获取年级信息
     */
    @POST("api/openApi/schoolInfoApi/getGradesFromSchool")
    Observable<BaseResponse<ChooseGrade>> getAllGrade(@Query("userId") String userId,@Query("sign") String sign,@Query("schoolId") String schoolId);

    /**
     * @param userId 用户id
     * @param sign 用户token
     * @param gradeLevel 该年级信息
     * @return
     * 根据年级获取班级信息
     * */
    @POST("api/openApi/schoolInfoApi/getAllClassesFromGradeLevel")
    Observable<BaseResponse<ChooseClass>> getClassByGrade(@Query("userId") String userId, @Query("sign") String sign,
                                                                   @Query("schoolId") String schoolId,
                                                                   @Query("gradeLevel") String gradeLevel);

    /**
     *  创建公告
     * */
    @FormUrlEncoded
    @POST("api/openApi/classInfo/advice/saveAdvice")
    Observable<BaseResponse<String>> saveAdvice(@Field("sign") String sign,
                                           @Field("title") String title,
                                           @Field("content") String content,
                                           @Field("urlList") String urlList,
                                           @Field("isConfirm") String isConfirm,
                                           @Field("userList") String useList,
                                           @Field("userId") String userId,
                                           @Field("schoolId") String schoolId
                                           );
    /**
     *  个人列表
     * */
    @POST("api/openApi/schoolInfoApi/getUserByCourseAndGradeIdAndSchoolId")
    Observable<BaseResponse<List<MyClass>>> getUserByCourseAndGradeIdAndSchoolId(@Query("userId") String userId,
                                                                              @Query("sign") String sign);

}
