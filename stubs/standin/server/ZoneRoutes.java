package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the class spaces. Tables: "classSpaces" {spaceId, classId}; "spaceBanners"
 * {spaceId, img (key in wisdomedu-img)}; "spaceStars" {id, spaceId, studentId, starName};
 * "classActivities" {id, spaceId, userId, name, content, img, startTime, endTime}; "spaceGrowth",
 * the growth log of a space's tree {id, spaceId, userId, title, score, time ("yyyy-MM-dd HH:mm:ss")};
 * "classDynamics" {id, spaceId, userId, title, content, createTime, files [{fileId, fileName,
 * fileImg, fileVideo (keys in wisdomedu), suffix ("1" image, "2" video, "3" audio)}]};
 * "dynamicComments" {id, dynamicId, userId, content, createTime}; "dynamicPraises" {id, dynamicId,
 * userId, createTime}. All newest last.
 */
class ZoneRoutes {

    /**
     * How much a class activity grows the class tree.
     */
    private static final String ACTIVITY_SCORE = "1";

    private final School school;

    ZoneRoutes(StandInServer server) {
        school = server.school;
        server.route("api/openApi/space/getSpaceTreeList", this::spaceTree);
        server.route("api/openApi/space/getScoreByDate", this::scoreByDate);
        server.route("api/openApi/space/getGrowthList", this::growthList);
        server.route("api/openApi/space/bannerList", this::banners);
        server.route("api/openApi/space/getSpaceStar", this::stars);
        server.route("api/openApi/space/getNoticeList", this::activities);
        server.route("api/openApi/space/classpaceActivitySave", this::saveActivity);
        server.route("api/openApi/space/getClassDynamicList", this::dynamics);
        server.route("api/openApi/space/getCommentList", this::comments);
        server.route("api/openApi/space/getDynamicPraiseList", this::praises);
    }

    /**
     * The space of the class orgId and its tree height (the sum of its growth), or null for a
     * class without a space.
     */
    private Object spaceTree(Request request) {
        JsonObject space = school.find("classSpaces", "classId", request.required("orgId"));
        if (space == null) {
            return null;
        }
        String spaceId = School.text(space, "spaceId");
        return School.row("spaceId", spaceId, "score", sum(school.where("spaceGrowth", "spaceId", spaceId), ""));
    }

    /**
     * How much the tree grew on the day ("yyyy-MM-dd"), as text.
     */
    private Object scoreByDate(Request request) {
        return sum(school.where("spaceGrowth", "spaceId", request.required("spaceId")), request.required("date")).toPlainString();
    }

    /**
     * The growth log by day, newest day first, pageSize days a page: {list: [{chineseDate, list:
     * [{name, title, score, min}]}]}.
     */
    private Object growthList(Request request) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject row : newestFirst(school.where("spaceGrowth", "spaceId", request.required("spaceId")))) {
            String time = School.text(row, "time");
            String day = time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
            if (!days.containsKey(day)) {
                days.put(day, new JsonArray());
            }
            days.get(day).add(School.row("name", nameOf(School.text(row, "userId")), "title", School.text(row, "title"),
                    "score", School.text(row, "score"), "min", time.substring(11)));
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            groups.add(School.row("chineseDate", day.getKey(), "list", day.getValue()));
        }
        return School.row("list", MessageRoutes.page(groups, request).get("rows"));
    }

    /**
     * The space's banner images: [{appImg}].
     */
    private Object banners(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : school.where("spaceBanners", "spaceId", request.required("spaceId"))) {
            answer.add(School.row("appImg", school.link("wisdomedu-img", School.text(row, "img"))));
        }
        return answer;
    }

    /**
     * A page of the space's stars, newest first: {list: [{name, photo, star_name}]}.
     */
    private Object stars(Request request) {
        List<JsonObject> stars = new ArrayList<>();
        for (JsonObject row : newestFirst(school.where("spaceStars", "spaceId", request.required("spaceId")))) {
            JsonObject student = school.get("students", "id", School.text(row, "studentId"));
            stars.add(School.row("name", School.text(student, "name"), "photo", School.text(student, "photo"),
                    "star_name", School.text(row, "starName")));
        }
        return School.row("list", MessageRoutes.page(stars, request).get("rows"));
    }

    /**
     * A page of the space's class activities, newest first: {rows: [{activityName, activityImg,
     * activityCreateTime, activityEndTime, tag (the row's place in the page)}], records}.
     */
    private Object activities(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : newestFirst(school.where("classActivities", "spaceId", request.required("spaceId")))) {
            String img = School.text(row, "img");
            rows.add(School.row("id", School.text(row, "id"), "activityName", School.text(row, "name"),
                    "activityContent", School.text(row, "content"),
                    "activityImg", img.isEmpty() ? "" : school.link("wisdomedu-img", img),
                    "activityCreateTime", School.text(row, "startTime"), "activityEndTime", School.text(row, "endTime")));
        }
        JsonObject page = MessageRoutes.page(rows, request);
        JsonArray pageRows = page.getAsJsonArray("rows");
        for (int i = 0; i < pageRows.size(); i++) {
            pageRows.get(i).getAsJsonObject().addProperty("tag", String.valueOf(i));
        }
        return page;
    }

    /**
     * Adds a class activity to the space (its dates "yyyy-MM-dd HH:mm:ss", the end not before the
     * start); the activity grows the class tree.
     */
    private Object saveActivity(Request request) {
        String spaceId = request.required("spaceId");
        if (school.find("classSpaces", "spaceId", spaceId) == null) {
            throw new ApiError("班级空间不存在");
        }
        String startTime = request.required("startTime");
        String endTime = request.required("endTime");
        if (endTime.compareTo(startTime) < 0) {
            throw new ApiError("结束时间不能早于开始时间");
        }
        String name = request.required("name");
        JsonObject activity = school.insert("classActivities", School.row("spaceId", spaceId, "userId", request.str("userId"),
                "name", name, "content", request.required("content"), "img", "", "startTime", startTime, "endTime", endTime));
        school.insert("spaceGrowth", School.row("spaceId", spaceId, "userId", request.str("userId"),
                "title", "发布班级活动：" + name, "score", ACTIVITY_SCORE, "time", MessageRoutes.now()));
        return School.row("id", School.text(activity, "id"));
    }

    /**
     * A page of the dynamics of the class's space, newest first: {list: [...]}, each with its
     * poster, counts of praises and comments, the latest comment and its files.
     */
    private Object dynamics(Request request) {
        JsonObject space = school.find("classSpaces", "classId", request.required("classId"));
        List<JsonObject> items = new ArrayList<>();
        if (space != null) {
            for (JsonObject row : newestFirst(school.where("classDynamics", "spaceId", School.text(space, "spaceId")))) {
                items.add(dynamic(row));
            }
        }
        return School.row("list", MessageRoutes.page(items, request).get("rows"));
    }

    private JsonObject dynamic(JsonObject row) {
        String id = School.text(row, "id");
        String userId = School.text(row, "userId");
        List<JsonObject> comments = school.where("dynamicComments", "dynamicId", id);
        JsonObject latest = comments.isEmpty() ? null : comments.get(comments.size() - 1);
        JsonArray files = new JsonArray();
        for (JsonElement element : row.getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            files.add(School.row("fileId", School.text(file, "fileId"), "fileName", School.text(file, "fileName"),
                    "fileImg", linkOrEmpty(School.text(file, "fileImg")), "fileVideo", linkOrEmpty(School.text(file, "fileVideo")),
                    "fileLink", linkOrEmpty(School.text(file, "fileVideo").isEmpty() ? School.text(file, "fileImg") : School.text(file, "fileVideo")),
                    "suffix", School.text(file, "suffix")));
        }
        return School.row("spaceDynamicId", id, "title", School.text(row, "title"), "content", School.text(row, "content"),
                "createTime", School.text(row, "createTime"), "userName", nameOf(userId), "userPhoto", photoOf(userId),
                "praiseCount", school.where("dynamicPraises", "dynamicId", id).size(), "replyCount", comments.size(),
                "speak_content", latest == null ? "" : School.text(latest, "content"),
                "speak_user_name", latest == null ? "" : nameOf(School.text(latest, "userId")),
                "speak_user_photo", latest == null ? "" : photoOf(School.text(latest, "userId")),
                "files", files);
    }

    /**
     * A page of the dynamic's comments, newest first: {list: [{name, phote, content, createTime}]}.
     */
    private Object comments(Request request) {
        return people(school.where("dynamicComments", "dynamicId", request.required("dynamicId")), request);
    }

    /**
     * A page of who praised the dynamic, newest first, in the comments' shape.
     */
    private Object praises(Request request) {
        return people(school.where("dynamicPraises", "dynamicId", request.required("dynamicId")), request);
    }

    private JsonObject people(List<JsonObject> rows, Request request) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : newestFirst(rows)) {
            String userId = School.text(row, "userId");
            list.add(School.row("name", nameOf(userId), "phote", photoOf(userId), "content", School.text(row, "content"),
                    "createTime", School.text(row, "createTime")));
        }
        return School.row("list", MessageRoutes.page(list, request).get("rows"));
    }

    private String linkOrEmpty(String key) {
        return key.isEmpty() ? "" : school.link("wisdomedu", key);
    }

    /**
     * The name of a user or a student.
     */
    private String nameOf(String userId) {
        JsonObject user = school.find("users", "userId", userId);
        return user != null ? School.text(user, "name") : School.text(school.get("students", "id", userId), "name");
    }

    private String photoOf(String userId) {
        JsonObject user = school.find("users", "userId", userId);
        return user != null ? School.text(user, "photo") : School.text(school.get("students", "id", userId), "photo");
    }

    /**
     * The sum of the growth rows whose time starts with the prefix.
     */
    private static BigDecimal sum(List<JsonObject> rows, String prefix) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            if (School.text(row, "time").startsWith(prefix)) {
                total = total.add(new BigDecimal(School.text(row, "score")));
            }
        }
        return total;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }
}
