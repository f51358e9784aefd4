package com.zaltaza.wisdom.social.api;

import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.ApiPaths;
import com.zaltaza.wisdom.resource.model.CommentResult;
import com.zaltaza.wisdom.resource.model.ResouceCheckCollectResult;
import com.zaltaza.wisdom.resource.model.ResourceCommentResult;
import com.zaltaza.wisdom.resource.model.ResourceDetail;
import com.zaltaza.wisdom.resource.model.StrategyResourceList;
import com.zaltaza.wisdom.social.model.ClassGroup;
import com.zaltaza.wisdom.social.model.CommonFollow;
import com.zaltaza.wisdom.social.model.Contact;
import com.zaltaza.wisdom.social.model.ContactResource;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.PersonSpace;
import com.zaltaza.wisdom.social.model.PopularUser;
import com.zaltaza.wisdom.social.model.PortalList;
import com.zaltaza.wisdom.social.model.ResourceInfo;
import com.zaltaza.wisdom.social.model.SchoolListEntity;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.zaltaza.wisdom.social.model.SpaceListEntity;
import com.zaltaza.wisdom.social.model.SpaceMemberEntity;
import com.zaltaza.wisdom.social.model.SpaceNotice;
import com.zaltaza.wisdom.social.model.TalkInfoEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Address list, spaces, talks, school portal and the resource calls of the older resource screens.
 * All are POSTs with query parameters; the two publish calls also send the picked files as
 * multipart parts named "file".
 */
public interface SocialService {

    /* ---------------- resources (ResourceDetailActivity, ResourceCommentActivity, StrategyResourceActivity, NetDiskActivity) ---------------- */

    @POST(ApiPaths.resourceShow)
    Observable<BaseResponse<ResourceDetail>> getResourceDetail(@Query("sign") String sign, @Query("userId") int userId, @Query("resourceId") int resourceId);

    /**
     * Returns the URL to open the resource with (PDF, page or play address).
     */
    @POST(ApiPaths.resourceTranscoding)
    Observable<BaseResponse<String>> getPdfPath(@Query("resourceId") int resourceId, @Query("sign") String sign, @Query("userId") int userId, @Query("link") String link, @Query("suffixType") String suffixType, @Query("suffix") String suffix, @Query("pdfLink") String pdfLink);

    @POST(ApiPaths.resourceDiscuss)
    Observable<BaseResponse<ResourceCommentResult>> getResourceComments(@Query("sign") String sign, @Query("userId") int userId, @Query("resourceId") int resourceId, @Query("page") int page);

    /**
     * action is the current state: 0 collects the resource, 1 removes it.
     */
    @POST(ApiPaths.resourceIsCollect)
    Observable<BaseResponse<ResouceCheckCollectResult>> checkCollect(@Query("sign") String sign, @Query("userId") int userId, @Query("resourceId") int resourceId, @Query("action") int action);

    @POST(ApiPaths.postChannelResourceForApp)
    Observable<BaseResponse<CommentResult>> commentResource(@Query("sign") String sign, @Query("userId") int userId, @Query("resourceId") int resourceId, @Query("content") String content, @Query("rating") double rating);

    /**
     * A page (10 rows) of the resources of one strategy push.
     */
    @POST("api/openApi/resource/getStrategyResourceList")
    Observable<BaseResponse<StrategyResourceList>> getStrategyResources(@Query("sign") String sign, @Query("userId") int userId, @Query("page") int page, @Query("strategyPushId") int strategyPushId);

    /**
     * The preview URL of a net-disk file. ownerId is the file owner's id, userId the current user's.
     */
    @POST(ApiPaths.downloadDisk)
    Observable<BaseResponse<String>> getPdfUrl(@Query("productId") int productId, @Query("sign") String sign, @Query("userId") int userId, @Query("orgId") String orgId, @Query("ownerId") String ownerId, @Query("downUrl") String downUrl, @Query("suffix") String suffix);

    /* ---------------- address list and personal space ---------------- */

    @POST(ApiPaths.getAddressPersonInfo)
    Observable<BaseResponse<Contact>> getContact(@Query("userId") String userId, @Query("sign") String sign);

    @POST(ApiPaths.getPersonInfoByParams)
    Observable<BaseResponse<PersonSpace>> getPersonSpaceInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("targetUserId") String targetUserId, @Query("type") String type);

    @POST(ApiPaths.findCommonNoticedUsersDetailInfo)
    Observable<BaseResponse<List<CommonFollow>>> getCommonFollowInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("targetUserId") String targetUserId);

    @POST(ApiPaths.findHotNotAttentionPerson)
    Observable<BaseResponse<PopularUser>> getPopularUser(@Query("userId") String userId, @Query("sign") String sign, @Query("page") int page, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    @POST(ApiPaths.getAttentionedCircleInfo)
    Observable<BaseResponse<List<MyZone>>> getContactZone(@Query("userId") String userId, @Query("sign") String sign, @Query("findUserId") String findUserId);

    @POST(ApiPaths.getFindUserResourceListInfo)
    Observable<BaseResponse<ContactResource>> getContactResource(@Query("userId") String userId, @Query("sign") String sign, @Query("findUserId") String findUserId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * isCollect is the new state: 1 collects the resource, 0 removes it.
     */
    @POST(ApiPaths.saveResourceIsCollect)
    Observable<BaseResponse> collectResource(@Query("userId") String userId, @Query("sign") String sign, @Query("resourceId") String resourceId, @Query("isCollect") int isCollect);

    /* ---------------- spaces ---------------- */

    /**
     * spaceType "1" teaching group, "2" grade, "3" class, "4" group.
     */
    @POST(ApiPaths.getSpaceTypeList)
    Observable<BaseResponse<SpaceListEntity>> getSpaceList(@Query("userId") String userId, @Query("sign") String sign, @Query("spaceType") String spaceType);

    /**
     * The same path with spaceType "5" lists schools.
     */
    @POST(ApiPaths.getSpaceTypeList)
    Observable<BaseResponse<SchoolListEntity>> getSchoolList(@Query("userId") String userId, @Query("sign") String sign, @Query("spaceType") String spaceType);

    @POST(ApiPaths.getDynamicNoticeInfo)
    Observable<BaseResponse<List<SpaceNotice>>> getSpaceNoticeInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("spaceId") String spaceId);

    @POST(ApiPaths.getSpaceTeamInfo)
    Observable<BaseResponse<SpaceMemberEntity>> getSpaceMemberInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("spaceId") String spaceId);

    @POST(ApiPaths.getClassUserMember)
    Observable<BaseResponse<List<ClassGroup>>> getClassGroupInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("spaceId") String spaceId);

    @POST(ApiPaths.getResourceInfo)
    Observable<BaseResponse<List<ResourceInfo>>> getSpaceResourceInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("spaceId") String spaceId);

    /* ---------------- talks ---------------- */

    @POST(ApiPaths.getTalkAndDynamicListInfo)
    Observable<BaseResponse<List<TalkInfoEntity>>> getSpaceTalkInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("spaceId") String spaceId, @Query("page") int page);

    @POST(ApiPaths.getUserTalkInfo)
    Observable<BaseResponse<List<TalkInfoEntity>>> getPersonSpaceTalkInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("findUserId") String findUserId, @Query("page") int page);

    @POST(ApiPaths.getDynamicInfo)
    Observable<BaseResponse<List<TalkInfoEntity>>> getMyTalkInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("page") int page);

    /**
     * replyType "1" for a space dynamic, "0" for a talk; isPraise is the current state, which the
     * server toggles.
     */
    @POST(ApiPaths.talkAndDynamicRaise)
    Observable<BaseResponse<String>> isPraiseTalk(@Query("userId") String userId, @Query("sign") String sign, @Query("talkId") String talkId, @Query("replyType") String replyType, @Query("isPraise") String isPraise);

    /**
     * Returns the talk's replies after the new one is added.
     */
    @POST(ApiPaths.talkAndDynamicReply)
    Observable<BaseResponse<List<TalkInfoEntity.ReplyListEntity>>> discussReply(@Query("userId") String userId, @Query("sign") String sign, @Query("talkId") String talkId, @Query("replyType") String replyType, @Query("reply") String reply);

    /**
     * A personal talk. The text goes as the part "content" (so the body always has a part), type
     * is 0 for images, 1 for a video, and the files go as parts named "file".
     */
    @Multipart
    @POST(ApiPaths.publishTalk)
    Observable<BaseResponse> publishTalk(@Query("userId") String userId, @Query("sign") String sign, @Query("type") int type, @Part("content") RequestBody content, @Part List<MultipartBody.Part> files);

    /**
     * A dynamic of a space; isSync "1" also publishes it as the user's own talk.
     */
    @Multipart
    @POST(ApiPaths.publishDynamic)
    Observable<BaseResponse> publishDynamic(@Query("userId") String userId, @Query("sign") String sign, @Query("spaceId") String spaceId, @Query("type") int type, @Query("isSync") String isSync, @Part("content") RequestBody content, @Part List<MultipartBody.Part> files);

    /* ---------------- school portal ---------------- */

    @POST(ApiPaths.getSchoolPortalInfo)
    Observable<BaseResponse<SchoolPortal>> getSchoolPortalInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("spaceId") String spaceId, @Query("type") String type);

    /**
     * portalType "4" notices, "5" news, "6" campus life, "7" teaching activities, "8" dynamics.
     */
    @POST(ApiPaths.getSchoolPortalTypeInfo)
    Observable<BaseResponse<PortalList>> getPortalListInfo(@Query("userId") String userId, @Query("sign") String sign, @Query("portalType") String portalType, @Query("spaceId") String spaceId, @Query("page") int page, @Query("pageSize") int pageSize);
}
