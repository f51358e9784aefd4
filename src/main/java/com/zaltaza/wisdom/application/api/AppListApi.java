package com.zaltaza.wisdom.application.api;

import com.zaltaza.wisdom.application.model.AppListEntity;
import com.zaltaza.wisdom.application.model.NetDisk;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.ApiPaths;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit interface of the legacy app centre (diskApp): the app groups the user may open, and the
 * net disk it holds. Every call is a POST with query parameters; sign is the token.
 */
public interface AppListApi {

    /**
     * 应用列表
     */
    @POST(ApiPaths.getDiskApplyInfo)
    Observable<BaseResponse<List<AppListEntity>>> getAppList(@Query("userId") String userId,
                                                             @Query("sign") String sign);

    /**
     * 网盘列表: the entries of folder parentId (0 is the root), filtered by keyword and sorted by
     * sortType ("0" time, "1" name).
     */
    @POST(ApiPaths.diskList)
    Observable<BaseResponse<List<NetDisk>>> getDiskList(@Query("keyword") String keyword,
                                                        @Query("userId") String userId,
                                                        @Query("parentId") long parentId,
                                                        @Query("sign") String sign,
                                                        @Query("sortType") String sortType);

    /**
     * 新增文件夹
     */
    @POST(ApiPaths.saveFolder)
    Observable<BaseResponse> saveFolder(@Query("folderName") String folderName,
                                        @Query("userId") String userId,
                                        @Query("parentId") long parentId,
                                        @Query("sign") String sign);

    /**
     * 删除文件夹: ids is a comma-separated list of entry ids.
     */
    @POST(ApiPaths.deleteFolder)
    Observable<BaseResponse> deleteFolder(@Query("ids") String ids,
                                          @Query("userId") String userId,
                                          @Query("sign") String sign);

    /**
     * 上传至网盘: records a file already put in the object store under objectKey.
     */
    @POST(ApiPaths.uploadDiskNew)
    Observable<BaseResponse> uploadDiskNew(@Query("userId") String userId,
                                           @Query("sign") String sign,
                                           @Query("parentId") String parentId,
                                           @Query("fileName") String fileName,
                                           @Query("fileSize") String fileSize,
                                           @Query("objectKey") String objectKey);
}
