/*
 * Holds, as interface constants, the request paths of the app's back-end services, a few absolute
 * page addresses, and shared paging and status values. Fields declared in an interface are
 * implicitly public static final, so any class can read them without an instance. Because each one
 * is a compile-time constant, the compiler copies its value into every class that uses it, so
 * after changing a value, those classes must be recompiled too. Paths are grouped by service
 * prefix: circleApi, personApp, phoneApi, addressListApi, diskApp, daka, zy, space, appBinding,
 * classInfo/advice and message.
 */
package com.zaltaza.wisdom.network;

/**
 * 文件描述：Api的路径
 */

public interface ApiPaths {

    /**
     * Most paths here have no leading slash, so Retrofit resolves them relative to the path of the
     * base URL. A path that starts with a slash replaces that path and is resolved from the host
     * root.
     */
    String queryDiscussList = "api/openApi/circleApi/queryDiscussList";

    String sendDiscuss = "api/openApi/circleApi/sendDiscuss";

    String getUserInfo = "api/openApi/personApp/getUserInfo";

    /**
     * Password change, SMS sending and SMS checking sit under phoneApi. The other account-related
     * calls around them sit under personApp.
     */
    String updPassword = "api/openApi/phoneApi/updPassword";

    String myCollection = "api/openApi/personApp/myCollection";

    String saveResourceIsCollect = "api/openApi/resource/saveResourceIsCollect";

    String getUserTalkInfo = "api/openApi/personApp/getUserTalkInfo";

    String getUserHistoryInfo ="api/openApi/personApp/getUserHistoryInfo";

    /**
     * Holds the same path as getUserTalkInfo, so both names reach one endpoint.
     */
    String getUserTalkInfoAlt ="api/openApi/personApp/getUserTalkInfo";

    String getUserRewardsInfo ="api/openApi/personApp/getUserRewardsInfo";

    String getUserTitleInfo = "api/openApi/personApp/getUserTitleInfo";

    String getUserMedicalInfo = "api/openApi/personApp/getUserMedicalInfo";

    String getUserEducationalInfo = "api/openApi/personApp/getUserEducationalInfo";

    String addSuggestions = "api/openApi/personApp/addSuggestions";

    String sendSms = "api/openApi/phoneApi/sendSms";

    String checkPhoneSms = "api/openApi/phoneApi/checkPhoneSms";

    String talkAndDynamicRaise = "api/openApi/addressListApi/talkAndDynamicRaise";

    String updUserPhoto = "api/openApi/personApp/updUserPhoto";

    /**
     * These two paths sit directly under angecyTask instead of api/openApi, so they resolve to a
     * different branch beneath the base URL.
     */
    String queryAngecyTaskByApp = "angecyTask/queryAngecyTaskByApp";

    String queryAngecyUrl = "angecyTask/queryUrl";

    String queryCircleByCondition = "api/openApi/circleApi/queryCircleByCondition";

    /**
     * Binding queries and removal use appBinding. The binding paths further down (teacherClass,
     * bindStudent, addBindCode) share this prefix.
     */
    String queryBind = "api/openApi/appBinding/queryBind";

    String removeBind = "api/openApi/appBinding/removeBind";

    String getPersonInfoByParams = "api/openApi/addressListApi/getPersonInfoByParams";

    String getSpaceTypeList = "api/openApi/addressListApi/getSpaceTypeList";

    String getDynamicInfo = "api/openApi/addressListApi/getDynamicInfo";

    /**
     * An absolute address. If it is used as a request path, resolving it against the base URL
     * gives this address unchanged, so the base URL is bypassed.
     */
    String appGatewayUrl = "http://appgw.edu-portal.example";

    String trainIndex = "api/openApi/trainMain/index";

    String trainStatus = "api/openApi/trainMain/getStatus";

    String getTrainInfo = "api/openApi/trainMain/getTrainInfo";

    String trainSignUp = "api/openApi/trainMain/signUp";

    /**
     * These three start with a slash, so they resolve from the host root and drop any path
     * segments of the base URL, unlike most entries in this interface.
     */
    String getBannerInfo = "/api/openApi/newApp/getBannerInfo";

    String getSubjectInfo =  "/api/openApi/newApp/getSubjectInfo";

    String getAllResourceBySubjectId = "/api/openApi/newApp/getAllResourceBySubjectId";

    /**
     * Absolute addresses of external survey pages. They are not resolved against the base URL and
     * must be copied exactly.
     */
    String teacherSurveyUrl = "https://www.wjx.cn/jq/20410379.aspx";

    String parentSurveyUrl = "https://www.wjx.cn/jq/20410641.aspx";

    String resourceSubjectList = "/api/openApi/resource/resourceSubjectList";

    String recommendResourceList = "/api/openApi/resource/recommendResourceList";//推荐资源

    String schoolInfo = "api/openApi/schoolInfoApi/SchoolInfo";//获取学校信息

    String resourceList = "api/openApi/resource/resourceList";//获取精品课程资源

    String loadSubjectResource = "api/openApi/resource/loadSubjectResource";

    String parentSubjectList = "api/openApi/resource/parentSubjectList";

    String resourceTranscoding = "api/openApi/resource/resourceTranscoding";//资源转码获取播放地址和封面

    String resourceIsCollect = "api/openApi/resource/resourceIsCollect";//查询资源是否已被收藏

    String hotSearch = "api/openApi/resource/hotSearch";//热门搜索

    String resourceSearch = "api/openApi/resource/resourceSearch";//资源搜索

    String getGradeAndCourseBySchoolId = "api/openApi/schoolPortalApi/getGradeAndCourseBySchoolId";//根据学校id获取所有年级目录

    String getBookVersion = "api/openApi/book/getBookVersion"; //根据课程获取版本

    String getBookChapter = "api/openApi/book/getBookChapter";//获取教材章节

    String resourceShow = "api/openApi/resource/resourceShow";//课程资源详情

    String resourceDiscuss = "api/openApi/resource/resourceDiscuss";//课程资源点赞、评论数量

    String postChannelResourceForApp = "api/openApi/resource/postChannelResourceForApp";//点赞、点踩、评分 1 点赞 3 点踩 7 评分

    /**
     * Serves as the one count endpoint for the five home-page entry modules, under
     * gateway/homepage rather than a per-module prefix.
     */
    String quickApps = "api/openApi/gateway/homepage/quickApps";//综合五个模块的入口数量统计接口

    String getResourceInfo = "api/openApi/addressListApi/getResourceInfo";//查询我的收藏数据

    String getDynamicNoticeInfo = "api/openApi/addressListApi/getDynamicNoticeInfo";//查询我的关注动态

    String getClassUserMember = "api/openApi/addressListApi/getClassUserMember";//查询我的班级成员详细信息

    String getSpaceTeamInfo = "api/openApi/addressListApi/getSpaceTeamInfo";//查询我的空间成员信息

    String getAddressPersonInfo = "api/openApi/addressListApi/getAddressPersonInfo";//获取机构/班级/组织下的成员列表

    String getTalkAndDynamicListInfo = "api/openApi/addressListApi/getTalkAndDynamicListInfo";//查询动态圈列表

    String getAttentionedCircleInfo = "api/openApi/addressListApi/getAttentionedCircleInfo";//查询我已关注的动态圈列表

    String addOrExitCircle = "api/openApi/addressListApi/addOrExitCircle";//动态圈加入或者退出

    String talkAndDynamicReply = "api/openApi/addressListApi/talkAndDynamicReply";

    String dynamicReply = "api/openApi/addressListApi/dynamicReply"; //评论回复

    String getFindUserResourceListInfo = "api/openApi/addressListApi/getFindUserResourceListInfo";

    String findCommonNoticedUsersDetailInfo = "api/openApi/addressListApi/findCommonNoticedUsersDetailInfo";//获取共同关注人

    String findHotNotAttentionPerson = "api/openApi/addressListApi/findHotNotAttentionperson";//获取推荐关注人

    String getSchoolPortalInfo = "api/openApi/schoolPortalApi/getSchoolPortalInfo";

    String getSchoolPortalTypeInfo = "api/openApi/schoolPortalApi/getSchoolPortalTypeInfo";

    /**
     * Talk posting sits under personApp and dynamic posting under addressListApi.
     * publishDynamicDaka further down uses the same final segment under daka/dynamic, so the
     * constant chosen decides which service gets the post.
     */
    String publishTalk = "api/openApi/personApp/publishTalk";
    String publishDynamic = "api/openApi/addressListApi/publishDynamic";
    String getDiskApplyInfo = "api/openApi/diskApp/getApplyInfo";
    String getApplyInfoByTab = "api/openApi/gateway/getApplyInfoByTab";

    //网盘
    String saveFolder = "api/openApi/diskApp/saveFolder";//新增文件夹
    /**
     * The disk group offers two upload paths, uploadDisk and uploadDiskNew, and callers pick
     * between them by constant name.
     */
    String diskList = "api/openApi/diskApp/diskList";//网盘列表
    String deleteFolder = "api/openApi/diskApp/deleteFolder";//删除文件夹
    String downloadDisk = "api/openApi/diskApp/downloadDisk";//下载
    String uploadDisk = "api/openApi/diskApp/uploadDisk";//上传
    String uploadDiskNew = "api/openApi/diskApp/uploadDiskNew";//上传至网盘

    String getKaoYueTeacherList = "/api/openApi/gateway/getYcKaoYueTeacherList";//获取考约老师
    /**
     * Registration and app-download addresses come in three sets with different hosts: this one, a
     * portal set and a saas set further down. Nothing in this interface chooses among them.
     */
    String registerUrlCloud = "http://www.edu-cloud.example/registe";//注册页面地址
    //班级打卡
    String batchUuidToImgLink = "api/openApi/daka/download/batchUuidToImgLink";//图片路径转换api
    /**
     * Every class check-in entry shares the daka prefix, split into dynamic, comment, activity and
     * statis branches.
     */
    String getTodayDynamicData = "api/openApi/daka/dynamic/getTodayDynamicData";//打卡动态*今日
    String deleteDynamic = "api/openApi/daka/dynamic/deleteDynamic";//删除动态
    String dynamicPraise = "api/openApi/daka/dynamic/dynamicPraise";//动态点赞
    String newestPages = "api/openApi/daka/dynamic/all/newestPages";//动态查询*所有(最新）
    String addComment = "api/openApi/daka/comment/add";//添加评论
    String deleteComment = "api/openApi/daka/comment/delete";//删除评论
    String getActivityBaseInfo = "api/openApi/daka/activity/get/base/info";//查询活动基本信息
    String addActivity = "api/openApi/daka/activity/add";//发布活动
    String searchActivityPageByTag = "api/openApi/daka/activity/search/pageByTag";//活动列表查询（根据tab记录查询(进行中和学习老师)）
    String pagesByActivity = "api/openApi/daka/dynamic/pagesByActivity";//活动动态查询*查询（分页）（根据活动id查询）
    String getDakaRanking = "api/openApi/daka/statis/getDakaRanking";//获取打卡排行榜
    /**
     * Holds the same path as getDakaRanking, so both names reach one endpoint.
     */
    String getDakaRankingAlt = "api/openApi/daka/statis/getDakaRanking";//获取打卡排行榜
    String getAllDayRecord = "api/openApi/daka/statis/getAllDayRecord";//获取家长和老师打卡积分
    String editActivity = "api/openApi/daka/activity/edit";//修改班级活动基本信息
    String memberManagerByTag = "api/openApi/daka/activity/page/memberManagerByTag";//成员管理查询（分页）（根据tab记录查询(可参与,停止参与）、
    String setStudentStatus = "api/openApi/daka/activity/student/status/set";//设置学生参与停止
    String teacherClass = "api/openApi/appBinding/teacherClass";
    String addRemarks = "api/openApi/appBinding/addRemarks";
    /**
     * Has a leading slash, unlike the other appBinding entries, so it resolves from the host root.
     */
    String checkStudent = "/api/openApi/appBinding/checkStudent";//查询学生数量
    String bindStudent = "api/openApi/appBinding/bindStudent";
    String addBindCode = "api/openApi/appBinding/addBindCode";
    /**
     * Notice listing, detail, parent confirmation and class acceptance all live under
     * classInfo/advice, alongside getClassConfirmInfo and saveAdvice below.
     */
    String showAdviceListByUser = "api/openApi/classInfo/advice/showAdviceListByUser";
    String showAdviceDetail = "api/openApi/classInfo/advice/showAdviceDetail";
    String confirmByParent = "api/openApi/classInfo/advice/confirmByParent";

    String showClassAcceptInfo = "api/openApi/classInfo/advice/showClassAcceptInfo";

    String getPageHomepageEduDyn = "api/openApi/schoolPortalApi/getPageHomepageEduDyn";

// 作业

    String getUnReleaseTaskList = "api/openApi/zy/task/getUnReleaseTaskList";//待布置任务

    /**
     * Has a leading slash, unlike the other zy homework paths, so it resolves from the host root.
     */
    String getTaskNoticeDetail = "/api/openApi/zy/notice/getTaskNoticeDetail";   //待批改任务详情

    String getJobDetail = "api/openApi/zy/job/getJobDetail";//获取作业详情

    String submitJobAccess = "api/openApi/zy/job/submitJobAccess";//提交作业附件

    String submitStuTask = "api/openApi/zy/stuTask/submitStuTask";//提交作业

    String uuidToLink = "api/openApi/zy/download/uuidToLink";//获取下载地址

    String vedioTransfer = "api/openApi/zy/accessory/vedioTransfer";//视频转码

    String uuidToMidiaLink = "api/openApi/zy/download/uuidToMidiaLink";//获取多媒体下载地址

    String getCourseList = "api/openApi/zy/task/getCourseList";//获取老师课程列表

    String getClassList = "api/openApi/zy/task/getClassList";//获取班级列表

    String getNoticePageList = "api/openApi/zy/notice/getNoticePageList";//获取通知列表

    String getReleaseTaskList = "api/openApi/zy/task/getReleaseTaskList";//获取已布置任务

    String updateTask = "api/openApi/zy/task/updateTask";//更新任务

    String deleteNotice = "api/openApi/zy/notice/deleteNotice";//删除通知

    String teacherGetAllClassList = "api/openApi/zy/task/teacherGetAllClassList";//获取老师下所有班级

    String teacherCheckTaskDetail = "api/openApi/zy/task/teacherCheckTaskDetail";//老师查看任务详情

    String getStudentTaskDetail = "api/openApi/zy/task/getStudentTaskDetail";// 获取学生任务详情

    String saveTask = "api/openApi/zy/task/saveTask";// 保存任务

    String hideStuTaskHintStatus = "api/openApi/zy/stuTask/hideStuTaskHintStatus";//设置点评标记为隐藏

    /**
     * Message endpoints for the newest items, paged lists and read marking share the message
     * prefix, as does getOATodo further down.
     */
    String getOaAllProcNewest = "api/openApi/message/getOaAllProcNewest";
    String getPageMessages = "api/openApi/message/getPageMessages";

    String updateRead = "api/openApi/message/updateRead";

    String selectParentsJoinActivity = "api/openApi/daka/activity/selectParentsJoinActivity";//查询参与活动信息
    String selectParentsDynamic = "api/openApi/daka/dynamic/selectParentsDynamic";//根据用户id分页查询打卡*所有（分页）；
    String publishDynamicDaka = "api/openApi/daka/dynamic/publishDynamic";//（新）发布打卡-----移动端
    /**
     * Ends with an empty classId= parameter, so the address is complete only once a class id is
     * appended after it.
     */
    String downAppUrlCloud = "http://www.edu-cloud.example/downApp?classId=";//App下载地址

    /**
     * Paging values come in two types: pageSizeMax and typeCode are strings, while pageSize and
     * pageSizeDefault are ints, both 10. Use the one whose type matches the parameter being
     * filled.
     */
    String pageSizeMax = "2000";

    String typeCode = "1001";

    int pageSize = 10;

    int pageSizeDefault = 10;

    String getClassConfirmInfo = "api/openApi/classInfo/advice/showClassConfirmInfo";

    String applyTag = "api/openApi/gateway/auth/apply/tag";//申请标签

    String saveAdvice = "api/openApi/classInfo/advice/saveAdvice";//保存通知

    String getUserByCourseAndGrade = "api/openApi/schoolInfoApi/getUserByCourseAndGradeIdAndSchoolId";

    String getGradesFromSchool = "api/openApi/schoolInfoApi/getGradesFromSchool"; //查询当前学校的年级列表

    String getAllClassesFromGrade = "api/openApi/schoolInfoApi/getAllClassesFromGradeLevel";

    String getOATodo = "api/openApi/message/getOATodo";

    String getClassByClassId = "api/openApi/schoolInfoApi/getClassByClassId"; //根据父节点id和工号查询班级信息

    String getResourceByChannelName = "api/openApi/resource/getResourceByChannelName";//根据频道名查询精品课程资源列表

    /**
     * The path contains a segment named static. That is only a URL segment and has nothing to do
     * with the Java keyword.
     */
    String todayTask = "api/openApi/zy/static/today/task";

    String pushResourceForApp = "api/openApi/resource/pushResourceForApp"; //转发精品课程给班级老师

    /**
     * The class space endpoints share the space prefix. getSpaceTreeListAlt below holds the same
     * path as getSpaceTreeList.
     */
    String getClassDynamicList = "api/openApi/space/getClassDynamicList"; //获取班级动态列表

    String getSpaceTreeList = "api/openApi/space/getSpaceTreeList"; //获取空间寻心明细数据 组织、班级、成员

    String getNoticeList = "api/openApi/space/getNoticeList";

    String bannerList = "api/openApi/space/bannerList";

    String getSpaceStar = "api/openApi/space/getSpaceStar";

    String getSpaceTreeListAlt = "api/openApi/space/getSpaceTreeList";

    String getGrowthList = "api/openApi/space/getGrowthList";

    String getScoreByDate = "api/openApi/space/getScoreByDate";

    String classpaceActivitySave = "api/openApi/space/classpaceActivitySave";

    String getCommentList = "api/openApi/space/getCommentList";

    String getDynamicPraiseList = "api/openApi/space/getDynamicPraiseList";

    String mobilePublishDynamic = "api/openApi/space/mobilePublishDynamic";

    String getGroupApplication = "api/openApi/gateway/index/getGroupApplication";

    /**
     * The status flags are the strings "0" and "1", not booleans or ints, so compare them with
     * equals against string values.
     */
    String statusNo = "0";

    String statusYes = "1";

    String registerUrlPortal = "http://www.edu-portal.example/registe";

    String downAppUrlPortal = "http://www.edu-portal.example/downApp?classId=";

    String registerUrlSaas = "http://saas2.edu.school-cloud.example/registe";

    String downAppUrlSaas = "http://saas2.edu.school-cloud.example/downApp?classId=";

    /**
     * Each statistics template joins two literals with +, and the compiler folds them into one
     * constant. The % after /user/ stays a literal character, and the second address is carried as
     * the redirect_uri query value.
     */
    String statsHomeUrlCloud = "http://m.tj.edu-cloud.example/statiscal/nativeapp/user/%?tenant=002&redirect_uri=http://m.tj.edu-cloud.example" +
            "/statiscal/homePage/index.html";

    String statsMessageUrlCloud = "http://m.tj.edu-cloud.example/statiscal/nativeapp/user/%?tenant=002&redirect_uri=http://m.tj.edu-cloud.example" +
            "/statiscal/homePage/message.html";

    String statsHomeUrlReport = "http://m.report.school-cloud.example/statiscal/nativeapp/user/%?tenant=002&redirect_uri=http://m.report" +
            ".school-cloud.example/statiscal/homePage/index.html";

    /**
     * The split in this literal falls inside the host name, so the two halves must be edited
     * together to keep the address intact.
     */
    String statsMessageUrlReport = "http://m.report.school-cloud.example/statiscal/nativeapp/user/%?tenant=002&redirect_uri=http://m.report." +
            "school-cloud.example/statiscal/homePage/message.html";





    /**
     * Token fetching uses the auth branch, while loginUrl below sits under api/login, outside the
     * api/openApi tree.
     */
    String getToken = "api/openApi/auth/getToken";

    /**
     * 个人 type 用
     */
    String isPerfect = "/api/openApi/personApp/isPerfect";

    String getVersionAppInfo = "api/openApi/personApp/getVersionAppInfo";

    String loginUrl = "api/login/login";

    /**
     * 省名师模块 type 用
     */
    String getMyCircleInfo = "api/openApi/circleApi/getMyCircleInfo";//获取同频

    String getHotCircleInfo = "api/openApi/circleApi/getHotCircleInfo";//获取热门

    String getCirclePostInfo = "api/openApi/circleApi/getCirclePostInfo";//获取动态

    String getCircleDetailInfo = "api/openApi/circleApi/getCircleDetailInfo";//获取同频空间详情

    String getCircleUserInfoByParams = "api/openApi/circleApi/getCircleUserInfoByParams";//获取教育同频用户基本信息

    String getCircleDetailContentInfo = "api/openApi/circleApi/getCircleDetailContentInfo";//教育同频空间的详情内容

    String getCircleHotPostDetailList = "api/openApi/circleApi/getCircleHotPostDetailList";//获取教育同频空间近期热门评论

    String getPostBaseInfo = "api/openApi/circleApi/getPostBaseInfo";//获取单个帖子的基础信息

    String updAttentionPerson = "api/openApi/circleApi/updAttentionPerson ";//添加或删除我关注的人的列表

    String batchUpdateAttention  = "api/openApi/addressListApi/batchUpdateAttention"; //关注多人

    String sendPost = "api/openApi/circleApi/sendPost"; //发帖

}
