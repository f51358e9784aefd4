package com.zaltaza.wisdom.homework.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.model.ChooseClassInfo;
import com.zaltaza.wisdom.homework.model.ChooseCourseInfo;
import com.zaltaza.wisdom.homework.model.GetAllClassListInfo;
import com.zaltaza.wisdom.homework.model.HomeWorkDetailInfo;
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;
import com.zaltaza.wisdom.homework.model.HomeWorkShareEntity;
import com.zaltaza.wisdom.homework.model.JobFeedBack;
import com.zaltaza.wisdom.homework.model.ReleaseTaskInfo;
import com.zaltaza.wisdom.homework.model.StuJobDetail;
import com.zaltaza.wisdom.homework.model.StudentTask;
import com.zaltaza.wisdom.homework.model.TransforEntity;
import com.zaltaza.wisdom.network.ApiPaths;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit form-encoded POST endpoints for homework tasks. updateTask and updateTaskWithType call
 * the same path; the latter adds a type field and returns an untyped response. saveTask sends
 * releaseStatus as a String, while both update calls send an int.
 */
public interface TaskApi {
    /**
     * 保存修改作业
     */
    @FormUrlEncoded
    @POST("api/openApi/zy/task/updateTask")
    Observable<BaseResponse<HomeWorkShareEntity>> commitUpdateHomeWork(@Field("userId") String userId, @Field("sign") String sign, @Field("taskId") int id, @Field("recoveryTime") String recoveryTime, @Field("releaseStatus") int releaseStatus, @Field("jobList") String jobListJson);

    /**
     * 保存修改作业
     */
    @FormUrlEncoded
    @POST("api/openApi/zy/task/updateTask")
    Observable<BaseResponse> commitUpdateTask(@Field("userId") String userId, @Field("sign") String sign, @Field("taskId") int id, @Field("recoveryTime") String recoveryTime, @Field("releaseStatus") int releaseStatus, @Field("jobList") String jobListJson, @Field("type") String type);

    /**
     * 保存作业
     */
    @FormUrlEncoded
    @POST("api/openApi/zy/task/saveTask")
    Observable<BaseResponse<HomeWorkShareEntity>> saveHomeWork(@Field("userId") String userId, @Field("sign") String sign, @Field("classList") String classListjson, @Field("courseId") String courseId, @Field("courseCode") String courseCode, @Field("courseName") String courseName, @Field("recoveryTime") String recoveryTime, @Field("releaseStatus") String releaseStatus, @Field("jobList") String jobListjson);

    // The calls below serve the teacher's homework lists, the parent's tasks and the attachments.
    // They send their values as query parameters, except submitJobAccess, whose accessory JSON goes
    // in the body.

    /**
     * 待布置任务 (the draft box)
     */
    @POST(ApiPaths.getUnReleaseTaskList)
    Observable<BaseResponse<HomeWorkHomePageListInfo>> getUnReleaseTaskList(@Query("userId") String userId, @Query("sign") String sign, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取已布置任务; queryType is the class to filter by, 0 for all classes
     */
    @POST(ApiPaths.getReleaseTaskList)
    Observable<BaseResponse<ReleaseTaskInfo>> getReleaseTaskList(@Query("userId") String userId, @Query("sign") String sign, @Query("page") int page, @Query("pageSize") int pageSize, @Query("queryType") int queryType);

    /**
     * 获取老师下所有班级
     */
    @POST(ApiPaths.teacherGetAllClassList)
    Observable<BaseResponse<List<GetAllClassListInfo>>> teacherGetAllClassList(@Query("userId") String userId, @Query("sign") String sign);

    /**
     * 获取老师课程列表
     */
    @POST(ApiPaths.getCourseList)
    Observable<BaseResponse<List<ChooseCourseInfo>>> getCourseList(@Query("userId") String userId, @Query("sign") String sign);

    /**
     * 获取班级列表 (the classes the teacher teaches the course in)
     */
    @POST(ApiPaths.getClassList)
    Observable<BaseResponse<List<ChooseClassInfo>>> getClassList(@Query("userId") String userId, @Query("sign") String sign, @Query("courseId") int courseId);

    /**
     * 老师查看任务详情
     */
    @POST(ApiPaths.teacherCheckTaskDetail)
    Observable<BaseResponse<HomeWorkDetailInfo>> teacherCheckTaskDetail(@Query("userId") String userId, @Query("sign") String sign, @Query("taskId") String taskId);

    /**
     * 获取学生任务详情 (a pupil's answers)
     */
    @POST(ApiPaths.getStudentTaskDetail)
    Observable<BaseResponse<JobFeedBack>> getStudentTaskDetail(@Query("userId") String userId, @Query("sign") String sign, @Query("stuId") String stuId, @Query("taskId") String taskId, @Query("stuTaskId") String stuTaskId);

    /**
     * 待批改任务详情 (the task as a pupil's parent gets it)
     */
    @POST(ApiPaths.getTaskNoticeDetail)
    Observable<BaseResponse<StudentTask>> getTaskNoticeDetail(@Query("userId") String userId, @Query("sign") String sign, @Query("taskId") String taskId, @Query("stuId") String stuId);

    /**
     * 提交作业
     */
    @POST(ApiPaths.submitStuTask)
    Observable<BaseResponse<String>> submitStuTask(@Query("userId") String userId, @Query("sign") String sign, @Query("taskId") String taskId, @Query("stuTaskId") String stuTaskId);

    /**
     * 设置点评标记为隐藏 (closes the reminder)
     */
    @POST(ApiPaths.hideStuTaskHintStatus)
    Observable<BaseResponse<String>> hideStuTaskHintStatus(@Query("userId") String userId, @Query("sign") String sign, @Query("taskId") String taskId, @Query("stuTaskId") String stuTaskId);

    /**
     * 获取作业详情 (one job as the parent answers it)
     */
    @POST(ApiPaths.getJobDetail)
    Observable<BaseResponse<StuJobDetail>> getJobDetail(@Query("userId") String userId, @Query("sign") String sign, @Query("stuId") String stuId, @Query("taskId") String taskId, @Query("jobId") String jobId);

    /**
     * 提交作业附件; accessory is the JSON array of the answers
     */
    @FormUrlEncoded
    @POST(ApiPaths.submitJobAccess)
    Observable<BaseResponse<String>> submitJobAccess(@Field("userId") String userId, @Field("sign") String sign, @Field("stuTaskId") String stuTaskId, @Field("jobId") String jobId, @Field("taskId") String taskId, @Field("accessory") String accessory);

    /**
     * 视频转码: the playable link and cover of an audio or video answer
     */
    @POST(ApiPaths.vedioTransfer)
    Observable<BaseResponse<TransforEntity>> vedioTransfer(@Query("userId") String userId, @Query("sign") String sign, @Query("accessoryUrl") String accessoryUrl);

    /**
     * 获取下载地址: the link to an uploaded object; sends no sign
     */
    @POST(ApiPaths.uuidToLink)
    Observable<BaseResponse<String>> uuidToLink(@Query("uuid") String uuid, @Query("type") String type);
}
