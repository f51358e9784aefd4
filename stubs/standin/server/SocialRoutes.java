/*
 * Registers one handler per API path on the server in the constructor, and each handler reads its
 * request parameters, queries or changes the shared School tables, and answers rows built with
 * School.row. Circle membership counts only with state "1", so a pending or refused row neither
 * lists a circle nor allows posting. Space members are not stored but worked out on each call from
 * classes, teaching assignments, listed member ids and parent bindings, through teacherIds,
 * studentIds and isMember. Most lists come back paged as {records, rows}, except talk pages, which
 * take a fixed six per page. Removals lock on the School object, because its own lock only covers
 * single calls.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server: the social routes. Study circles (circles, members, posts, discussions) and
 * following people (circleApi, addressListApi); the address list, spaces (teaching group, grade,
 * class, group, school) with their talks, notices, members, groups and resources, personal spaces,
 * and the school portal (addressListApi, personApp, schoolPortalApi). State (data/social.json):
 * circles, circleMembers {circleId, userId, state}, circlePosts, circleDiscusses, follows {userId,
 * byUserId}, spaces (whose members derive from classes, teaching and bindings), classTeams,
 * spaceNotices, talks (spaceId "" for a personal talk), talkPraises, talkReplies, portalEntries
 * (photo a key in "wisdomedu-img", "" for none); a person's resources are the resource library's
 * rows (resources.uploaderId, collections).
 */
class SocialRoutes {

    private static final String API = "api/openApi/";

    private final School school;

    SocialRoutes(StandInServer server) {
        school = server.school;
        server.route(API + "circleApi/getMyCircleInfo", this::myCircles);
        server.route(API + "circleApi/getHotCircleInfo", this::hotCircles);
        server.route(API + "circleApi/queryCircleByCondition", this::searchCircles);
        server.route(API + "circleApi/getCircleDetailInfo", this::circleDetail);
        server.route(API + "circleApi/getCircleUserInfoByParams", this::circleMembers);
        server.route(API + "circleApi/getCircleDetailContentInfo", this::circlePosts);
        server.route(API + "circleApi/getCirclePostInfo", this::hotPosts);
        server.route(API + "circleApi/getCircleHotPostDetailList", this::circleHotPost);
        server.route(API + "circleApi/getPostBaseInfo", this::postDetail);
        server.route(API + "circleApi/queryDiscussList", this::discussions);
        server.route(API + "circleApi/sendPost", this::sendPost);
        server.route(API + "circleApi/sendDiscuss", this::sendDiscuss);
        server.route(API + "addressListApi/addOrExitCircle", this::joinOrLeaveCircle);
        server.route(API + "circleApi/updAttentionPerson", this::toggleFollow);
        server.route(API + "addressListApi/batchUpdateAttention", this::unfollowAll);
        server.route(API + "addressListApi/getAddressPersonInfo", this::addressList);
        server.route(API + "addressListApi/getPersonInfoByParams", this::personSpace);
        server.route(API + "addressListApi/findCommonNoticedUsersDetailInfo", this::commonFollows);
        server.route(API + "addressListApi/findHotNotAttentionperson", this::popularUsers);
        server.route(API + "addressListApi/getAttentionedCircleInfo", this::personCircles);
        server.route(API + "addressListApi/getFindUserResourceListInfo", this::personResources);
        server.route(API + "addressListApi/getSpaceTypeList", this::spaceList);
        server.route(API + "addressListApi/getDynamicNoticeInfo", this::spaceNotices);
        server.route(API + "addressListApi/getSpaceTeamInfo", this::spaceMembers);
        server.route(API + "addressListApi/getClassUserMember", this::classTeams);
        server.route(API + "addressListApi/getResourceInfo", this::spaceResources);
        server.route(API + "addressListApi/getTalkAndDynamicListInfo", this::spaceTalks);
        server.route(API + "personApp/getUserTalkInfo", this::userTalks);
        server.route(API + "addressListApi/getDynamicInfo", this::myTalks);
        server.route(API + "addressListApi/talkAndDynamicRaise", this::praiseTalk);
        server.route(API + "addressListApi/talkAndDynamicReply", this::replyTalk);
        server.route(API + "personApp/publishTalk", this::publishTalk);
        server.route(API + "addressListApi/publishDynamic", this::publishDynamic);
        server.route(API + "schoolPortalApi/getSchoolPortalInfo", this::portal);
        server.route(API + "schoolPortalApi/getSchoolPortalTypeInfo", this::portalList);
    }

    /* ---------------- circles ---------------- */

    /**
     * The circles the user has joined (membership state "1"), circleName filtering by name.
     */
    private Object myCircles(Request request) {
        String userId = request.str("userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject circle : circlesNamed(request.str("circleName"))) {
            JsonObject member = membership(School.text(circle, "id"), userId);
            if (member != null && "1".equals(School.text(member, "state"))) {
                found.add(circleView(circle, userId));
            }
        }
        return found;
    }

    /**
     * Every circle, the most members first (the app's "hot" and "all" circles).
     */
    private Object hotCircles(Request request) {
        return hotCircleViews(request.str("circleName"), request.str("userId"));
    }

    /**
     * A page of the circles whose name holds the keyword: {records, rows}.
     */
    private Object searchCircles(Request request) {
        List<JsonObject> found = hotCircleViews(request.str("circleName"), request.str("userId"));
        return page(found, request.integer("page", 1), request.integer("pageSize", 15));
    }

    private Object circleDetail(Request request) {
        return circleView(school.get("circles", "id", request.required("circleId")), request.str("userId"));
    }

    /**
     * A page of a circle's members: isAttention "0" when the user follows the member, "1" otherwise.
     */
    private Object circleMembers(Request request) {
        String userId = request.str("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : school.where("circleMembers", "circleId", request.required("circleId"))) {
            if (!"1".equals(School.text(member, "state"))) {
                continue;
            }
            String memberId = School.text(member, "userId");
            JsonObject user = school.get("users", "userId", memberId);
            rows.add(School.row("userId", memberId, "userName", School.text(user, "name"),
                    "userIcon", School.text(user, "photo"), "userOrgName", schoolName(School.text(user, "organizationId")),
                    "userRoleName", School.text(user, "roleName"), "isAttention", follows(userId, memberId) ? "0" : "1"));
        }
        return page(rows, request.integer("page", 1), request.integer("pageSize", 15));
    }

    /**
     * A page of a circle's posts, the newest first.
     */
    private Object circlePosts(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : newestFirst(school.where("circlePosts", "circleId", request.required("circleId")))) {
            rows.add(postView(post));
        }
        return page(rows, request.integer("page", 1), request.integer("pageSize", 15));
    }

    /**
     * A page of the posts of every circle, the most read first.
     */
    private Object hotPosts(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : mostReadFirst(school.table("circlePosts"))) {
            rows.add(postView(post));
        }
        return page(rows, request.integer("page", 1), request.integer("pageSize", 15));
    }

    /**
     * A circle's most read post, or null when it has none.
     */
    private Object circleHotPost(Request request) {
        List<JsonObject> posts = mostReadFirst(school.where("circlePosts", "circleId", request.required("circleId")));
        return posts.isEmpty() ? null : postView(posts.get(0));
    }

    /**
     * A post and its author; each call counts one more reading.
     */
    private Object postDetail(Request request) {
        JsonObject post = school.get("circlePosts", "id", request.required("postId"));
        synchronized (school) {
            post.addProperty("readCount", post.get("readCount").getAsInt() + 1);
        }
        JsonObject author = school.get("users", "userId", School.text(post, "userId"));
        return School.row("postDetail", School.row("postName", School.text(post, "name"),
                "content", School.text(post, "content"), "createTime", School.text(post, "createTime"),
                "photo", School.text(author, "photo"), "username", School.text(author, "name"),
                "readCount", School.text(post, "readCount")));
    }

    /**
     * A page (6 rows, as the app pages them) of a post's discussions, the newest first.
     */
    private Object discussions(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject discuss : newestFirst(school.where("circleDiscusses", "postId", request.required("postId")))) {
            JsonObject author = school.get("users", "userId", School.text(discuss, "userId"));
            rows.add(School.row("content", School.text(discuss, "content"), "createTime", School.text(discuss, "createTime"),
                    "photo", School.text(author, "photo"), "username", School.text(author, "name")));
        }
        return page(rows, request.integer("page", 1), 6);
    }

    /**
     * A member's new post in the circle; answers its id.
     */
    private Object sendPost(Request request) {
        String userId = request.str("userId");
        JsonObject circle = school.get("circles", "id", request.required("circleId"));
        JsonObject member = membership(School.text(circle, "id"), userId);
        if (member == null || !"1".equals(School.text(member, "state"))) {
            throw new ApiError("请先加入圈子");
        }
        JsonObject post = school.insert("circlePosts", School.row("circleId", School.text(circle, "id"), "userId", userId,
                "name", request.required("name"), "content", request.required("content"), "readCount", 0,
                "createTime", now()));
        return School.text(post, "id");
    }

    /**
     * The user's discussion of a post.
     */
    private Object sendDiscuss(Request request) {
        JsonObject post = school.get("circlePosts", "id", request.required("postId"));
        school.insert("circleDiscusses", School.row("postId", School.text(post, "id"), "userId", request.str("userId"),
                "content", request.required("content"), "createTime", now()));
        return null;
    }

    /**
     * addOrExitCircle "0" joins: state "3" when the circle has no roles set, "4" when the user's role
     * may not join, "2" (under review) for a circle that reviews, else "1". "1" leaves the circle.
     */
    private Object joinOrLeaveCircle(Request request) {
        String userId = request.str("userId");
        JsonObject circle = school.get("circles", "id", request.required("circleId"));
        String circleId = School.text(circle, "id");
        JsonObject member = membership(circleId, userId);
        if ("1".equals(request.str("addOrExitCircle"))) {
            if (userId.equals(School.text(circle, "ownerId"))) {
                throw new ApiError("圈主不能退出圈子");
            }
            if (member != null) {
                synchronized (school) {
                    school.table("circleMembers").remove(member);
                }
            }
            return School.row("state", "0");
        }
        if (member != null) {
            return School.row("state", School.text(member, "state"));
        }
        String roles = School.text(circle, "roles");
        if (roles.isEmpty()) {
            return School.row("state", "3");
        }
        String roleId = School.text(school.get("users", "userId", userId), "roleId");
        if (!Arrays.asList(roles.split(",")).contains(roleId)) {
            return School.row("state", "4");
        }
        String state = circle.get("review").getAsBoolean() ? "2" : "1";
        school.insert("circleMembers", School.row("circleId", circleId, "userId", userId, "state", state));
        return School.row("state", state);
    }

    /**
     * Follows byUserId, or stops following when the user already does; answers "1" when following.
     */
    private Object toggleFollow(Request request) {
        String userId = request.str("userId");
        String byUserId = request.required("byUserId");
        if (byUserId.equals(userId)) {
            throw new ApiError("不能关注自己");
        }
        if (follows(userId, byUserId)) {
            unfollow(userId, byUserId);
            return "0";
        }
        school.insert("follows", School.row("userId", userId, "byUserId", byUserId));
        return "1";
    }

    /**
     * Stops following each of the ids (comma separated).
     */
    private Object unfollowAll(Request request) {
        String userId = request.str("userId");
        for (String id : request.required("ids").split(",")) {
            unfollow(userId, id.trim());
        }
        return "";
    }

    /* ---------------- address list and personal spaces ---------------- */

    /**
     * The user's contacts (everyone else of the user's school) and the spaces the user belongs to.
     */
    private Object addressList(Request request) {
        String userId = request.str("userId");
        JsonObject me = school.get("users", "userId", userId);
        JsonArray connections = new JsonArray();
        for (JsonObject user : school.where("users", "organizationId", School.text(me, "organizationId"))) {
            if (!userId.equals(School.text(user, "userId"))) {
                connections.add(School.row("userId", School.text(user, "userId"), "name", School.text(user, "name"),
                        "photo", School.text(user, "photo"), "roleId", School.text(user, "roleId"),
                        "phoneNumber", School.text(user, "phoneNumber")));
            }
        }
        JsonArray spaces = new JsonArray();
        for (JsonObject space : school.table("spaces")) {
            if (isMember(space, userId)) {
                spaces.add(School.row("spaceId", School.text(space, "id"), "organizationType", School.text(space, "type")));
            }
        }
        return School.row("connectionList", connections, "spaceList", spaces);
    }

    /**
     * A person's header: name, portrait, school and duty (a student: class and "学生"), and the
     * people both the user and the person follow.
     */
    private Object personSpace(Request request) {
        String targetId = request.required("targetUserId");
        JsonArray common = new JsonArray();
        for (String id : commonFollowIds(request.str("userId"), targetId)) {
            common.add(School.row("id", id, "photo", School.text(school.get("users", "userId", id), "photo")));
        }
        JsonObject user = school.find("users", "userId", targetId);
        if (user == null) {
            JsonObject student = school.get("students", "id", targetId);
            return School.row("userName", School.text(student, "name"), "photo", School.text(student, "photo"),
                    "orgName", School.text(school.get("classes", "id", School.text(student, "classId")), "name"),
                    "dutyName", "学生", "commonAttentionList", common);
        }
        return School.row("userName", School.text(user, "name"), "photo", School.text(user, "photo"),
                "orgName", schoolName(School.text(user, "organizationId")), "dutyName", School.text(user, "dutyName"),
                "commonAttentionList", common);
    }

    /**
     * The people both the user and the target follow.
     */
    private Object commonFollows(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : commonFollowIds(request.str("userId"), request.required("targetUserId"))) {
            JsonObject user = school.get("users", "userId", id);
            rows.add(School.row("id", id, "name", School.text(user, "name"),
                    "orgName", schoolName(School.text(user, "organizationId")), "photo", School.text(user, "photo")));
        }
        return rows;
    }

    /**
     * A page of the people the user does not follow yet, the most followed first; keyword filters
     * by name.
     */
    private Object popularUsers(Request request) {
        final String userId = request.str("userId");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : school.table("users")) {
            String id = School.text(user, "userId");
            if (!id.equals(userId) && !follows(userId, id) && School.text(user, "name").contains(request.str("keyword"))) {
                users.add(user);
            }
        }
        Collections.sort(users, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return followerCount(School.text(b, "userId")) - followerCount(School.text(a, "userId"));
            }
        });
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : users) {
            rows.add(School.row("byUserId", School.text(user, "userId"), "name", School.text(user, "name"),
                    "photo", School.text(user, "photo"), "school", schoolName(School.text(user, "organizationId")),
                    "grade", gradeOf(user)));
        }
        return page(rows, request.integer("page", 1), request.integer("pageSize", 15));
    }

    /**
     * The circles the person has joined, with the user's own membership in each.
     */
    private Object personCircles(Request request) {
        String findUserId = request.required("findUserId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject circle : school.table("circles")) {
            JsonObject member = membership(School.text(circle, "id"), findUserId);
            if (member != null && "1".equals(School.text(member, "state"))) {
                rows.add(circleView(circle, request.str("userId")));
            }
        }
        return rows;
    }

    /**
     * A page of the resources the person uploaded (the resource library's rows), the newest first,
     * with isCollect 1 when the user collected it, and createTime in ms.
     */
    private Object personResources(Request request) {
        String userId = request.str("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject resource : newestFirst(school.where("resources", "uploaderId", request.required("findUserId")))) {
            String resourceId = School.text(resource, "id");
            JsonObject row = resource.deepCopy();
            row.addProperty("isCollect", collected(userId, resourceId) ? 1 : 0);
            row.addProperty("collectCount", school.where("collections", "resourceId", resourceId).size());
            row.addProperty("createTime", String.valueOf(millis(School.text(resource, "createTime"))));
            rows.add(row);
        }
        return page(rows, request.integer("page", 1), request.integer("pageSize", 15));
    }

    /* ---------------- spaces ---------------- */

    /**
     * spaceType "1" to "4": the user's spaces of that type {baseSpaceList}; "5": the schools
     * {baseSchoolList} (their portals).
     */
    private Object spaceList(Request request) {
        String userId = request.str("userId");
        String type = request.required("spaceType");
        JsonArray list = new JsonArray();
        for (JsonObject space : school.where("spaces", "type", type)) {
            if ("5".equals(type)) {
                JsonObject org = school.get("schools", "id", School.text(space, "schoolId"));
                list.add(School.row("orgId", School.text(org, "id"), "name", School.text(org, "name"),
                        "logo", School.text(space, "photo"), "portalId", School.text(space, "portalId")));
            } else if (isMember(space, userId)) {
                list.add(School.row("spaceId", School.text(space, "id"), "spaceName", School.text(space, "name"),
                        "spacePhoto", School.text(space, "photo"),
                        "spaceManager", School.text(school.get("users", "userId", School.text(space, "managerId")), "name"),
                        "spaceMember", String.valueOf(teacherIds(space).size() + studentIds(space).size())));
            }
        }
        return School.row("5".equals(type) ? "baseSchoolList" : "baseSpaceList", list);
    }

    /**
     * A space's notices, the newest first (createTime in ms).
     */
    private Object spaceNotices(Request request) {
        List<JsonObject> notices = new ArrayList<>(school.where("spaceNotices", "spaceId", request.required("spaceId")));
        Collections.sort(notices, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong());
            }
        });
        return School.array(notices);
    }

    /**
     * A space's teachers (for a group or school space: all its members) and students.
     */
    private Object spaceMembers(Request request) {
        JsonObject space = school.get("spaces", "id", request.required("spaceId"));
        JsonArray teachers = new JsonArray();
        for (String id : teacherIds(space)) {
            JsonObject user = school.get("users", "userId", id);
            teachers.add(School.row("name", School.text(user, "name"), "photo", School.text(user, "photo"),
                    "userId", id, "roleId", School.text(user, "roleId")));
        }
        JsonArray students = new JsonArray();
        for (String id : studentIds(space)) {
            JsonObject student = school.get("students", "id", id);
            students.add(School.row("name", School.text(student, "name"), "photo", School.text(student, "photo"),
                    "userId", id, "roleId", "3"));
        }
        return School.row("teacherMember", teachers, "studentMember", students);
    }

    /**
     * The groups of a class space and their students.
     */
    private Object classTeams(Request request) {
        List<JsonObject> teams = new ArrayList<>();
        for (JsonObject team : school.where("classTeams", "spaceId", request.required("spaceId"))) {
            JsonArray users = new JsonArray();
            for (String id : School.text(team, "memberIds").split(",")) {
                JsonObject student = school.get("students", "id", id);
                users.add(School.row("userId", id, "userName", School.text(student, "name"), "photo", School.text(student, "photo")));
            }
            teams.add(School.row("teamName", School.text(team, "teamName"), "teamUser", users));
        }
        return teams;
    }

    /**
     * The resources the space's teachers uploaded, the newest first: name, suffix, createTime in ms.
     */
    private Object spaceResources(Request request) {
        JsonObject space = school.get("spaces", "id", request.required("spaceId"));
        Set<String> teachers = teacherIds(space);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject resource : newestFirst(school.table("resources"))) {
            if (teachers.contains(School.text(resource, "uploaderId"))) {
                rows.add(School.row("name", School.text(resource, "name"), "suffix", School.text(resource, "suffix"),
                        "createTime", millis(School.text(resource, "createTime"))));
            }
        }
        return rows;
    }

    /* ---------------- talks ---------------- */

    /**
     * A page (6) of a space's dynamics, the newest first.
     */
    private Object spaceTalks(Request request) {
        return talkPage(school.where("talks", "spaceId", request.required("spaceId")), request);
    }

    /**
     * A page of a person's own talks.
     */
    private Object userTalks(Request request) {
        List<JsonObject> talks = new ArrayList<>();
        for (JsonObject talk : school.where("talks", "userId", request.required("findUserId"))) {
            if (School.text(talk, "spaceId").isEmpty()) {
                talks.add(talk);
            }
        }
        return talkPage(talks, request);
    }

    /**
     * A page of the user's own talks and those of the people the user follows.
     */
    private Object myTalks(Request request) {
        String userId = request.str("userId");
        List<JsonObject> talks = new ArrayList<>();
        for (JsonObject talk : school.where("talks", "spaceId", "")) {
            String author = School.text(talk, "userId");
            if (author.equals(userId) || follows(userId, author)) {
                talks.add(talk);
            }
        }
        return talkPage(talks, request);
    }

    /**
     * isPraise is the state the user saw: "1" takes the praise back, anything else praises.
     * Answers the new state.
     */
    private Object praiseTalk(Request request) {
        String userId = request.str("userId");
        JsonObject talk = school.get("talks", "id", request.required("talkId"));
        String talkId = School.text(talk, "id");
        synchronized (school) {
            for (JsonObject praise : new ArrayList<>(school.where("talkPraises", "talkId", talkId))) {
                if (userId.equals(School.text(praise, "userId"))) {
                    school.table("talkPraises").remove(praise);
                }
            }
            if ("1".equals(request.str("isPraise"))) {
                return "0";
            }
            school.insert("talkPraises", School.row("talkId", talkId, "userId", userId));
            return "1";
        }
    }

    /**
     * The user's reply to a talk; answers all its replies.
     */
    private Object replyTalk(Request request) {
        JsonObject talk = school.get("talks", "id", request.required("talkId"));
        school.insert("talkReplies", School.row("talkId", School.text(talk, "id"), "userId", request.str("userId"),
                "content", request.required("reply"), "createTime", now()));
        return replies(School.text(talk, "id"));
    }

    /**
     * The user's own talk: the text part "content" and the file part "file".
     */
    private Object publishTalk(Request request) {
        insertTalk(request, "");
        return null;
    }

    /**
     * A member's dynamic in a space; isSync "1" also makes it the user's own talk.
     */
    private Object publishDynamic(Request request) {
        JsonObject space = school.get("spaces", "id", request.required("spaceId"));
        if (!isMember(space, request.str("userId"))) {
            throw new ApiError("您不是该空间的成员");
        }
        JsonObject talk = insertTalk(request, School.text(space, "id"));
        if ("1".equals(request.str("isSync"))) {
            JsonObject own = talk.deepCopy();
            own.remove("id");
            own.addProperty("spaceId", "");
            school.insert("talks", own);
        }
        return null;
    }

    /* ---------------- school portal ---------------- */

    /**
     * A school's portal: the carousel (type "1") and the three newest entries of each section
     * (notices "4", news "5", campus life "6", teaching "7", dynamics "8").
     */
    private Object portal(Request request) {
        String portalId = request.required("spaceId");
        return School.row("carouselImgList", portalEntries(portalId, "1", 1, 5),
                "schoolNoticeList", portalEntries(portalId, "4", 1, 3),
                "educationAndNewsList", portalEntries(portalId, "5", 1, 3),
                "campusMienList", portalEntries(portalId, "6", 1, 3),
                "teachingAndResearchList", portalEntries(portalId, "7", 1, 3),
                "educationList", portalEntries(portalId, "8", 1, 3));
    }

    /**
     * A page of one portal section: {qryList}.
     */
    private Object portalList(Request request) {
        return School.row("qryList", portalEntries(request.required("spaceId"), request.required("portalType"),
                request.integer("page", 1), request.integer("pageSize", 15)));
    }

    /* ---------------- helpers ---------------- */

    private List<JsonObject> circlesNamed(String name) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject circle : school.table("circles")) {
            if (School.text(circle, "name").contains(name)) {
                found.add(circle);
            }
        }
        return found;
    }

    private List<JsonObject> hotCircleViews(String name, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject circle : circlesNamed(name)) {
            found.add(circleView(circle, userId));
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.parseInt(School.text(b, "userCount")) - Integer.parseInt(School.text(a, "userCount"));
            }
        });
        return found;
    }

    /**
     * A circle as the app reads it (MyZone): its owner, counts, the user's membership (isUserCount
     * "1" with its state, or "0") and its newest post.
     */
    private JsonObject circleView(JsonObject circle, String userId) {
        String circleId = School.text(circle, "id");
        int members = 0;
        for (JsonObject member : school.where("circleMembers", "circleId", circleId)) {
            if ("1".equals(School.text(member, "state"))) {
                members++;
            }
        }
        List<JsonObject> posts = newestFirst(school.where("circlePosts", "circleId", circleId));
        JsonObject latest = posts.isEmpty() ? null : posts.get(0);
        JsonObject mine = membership(circleId, userId);
        return School.row("circleId", circleId, "circleName", School.text(circle, "name"),
                "circleHeadImg", School.text(circle, "headImg"), "circleContent", School.text(circle, "content"),
                "userName", School.text(school.get("users", "userId", School.text(circle, "ownerId")), "name"),
                "userCount", String.valueOf(members), "postCount", String.valueOf(posts.size()),
                "isUserCount", mine == null ? "0" : "1", "state", mine == null ? "" : School.text(mine, "state"),
                "postName", latest == null ? "" : School.text(latest, "name"),
                "postContent", latest == null ? "" : School.text(latest, "content"),
                "readCount", latest == null ? "0" : School.text(latest, "readCount"),
                "sayCount", latest == null ? "0" : String.valueOf(school.where("circleDiscusses", "postId", School.text(latest, "id")).size()));
    }

    private JsonObject membership(String circleId, String userId) {
        for (JsonObject member : school.where("circleMembers", "circleId", circleId)) {
            if (userId.equals(School.text(member, "userId"))) {
                return member;
            }
        }
        return null;
    }

    /**
     * A post as a row of a post list (Topic.RowsEntity).
     */
    private JsonObject postView(JsonObject post) {
        return School.row("postId", School.text(post, "id"), "postName", School.text(post, "name"),
                "circleName", School.text(school.get("circles", "id", School.text(post, "circleId")), "name"),
                "createTime", School.text(post, "createTime"), "readCount", School.text(post, "readCount"),
                "sayCount", String.valueOf(school.where("circleDiscusses", "postId", School.text(post, "id")).size()));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byTime = School.text(b, "createTime").compareTo(School.text(a, "createTime"));
                return byTime != 0 ? byTime : Long.compare(Long.parseLong(School.text(b, "id")), Long.parseLong(School.text(a, "id")));
            }
        });
        return sorted;
    }

    private static List<JsonObject> mostReadFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("readCount").getAsInt() - a.get("readCount").getAsInt();
            }
        });
        return sorted;
    }

    /**
     * One page (from 1) of the rows: {records: all of them, rows}.
     */
    private static JsonObject page(List<JsonObject> rows, int page, int size) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        return School.row("records", rows.size(), "rows", School.array(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    private boolean follows(String userId, String byUserId) {
        for (JsonObject follow : school.where("follows", "userId", userId)) {
            if (byUserId.equals(School.text(follow, "byUserId"))) {
                return true;
            }
        }
        return false;
    }

    private void unfollow(String userId, String byUserId) {
        synchronized (school) {
            for (JsonObject follow : school.where("follows", "userId", userId)) {
                if (byUserId.equals(School.text(follow, "byUserId"))) {
                    school.table("follows").remove(follow);
                }
            }
        }
    }

    private int followerCount(String userId) {
        return school.where("follows", "byUserId", userId).size();
    }

    private List<String> commonFollowIds(String userId, String targetId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject follow : school.where("follows", "userId", userId)) {
            String id = School.text(follow, "byUserId");
            if (follows(targetId, id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Collections are rows {userId, resourceId} of the table "collections" (the resource library's).
     */
    private boolean collected(String userId, String resourceId) {
        for (JsonObject collection : school.where("collections", "userId", userId)) {
            if (resourceId.equals(School.text(collection, "resourceId"))) {
                return true;
            }
        }
        return false;
    }

    private String schoolName(String schoolId) {
        JsonObject org = school.find("schools", "id", schoolId);
        return org == null ? "" : School.text(org, "name");
    }

    /**
     * The grade a teacher teaches in, or a parent's child is in ("" for others).
     */
    private String gradeOf(JsonObject user) {
        String classId = "";
        JsonArray teaching = user.getAsJsonArray("teaching");
        if (teaching != null && teaching.size() > 0) {
            classId = School.text(teaching.get(0).getAsJsonObject(), "classId");
        } else {
            JsonObject binding = school.find("bindings", "parentId", School.text(user, "userId"));
            if (binding != null) {
                classId = School.text(school.get("students", "id", School.text(binding, "studentId")), "classId");
            }
        }
        if (classId.isEmpty()) {
            return "";
        }
        return School.text(school.get("grades", "gradeLevel", School.text(school.get("classes", "id", classId), "gradeLevel")), "name");
    }

    /**
     * The classes a space covers: its class, or every class of its grade.
     */
    private List<JsonObject> classesOf(JsonObject space) {
        String type = School.text(space, "type");
        if ("3".equals(type)) {
            return Collections.singletonList(school.get("classes", "id", School.text(space, "classId")));
        }
        if ("2".equals(type)) {
            return school.where("classes", "gradeLevel", School.text(space, "gradeLevel"));
        }
        return Collections.emptyList();
    }

    /**
     * The users of a space: the teachers of its classes (and their head teachers), the teachers of
     * its course, its listed members, or everyone of its school.
     */
    private Set<String> teacherIds(JsonObject space) {
        String type = School.text(space, "type");
        Set<String> ids = new LinkedHashSet<>();
        if ("4".equals(type)) {
            ids.addAll(Arrays.asList(School.text(space, "memberIds").split(",")));
            return ids;
        }
        if ("5".equals(type)) {
            for (JsonObject user : school.where("users", "organizationId", School.text(space, "schoolId"))) {
                ids.add(School.text(user, "userId"));
            }
            return ids;
        }
        List<String> classIds = new ArrayList<>();
        for (JsonObject clazz : classesOf(space)) {
            classIds.add(School.text(clazz, "id"));
            ids.add(School.text(clazz, "headTeacherId"));
        }
        for (JsonObject user : school.table("users")) {
            JsonArray teaching = user.getAsJsonArray("teaching");
            for (int i = 0; teaching != null && i < teaching.size(); i++) {
                JsonObject taught = teaching.get(i).getAsJsonObject();
                if (classIds.contains(School.text(taught, "classId"))
                        || ("1".equals(type) && School.text(space, "courseId").equals(School.text(taught, "courseId")))) {
                    ids.add(School.text(user, "userId"));
                }
            }
        }
        return ids;
    }

    private List<String> studentIds(JsonObject space) {
        List<String> ids = new ArrayList<>();
        for (JsonObject clazz : classesOf(space)) {
            for (JsonObject student : school.where("students", "classId", School.text(clazz, "id"))) {
                ids.add(School.text(student, "id"));
            }
        }
        return ids;
    }

    /**
     * A user belongs to a space as one of its users, or as the parent of one of its students.
     */
    private boolean isMember(JsonObject space, String userId) {
        if (teacherIds(space).contains(userId)) {
            return true;
        }
        List<String> students = studentIds(space);
        for (JsonObject binding : school.where("bindings", "parentId", userId)) {
            if (students.contains(School.text(binding, "studentId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A page (6, as the app pages them) of talks, the newest first, as the user sees them.
     */
    private Object talkPage(List<JsonObject> talks, Request request) {
        String userId = request.str("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject talk : newestFirst(talks)) {
            rows.add(talkView(talk, userId));
        }
        int size = 6;
        int from = Math.min(rows.size(), (request.integer("page", 1) - 1) * size);
        return School.array(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /**
     * A talk as the app reads it (TalkInfoEntity): a space dynamic carries spaceDynamicId, a personal
     * talk talkId; the praise state is the user's.
     */
    private JsonObject talkView(JsonObject talk, String userId) {
        String id = School.text(talk, "id");
        boolean dynamic = !School.text(talk, "spaceId").isEmpty();
        JsonObject author = school.get("users", "userId", School.text(talk, "userId"));
        boolean praised = false;
        List<JsonObject> praises = school.where("talkPraises", "talkId", id);
        for (JsonObject praise : praises) {
            praised |= userId.equals(School.text(praise, "userId"));
        }
        JsonArray replies = replies(id);
        return School.row("talkId", dynamic ? "" : id, "spaceDynamicId", dynamic ? id : "",
                "userName", School.text(author, "name"), "userPhoto", School.text(author, "photo"),
                "content", School.text(talk, "content"), "createTime", School.text(talk, "createTime"),
                "fileList", talk.getAsJsonArray("files").deepCopy(), "isPraise", praised ? "1" : "0",
                "praiseCount", String.valueOf(praises.size()), "replyCount", String.valueOf(replies.size()),
                "replyList", replies);
    }

    private JsonArray replies(String talkId) {
        JsonArray replies = new JsonArray();
        for (JsonObject reply : school.where("talkReplies", "talkId", talkId)) {
            replies.add(School.row("replyUserName", School.text(school.get("users", "userId", School.text(reply, "userId")), "name"),
                    "replyContent", School.text(reply, "content")));
        }
        return replies;
    }

    /**
     * Stores a talk (spaceId "" for a personal talk) with its uploaded files, kept in the object
     * store under "talk/": type 1 a video, else images.
     */
    private JsonObject insertTalk(Request request, String spaceId) {
        String content = request.str("content");
        JsonArray files = new JsonArray();
        for (Object[] part : request.fileParts) {
            String name = (String) part[1];
            String key = school.newId() + "_" + name;
            synchronized (school) {
                school.objects.put("talk/" + key, (byte[]) part[2]);
            }
            String link = school.link("talk", key);
            boolean video = request.integer("type", 0) == 1;
            files.add(School.row("fileName", name, "fileImg", video ? "" : link, "fileVideo", video ? link : ""));
        }
        if (content.trim().isEmpty() && files.size() == 0) {
            throw new ApiError("请输入内容或选择图片、视频");
        }
        return school.insert("talks", School.row("spaceId", spaceId, "userId", request.str("userId"), "content", content,
                "type", request.integer("type", 0), "files", files, "createTime", now()));
    }

    private JsonArray portalEntries(String portalId, String type, int page, int size) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : school.where("portalEntries", "portalId", portalId)) {
            if (type.equals(School.text(entry, "portalType"))) {
                entries.add(entry);
            }
        }
        Collections.sort(entries, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return School.text(b, "createDate").compareTo(School.text(a, "createDate"));
            }
        });
        int from = Math.min(entries.size(), (page - 1) * size);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : entries.subList(from, Math.min(entries.size(), from + size))) {
            JsonObject row = entry.deepCopy();
            row.remove("portalId");
            row.remove("portalType");
            if (!School.text(row, "photo").isEmpty()) {
                row.addProperty("photo", school.link("wisdomedu-img", School.text(row, "photo")));
            }
            rows.add(row);
        }
        return School.array(rows);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time in ms.
     */
    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new ApiError("时间格式错误");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
