package com.zaltaza.wisdom.utils.updateapp;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.ApiPaths;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Asks the server whether a newer version of this app exists.
 */
public interface CheckUpdateApiService {

    /**
     * 检查更新
     */
    @POST(ApiPaths.getVersionAppInfo)
    Observable<BaseResponse<UpdateInfo>> getUpdateInfo(@Query("userId") String userId,
                                                       @Query("sign") String sign,
                                                       @Query("versionCode") int versionCode,
                                                       @Query("versionName") String versionName,
                                                       @Query("packageName") String packageName);
}
