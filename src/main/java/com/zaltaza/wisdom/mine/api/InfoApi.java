package com.zaltaza.wisdom.mine.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.model.EducationInfo;
import com.zaltaza.wisdom.mine.model.HealthInfo;
import com.zaltaza.wisdom.mine.model.ResumeInfo;
import com.zaltaza.wisdom.mine.model.RewardInfo;
import com.zaltaza.wisdom.mine.model.TitleInfo;
import com.zaltaza.wisdom.network.ApiPaths;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The pages of a user's archive. findUserId is the user whose archive is shown (the user, or a
 * child).
 */
public interface InfoApi {

    /**
     * 任职履历
     */
    @POST(ApiPaths.getUserHistoryInfo)
    Observable<BaseResponse<List<ResumeInfo>>> getResumeInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("findUserId") String findUserId);

    /**
     * 奖惩信息
     */
    @POST(ApiPaths.getUserRewardsInfo)
    Observable<BaseResponse<List<RewardInfo>>> getRewardInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("findUserId") String findUserId);

    /**
     * 职称信息
     */
    @POST(ApiPaths.getUserTitleInfo)
    Observable<BaseResponse<List<TitleInfo>>> getTitleInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("findUserId") String findUserId);

    /**
     * 体检信息
     */
    @POST(ApiPaths.getUserMedicalInfo)
    Observable<BaseResponse<List<HealthInfo>>> getHealthInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("findUserId") String findUserId);

    /**
     * 教育经历
     */
    @POST(ApiPaths.getUserEducationalInfo)
    Observable<BaseResponse<List<EducationInfo>>> getEducationInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("findUserId") String findUserId);
}
