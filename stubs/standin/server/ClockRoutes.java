package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server: the clock-in (打卡) routes. Tables, all newest last: "clockActivities", one row
 * per class an activity was created for {id, teacherId, classId, subjectId, subjectName, name, photo,
 * type (codes "0" or "1,3,"...), content, beginTime, endTime (ms, the end day's last second),
 * createTime}; "clockMembers", a child taking part {id (stuActivityId), activityId, studentId, status
 * ("1" blacklisted), createTime ("yyyy-MM-dd")}; "punches" {id, activityId, studentId, parentId, day
 * ("yyyy-MM-dd"), createTime (ms), accessory [{type, content, yunKey}]}; "punchPraises" {id,
 * dynamicId, userId}; "punchComments" {id, dynamicId, userId, content}.
 */
class ClockRoutes {

    /**
     * The bucket the app uploads punch media and covers to.
     */
    static final String BUCKET = "wisdomedu";

    private static final String[] TYPE_NAMES = {"不限", "文字", "图片", "语音", "视频"};

    private final School school;

    ClockRoutes(StandInServer server) {
        school = server.school;
        server.route("api/openApi/daka/activity/add", this::addActivity);
        server.route("api/openApi/daka/activity/edit", this::editActivity);
        server.route("api/openApi/daka/activity/get/base/info", this::activityInfo);
        server.route("api/openApi/daka/activity/search/pageByTag", this::teacherActivities);
        server.route("api/openApi/daka/activity/selectParentsJoinActivity", this::parentActivities);
        server.route("api/openApi/daka/activity/page/memberManagerByTag", this::members);
        server.route("api/openApi/daka/activity/student/status/set", this::setMemberStatus);
        server.route("api/openApi/daka/statis/getDakaRanking", this::ranking);
        server.route("api/openApi/daka/statis/getAllDayRecord", this::dayRecords);
        server.route("api/openApi/daka/dynamic/publishDynamic", this::publish);
        server.route("api/openApi/daka/download/batchUuidToImgLink", this::links);
        server.route("api/openApi/daka/dynamic/getTodayDynamicData", this::todayState);
        server.route("api/openApi/daka/dynamic/selectParentsDynamic", this::parentPunches);
        server.route("api/openApi/daka/dynamic/all/newestPages", this::teacherPunches);
        server.route("api/openApi/daka/dynamic/pagesByActivity", this::activityPunches);
        server.route("api/openApi/daka/dynamic/dynamicPraise", this::praise);
        server.route("api/openApi/daka/dynamic/deleteDynamic", this::deletePunch);
        server.route("api/openApi/daka/comment/add", this::addComment);
        server.route("api/openApi/daka/comment/delete", this::deleteComment);
    }

    // ---- activities

    /**
     * Creates the activity for each chosen class (one row per class), with every child of the class
     * taking part; answers the link to share.
     */
    private Object addActivity(Request request) {
        JsonObject teacher = caller(request);
        String name = request.required("name");
        long begin = dayStart(request.required("beginTime"));
        long end = dayStart(request.required("endTime")) + DAY - 1000;
        if (end < begin) {
            throw new ApiError("结束日期不能早于开始日期");
        }
        JsonArray classes = new JsonParser().parse(request.required("classList")).getAsJsonArray();
        if (classes.size() == 0) {
            throw new ApiError("请选择班级和科目");
        }
        String type = request.str("type").isEmpty() ? "0" : request.str("type");
        List<JsonObject> created = new ArrayList<>();
        for (JsonElement element : classes) {
            String classId = School.text(element.getAsJsonObject(), "classId");
            JsonObject clazz = school.get("classes", "id", classId);
            if (!teaches(teacher, classId)) {
                throw new ApiError("您不是" + School.text(clazz, "name") + "的任课老师");
            }
            created.add(School.row("teacherId", School.text(teacher, "userId"), "classId", classId,
                    "subjectId", request.str("subjectId"), "subjectName", request.str("subjectName"), "name", name,
                    "photo", "", "type", type, "content", request.str("content"), "beginTime", begin, "endTime", end,
                    "createTime", System.currentTimeMillis()));
        }
        for (JsonObject activity : created) {
            school.insert("clockActivities", activity);
            for (JsonObject student : school.where("students", "classId", School.text(activity, "classId"))) {
                school.insert("clockMembers", School.row("activityId", School.text(activity, "id"),
                        "studentId", School.text(student, "id"), "status", "0", "createTime", today()));
            }
        }
        return School.row("shareTitle", School.text(teacher, "name") + "邀请你参加打卡活动：" + name,
                "redirectUrl", school.baseUrl + "share/daka?activityId=" + School.text(created.get(0), "id"));
    }

    /**
     * The activity's teacher changes its name, cover, allowed types and content.
     */
    private Object editActivity(Request request) {
        JsonObject activity = ownActivity(request, request.required("id"));
        String name = request.required("name");
        synchronized (school) {
            activity.addProperty("name", name);
            activity.addProperty("photo", request.str("photo"));
            if (!request.str("type").isEmpty()) {
                activity.addProperty("type", request.str("type"));
            }
            if (!request.str("content").isEmpty()) {
                activity.addProperty("content", request.str("content"));
            }
        }
        return "修改成功";
    }

    /**
     * The activity as the caller sees it (a parent with the child taking part).
     */
    private Object activityInfo(Request request) {
        JsonObject activity = school.get("clockActivities", "id", request.required("activityId"));
        JsonObject child = null;
        for (JsonObject student : children(request.str("userId"))) {
            if (School.text(student, "classId").equals(School.text(activity, "classId"))) {
                child = student;
            }
        }
        return entity(activity, child);
    }

    /**
     * A page of the teacher's activities: tag "1" not started, "2" ongoing, "3" ended.
     */
    private Object teacherActivities(Request request) {
        String tag = request.required("tag");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject activity : newestFirst(school.where("clockActivities", "teacherId", request.str("userId")))) {
            if (tag.equals(stage(activity))) {
                rows.add(entity(activity, null));
            }
        }
        return page(rows, request);
    }

    /**
     * A page of the activities the caller's children take part in, each with its child.
     */
    private Object parentActivities(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> children = children(request.str("userId"));
        for (JsonObject activity : newestFirst(school.table("clockActivities"))) {
            for (JsonObject child : children) {
                if (member(School.text(activity, "id"), School.text(child, "id")) != null) {
                    rows.add(entity(activity, child));
                }
            }
        }
        return page(rows, request);
    }

    // ---- members

    /**
     * A page of an activity's members: tag "0" taking part, "1" blacklisted.
     */
    private Object members(Request request) {
        JsonObject activity = ownActivity(request, request.required("activityId"));
        String status = request.required("tag");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : school.where("clockMembers", "activityId", School.text(activity, "id"))) {
            if (!status.equals(School.text(member, "status"))) {
                continue;
            }
            JsonObject student = school.get("students", "id", School.text(member, "studentId"));
            Set<String> days = new LinkedHashSet<>();
            int praises = 0;
            int comments = 0;
            for (JsonObject punch : punchesOf(activity, student)) {
                days.add(School.text(punch, "day"));
                praises += school.where("punchPraises", "dynamicId", School.text(punch, "id")).size();
                comments += school.where("punchComments", "dynamicId", School.text(punch, "id")).size();
            }
            rows.add(School.row("stuActivityId", number(member, "id"), "studentId", number(student, "id"),
                    "studentName", School.text(student, "name"), "activityId", number(activity, "id"),
                    "joinDays", days.size(), "praiseNum", praises, "commentNum", comments,
                    "createTime", School.text(member, "createTime")));
        }
        return page(rows, request);
    }

    /**
     * The activity's teacher blacklists a child (status "1") or takes it off (status "0").
     */
    private Object setMemberStatus(Request request) {
        JsonObject member = school.get("clockMembers", "id", request.required("stuActivityId"));
        ownActivity(request, School.text(member, "activityId"));
        String status = request.required("status");
        synchronized (school) {
            member.addProperty("status", "1".equals(status) ? "1" : "0");
        }
        return "1".equals(status) ? "已加入黑名单" : "已解除黑名单";
    }

    // ---- statistics

    /**
     * One day's ranking (dayType "0" today, "1" yesterday): who punched in, in order, and who not.
     */
    private Object ranking(Request request) {
        JsonObject activity = school.get("clockActivities", "id", request.required("activityId"));
        long dayStart = dayStart(today()) - ("1".equals(request.str("dayType")) ? DAY : 0);
        String day = format("yyyy-MM-dd", dayStart);
        JsonArray yes = new JsonArray();
        JsonArray no = new JsonArray();
        List<JsonObject> members = school.where("clockMembers", "activityId", School.text(activity, "id"));
        for (JsonObject punch : school.where("punches", "activityId", School.text(activity, "id"))) {
            if (day.equals(School.text(punch, "day"))) {
                JsonObject student = school.get("students", "id", School.text(punch, "studentId"));
                yes.add(School.row("name", School.text(student, "name"), "photo", School.text(student, "photo"),
                        "updateTime", punch.get("createTime").getAsLong()));
            }
        }
        for (JsonObject member : members) {
            if (!punchedOn(activity, School.text(member, "studentId"), day)) {
                JsonObject student = school.get("students", "id", School.text(member, "studentId"));
                no.add(School.row("name", School.text(student, "name"), "photo", School.text(student, "photo"),
                        "blackStatus", "1".equals(School.text(member, "status")) ? "黑名单" : ""));
            }
        }
        return School.row("record_info", School.row("countNum", members.size(), "realNum", yes.size(),
                "notNum", no.size()), "rank_yes_list", yes, "rank_no_list", no);
    }

    /**
     * Per day of the activity so far (newest first), a page of them: how many of its children
     * punched in.
     */
    private Object dayRecords(Request request) {
        JsonObject activity = school.get("clockActivities", "id", request.required("activityId"));
        long begin = activity.get("beginTime").getAsLong();
        long last = Math.min(dayStart(today()), activity.get("endTime").getAsLong());
        List<JsonObject> members = school.where("clockMembers", "activityId", School.text(activity, "id"));
        List<JsonObject> days = new ArrayList<>();
        for (long day = dayStart(format("yyyy-MM-dd", last)); day >= begin; day -= DAY) {
            int punched = 0;
            for (JsonObject member : members) {
                if (punchedOn(activity, School.text(member, "studentId"), format("yyyy-MM-dd", day))) {
                    punched++;
                }
            }
            days.add(School.row("allNum", members.size(), "shouldNum", punched, "updateTime", day));
        }
        return School.row("beginTime", begin, "endTime", activity.get("endTime").getAsLong(),
                "recordDayList", page(days, request).get("rows"));
    }

    // ---- punches

    /**
     * A parent punches the child in: once a day, while the activity runs and the child is not
     * blacklisted.
     */
    private Object publish(Request request) {
        JsonObject activity = school.get("clockActivities", "id", request.required("activityId"));
        JsonObject child = ownChild(request, request.required("studentId"));
        String refusal = refusal(activity, child);
        if (refusal != null) {
            throw new ApiError(refusal);
        }
        JsonArray accessory = new JsonParser().parse(request.required("accessory")).getAsJsonArray();
        if (accessory.size() == 0) {
            throw new ApiError("打卡内容不能为空");
        }
        JsonArray parts = new JsonArray();
        for (JsonElement element : accessory) {
            JsonObject part = element.getAsJsonObject();
            String key = School.text(part, "yunKey");
            if (!key.isEmpty() && !school.objects.containsKey(BUCKET + "/" + key)) {
                throw new ApiError("附件未上传成功");
            }
            parts.add(School.row("type", part.get("type").getAsInt(), "content", School.text(part, "content"),
                    "yunKey", key));
        }
        school.insert("punches", School.row("activityId", School.text(activity, "id"),
                "studentId", School.text(child, "id"), "parentId", request.str("userId"), "day", today(),
                "createTime", System.currentTimeMillis(), "accessory", parts));
        return "打卡成功";
    }

    /**
     * The links to uploaded objects, by their keys (comma-separated).
     */
    private Object links(Request request) {
        JsonArray answer = new JsonArray();
        for (String key : request.required("uuids").split(",")) {
            if (!school.objects.containsKey(BUCKET + "/" + key.trim())) {
                throw new ApiError("文件不存在");
            }
            answer.add(School.row("uuid", key.trim(), "link", school.link(BUCKET, key.trim())));
        }
        return answer;
    }

    /**
     * isCan 0 while the child may still punch in today, 1 otherwise.
     */
    private Object todayState(Request request) {
        JsonObject activity = school.get("clockActivities", "id", request.required("activityId"));
        JsonObject child = school.get("students", "id", request.required("studentId"));
        return School.row("isCan", refusal(activity, child) == null ? 0 : 1);
    }

    /**
     * A page of punches for a parent: of one activity (activityId), one child (studentId), the
     * caller's children only (isHistory 1), one day (time "yyyy-MM-dd").
     */
    private Object parentPunches(Request request) {
        String activityId = request.str("activityId");
        String studentId = request.str("studentId");
        Set<String> own = new LinkedHashSet<>();
        for (JsonObject child : children(request.str("userId"))) {
            own.add(School.text(child, "id"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject punch : newestFirst(school.table("punches"))) {
            if ((!activityId.isEmpty() && !activityId.equals(School.text(punch, "activityId")))
                    || (!studentId.isEmpty() && !studentId.equals(School.text(punch, "studentId")))
                    || (request.integer("isHistory", 0) == 1 && !own.contains(School.text(punch, "studentId")))
                    || (!request.str("time").isEmpty() && !request.str("time").equals(School.text(punch, "day")))) {
                continue;
            }
            if (activityId.isEmpty() && !own.contains(School.text(punch, "studentId"))) {
                continue;
            }
            rows.add(dynamic(punch, request.str("userId")));
        }
        return page(rows, request);
    }

    /**
     * A page of the newest punches in the caller's activities.
     */
    private Object teacherPunches(Request request) {
        Set<String> mine = new LinkedHashSet<>();
        for (JsonObject activity : school.where("clockActivities", "teacherId", request.str("userId"))) {
            mine.add(School.text(activity, "id"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject punch : newestFirst(school.table("punches"))) {
            if (mine.contains(School.text(punch, "activityId"))) {
                rows.add(dynamic(punch, request.str("userId")));
            }
        }
        return page(rows, request);
    }

    /**
     * A page of one activity's punches, newest first.
     */
    private Object activityPunches(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject punch : newestFirst(school.where("punches", "activityId", request.required("activityId")))) {
            rows.add(dynamic(punch, request.str("userId")));
        }
        return page(rows, request);
    }

    /**
     * Toggles the caller's praise of a punch; answers the new state.
     */
    private Object praise(Request request) {
        JsonObject punch = school.get("punches", "id", request.required("dynamicId"));
        String userId = request.str("userId");
        String id = School.text(punch, "id");
        boolean praised = false;
        synchronized (school) {
            for (JsonObject praise : school.where("punchPraises", "dynamicId", id)) {
                if (userId.equals(School.text(praise, "userId"))) {
                    school.delete("punchPraises", "id", School.text(praise, "id"));
                    praised = true;
                }
            }
            if (!praised) {
                school.insert("punchPraises", School.row("dynamicId", id, "userId", userId));
            }
        }
        return School.row("ownPraise", praised ? 0 : 1, "praisePersonStr", praisers(id));
    }

    /**
     * The parent who punched deletes the punch, with its praises and comments.
     */
    private Object deletePunch(Request request) {
        JsonObject punch = school.get("punches", "id", request.required("dynamicId"));
        if (!request.str("userId").equals(School.text(punch, "parentId"))) {
            throw new ApiError("只能删除自己的打卡");
        }
        String id = School.text(punch, "id");
        synchronized (school) {
            school.delete("punchPraises", "dynamicId", id);
            school.delete("punchComments", "dynamicId", id);
            school.delete("punches", "id", id);
        }
        return "删除成功";
    }

    /**
     * A teacher comments on a punch; answers the comment.
     */
    private Object addComment(Request request) {
        JsonObject user = caller(request);
        if (!"1".equals(School.text(user, "roleId"))) {
            throw new ApiError("只有老师可以点评");
        }
        JsonObject punch = school.get("punches", "id", request.required("dynamicId"));
        String content = request.required("content");
        JsonObject comment = school.insert("punchComments", School.row("dynamicId", School.text(punch, "id"),
                "userId", School.text(user, "userId"), "content", content));
        return School.row("id", number(comment, "id"), "teacherName", School.text(user, "name"), "content", content);
    }

    /**
     * The comment's author deletes it.
     */
    private Object deleteComment(Request request) {
        JsonObject comment = school.get("punchComments", "id", request.required("commentId"));
        if (!request.str("userId").equals(School.text(comment, "userId"))) {
            throw new ApiError("只能删除自己的点评");
        }
        school.delete("punchComments", "id", School.text(comment, "id"));
        return "删除成功";
    }

    // ---- helpers

    private JsonObject caller(Request request) {
        return school.get("users", "userId", request.required("userId"));
    }

    /**
     * The activity, which must be the caller's.
     */
    private JsonObject ownActivity(Request request, String activityId) {
        JsonObject activity = school.get("clockActivities", "id", activityId);
        if (!request.str("userId").equals(School.text(activity, "teacherId"))) {
            throw new ApiError("您不是该活动的创建者");
        }
        return activity;
    }

    /**
     * The student, who must be one of the caller's children.
     */
    private JsonObject ownChild(Request request, String studentId) {
        for (JsonObject child : children(request.str("userId"))) {
            if (studentId.equals(School.text(child, "id"))) {
                return child;
            }
        }
        throw new ApiError("该学生不是您的孩子");
    }

    private List<JsonObject> children(String parentId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject binding : school.where("bindings", "parentId", parentId)) {
            children.add(school.get("students", "id", School.text(binding, "studentId")));
        }
        return children;
    }

    private boolean teaches(JsonObject teacher, String classId) {
        for (JsonElement element : teacher.getAsJsonArray("teaching")) {
            if (classId.equals(School.text(element.getAsJsonObject(), "classId"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject member(String activityId, String studentId) {
        for (JsonObject member : school.where("clockMembers", "activityId", activityId)) {
            if (studentId.equals(School.text(member, "studentId"))) {
                return member;
            }
        }
        return null;
    }

    /**
     * Why the child may not punch in now, or null when it may.
     */
    private String refusal(JsonObject activity, JsonObject child) {
        JsonObject member = member(School.text(activity, "id"), School.text(child, "id"));
        if (member == null) {
            return "未参加该活动";
        }
        if ("1".equals(School.text(member, "status"))) {
            return "已被老师移出该活动";
        }
        if ("1".equals(stage(activity))) {
            return "活动尚未开始";
        }
        if ("3".equals(stage(activity))) {
            return "活动已结束";
        }
        if (punchedOn(activity, School.text(child, "id"), today())) {
            return "今天已经打过卡了";
        }
        return null;
    }

    /**
     * "1" not started, "2" ongoing, "3" ended.
     */
    private static String stage(JsonObject activity) {
        long now = System.currentTimeMillis();
        if (now < activity.get("beginTime").getAsLong()) {
            return "1";
        }
        return now > activity.get("endTime").getAsLong() ? "3" : "2";
    }

    private List<JsonObject> punchesOf(JsonObject activity, JsonObject student) {
        List<JsonObject> punches = new ArrayList<>();
        for (JsonObject punch : school.where("punches", "activityId", School.text(activity, "id"))) {
            if (School.text(student, "id").equals(School.text(punch, "studentId"))) {
                punches.add(punch);
            }
        }
        return punches;
    }

    private boolean punchedOn(JsonObject activity, String studentId, String day) {
        for (JsonObject punch : school.where("punches", "activityId", School.text(activity, "id"))) {
            if (studentId.equals(School.text(punch, "studentId")) && day.equals(School.text(punch, "day"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * An activity as the app's PunchEntity reads it, with the child when given.
     */
    private JsonObject entity(JsonObject activity, JsonObject child) {
        JsonObject clazz = school.get("classes", "id", School.text(activity, "classId"));
        JsonObject grade = school.get("grades", "gradeLevel", School.text(clazz, "gradeLevel"));
        JsonObject teacher = school.get("users", "userId", School.text(activity, "teacherId"));
        return School.row("id", School.text(activity, "id"), "name", School.text(activity, "name"),
                "photo", School.text(activity, "photo"), "type", School.text(activity, "type"),
                "typeZh", typeNames(School.text(activity, "type")), "content", School.text(activity, "content"),
                "subjectName", School.text(activity, "subjectName"), "gradeName", School.text(grade, "name"),
                "className", shortName(clazz, grade),
                "classPersonNum", school.where("clockMembers", "activityId", School.text(activity, "id")).size(),
                "teacherName", School.text(teacher, "name"), "teacherPhoto", School.text(teacher, "photo"),
                "studentId", child == null ? "" : School.text(child, "id"),
                "studentName", child == null ? "" : School.text(child, "name"),
                "studentPhoto", child == null ? "" : School.text(child, "photo"),
                "beginTime", activity.get("beginTime").getAsLong(), "endTime", activity.get("endTime").getAsLong(),
                "durationStatus", 0);
    }

    /**
     * A punch as the app's PunchDynamic reads it, for the viewer.
     */
    private JsonObject dynamic(JsonObject punch, String viewerId) {
        JsonObject activity = school.get("clockActivities", "id", School.text(punch, "activityId"));
        JsonObject entity = entity(activity, null);
        JsonObject student = school.get("students", "id", School.text(punch, "studentId"));
        String id = School.text(punch, "id");
        boolean praised = false;
        for (JsonObject praise : school.where("punchPraises", "dynamicId", id)) {
            praised |= viewerId.equals(School.text(praise, "userId"));
        }
        JsonArray parts = new JsonArray();
        for (JsonElement element : punch.getAsJsonArray("accessory")) {
            JsonObject part = element.getAsJsonObject();
            String key = School.text(part, "yunKey");
            parts.add(School.row("type", part.get("type").getAsInt(),
                    "content", key.isEmpty() ? School.text(part, "content") : school.link(BUCKET, key), "yunKey", key));
        }
        JsonArray comments = new JsonArray();
        for (JsonObject comment : school.where("punchComments", "dynamicId", id)) {
            JsonObject author = school.get("users", "userId", School.text(comment, "userId"));
            comments.add(School.row("id", number(comment, "id"), "teacherName", School.text(author, "name"),
                    "content", School.text(comment, "content")));
        }
        return School.row("dynamicId", number(punch, "id"), "activityId", number(activity, "id"),
                "activityName", School.text(activity, "name"), "studentName", School.text(student, "name"),
                "studentPhoto", School.text(student, "photo"), "gradeName", School.text(entity, "gradeName"),
                "className", School.text(entity, "className"), "subjectName", School.text(activity, "subjectName"),
                "dynamicCreateTime", punch.get("createTime").getAsLong(),
                "isCanDelete", viewerId.equals(School.text(punch, "parentId")) ? 1 : 0, "ownPraise", praised ? 1 : 0,
                "praisePersonStr", praisers(id), "dynamicAccessoryList", parts, "commentRecordList", comments);
    }

    /**
     * The names of those who praise the punch, joined with "、" ("" for none).
     */
    private String praisers(String dynamicId) {
        StringBuilder names = new StringBuilder();
        for (JsonObject praise : school.where("punchPraises", "dynamicId", dynamicId)) {
            JsonObject user = school.get("users", "userId", School.text(praise, "userId"));
            names.append(names.length() == 0 ? "" : "、").append(School.text(user, "name"));
        }
        return names.toString();
    }

    private static String typeNames(String type) {
        if (type.contains("0")) {
            return TYPE_NAMES[0];
        }
        StringBuilder names = new StringBuilder();
        for (int code = 1; code < TYPE_NAMES.length; code++) {
            if (type.contains(String.valueOf(code))) {
                names.append(names.length() == 0 ? "" : "、").append(TYPE_NAMES[code]);
            }
        }
        return names.toString();
    }

    /**
     * The class's name without its grade ("一年级1班" of "一年级" gives "1班"), as the app shows grade
     * and class joined.
     */
    static String shortName(JsonObject clazz, JsonObject grade) {
        String name = School.text(clazz, "name");
        String gradeName = School.text(grade, "name");
        return name.startsWith(gradeName) ? name.substring(gradeName.length()) : name;
    }

    /**
     * Page "page" (from 1) of "pageSize" rows: {rows, total}.
     */
    static JsonObject page(List<JsonObject> rows, Request request) {
        int size = request.integer("pageSize", 15);
        int from = Math.max(0, (request.integer("page", 1) - 1) * size);
        JsonArray slice = new JsonArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            slice.add(rows.get(i));
        }
        return School.row("rows", slice, "total", rows.size());
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static long number(JsonObject row, String field) {
        return Long.parseLong(School.text(row, field));
    }

    private static final long DAY = 24L * 3600 * 1000;

    static String today() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(time);
    }

    /**
     * The start of the day a date text ("yyyy-MM-dd", maybe with a time) names, in ms.
     */
    static long dayStart(String text) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text.trim()));
            return day.getTimeInMillis();
        } catch (ParseException e) {
            throw new ApiError("日期格式不正确：" + text);
        }
    }
}
