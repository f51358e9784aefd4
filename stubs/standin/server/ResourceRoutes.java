/*
 * Registers handlers for the home page, resource library, comment, collection and search routes,
 * each reading a Request and answering JSON built from rows of the shared School tables. First,
 * storeFiles writes generated files (PDF, ZIP, JPEG, PNG, MP4, MP3, or RTF text for other
 * suffixes) and PNG images into the object store's bucket "resource". It then writes links and
 * grade and course names back into the resource rows, which later answers copy. List answers share
 * helpers: ordered sorts by orderNum, newestFirst and sortDesc order text fields such as
 * createTime in reverse, and page cuts page n, counting from 1. view adds the caller's isCollect
 * and collectCount to a copy of a row. In-place changes to a row's browseCount or score take the
 * School lock.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in server: the home page (banners, quick-entry and grouped apps, campus news), the
 * resource library (subjects, type lists, filters, detail, comments, collecting, files) and search.
 * Resource rows (table "resources") carry the fields NewResource reads; their files live in the
 * object store, bucket "resource", and the row's link/pdfLink/cover point at them. A user's
 * collections are rows {userId, resourceId} of "collections". The resource screens read isCollect
 * the other way round from the word: 0 when the user has collected the resource, 1 when not (the
 * detail, PDF and list screens all toggle with that reading); resourceIsCollect's action 0 collects,
 * 1 removes.
 */
class ResourceRoutes {

    static final String BUCKET = "resource";

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private static final String[] TYPE_NAMES = {"", "教案", "课件", "导学案", "微课", "教材", "习题"};

    private final School school;

    ResourceRoutes(StandInServer server) {
        school = server.school;
        storeFiles();
        server.route("api/openApi/newApp/getBannerInfo", this::banners);
        server.route("api/openApi/gateway/homepage/quickApps", this::quickApps);
        server.route("api/openApi/gateway/index/getGroupApplication", this::groupApps);
        server.route("api/openApi/schoolPortalApi/getPageHomepageEduDyn", this::eduDynamics);
        server.route("api/openApi/newApp/getSubjectInfo", this::homeSubjects);
        server.route("api/openApi/newApp/getAllResourceBySubjectId", this::subjectResourceInfo);
        server.route("api/openApi/resource/resourceSubjectList", this::subjectPage);
        server.route("api/openApi/resource/parentSubjectList", this::parentSubjects);
        server.route("api/openApi/resource/loadSubjectResource", this::subjectResources);
        server.route("api/openApi/resource/resourceList", this::typeResources);
        server.route("api/openApi/resource/recommendResourceList", this::recommended);
        server.route("api/openApi/resource/resourceShow", this::show);
        server.route("api/openApi/resource/resourceDiscuss", this::comments);
        server.route("api/openApi/resource/postChannelResourceForApp", this::comment);
        server.route("api/openApi/resource/resourceIsCollect", this::collect);
        server.route("api/openApi/resource/resourceTranscoding", this::fileLink);
        server.route("api/openApi/resource/hotSearch", this::hotSearch);
        server.route("api/openApi/resource/resourceSearch", this::search);
        server.route("api/openApi/resource/getStrategyResourceList", this::strategyResources);
        server.route("api/openApi/schoolPortalApi/getGradeAndCourseBySchoolId", this::gradesAndCourses);
        server.route("api/openApi/schoolInfoApi/SchoolInfo", this::schoolInfo);
    }

    /* ---------------------------------------------------------------- home page */

    /**
     * The banners of the user's school: [{img, url}].
     */
    private Object banners(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : ordered(school.where("homeBanners", "schoolId", schoolOf(request)))) {
            answer.add(School.row("img", school.link(BUCKET, School.text(row, "imgKey")), "url", School.text(row, "url")));
        }
        return answer;
    }

    /**
     * The quick-entry apps open to one of the roles in roleId ("1,2" holds two roles).
     */
    private Object quickApps(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject app : ordered(school.table("homeQuickApps"))) {
            if (allowed(app, request.str("roleId"))) {
                answer.add(app(app, request.str("userId")));
            }
        }
        return answer;
    }

    /**
     * The app groups, each with its apps open to the roles: [{name, size, list}]; empty groups too.
     */
    private Object groupApps(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject group : ordered(school.table("homeAppGroups"))) {
            JsonArray list = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("appIds")) {
                JsonObject app = school.find("homeQuickApps", "id", id.getAsString());
                if (app != null && allowed(app, request.str("roleId"))) {
                    list.add(app(app, request.str("userId")));
                }
            }
            answer.add(School.row("name", School.text(group, "name"), "size", list.size(), "list", list));
        }
        return answer;
    }

    /**
     * A page of the school's campus news, newest first: {qryList}.
     */
    private Object eduDynamics(Request request) {
        List<JsonObject> rows = school.where("eduDynamics", "schoolId", schoolOf(request));
        sortDesc(rows, "createDate");
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, request.integer("page", 1), request.integer("size", 10))) {
            String photo = School.text(row, "photoKey");
            list.add(School.row("title", School.text(row, "title"), "briefCont", School.text(row, "briefCont"),
                    "content", School.text(row, "content"), "photo", photo.isEmpty() ? "" : school.link(BUCKET, photo),
                    "showType", School.text(row, "showType"), "uri", School.text(row, "uri"),
                    "createDate", School.text(row, "createDate")));
        }
        return School.row("qryList", list);
    }

    private static boolean allowed(JsonObject app, String roleIds) {
        for (String role : roleIds.split(",")) {
            for (JsonElement allowed : app.getAsJsonArray("roles")) {
                if (allowed.getAsString().equals(role.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An app as the home page shows it, with the course list it carries for the user (AppRoutes).
     */
    private JsonObject app(JsonObject app, String userId) {
        return School.row("id", app.get("id").getAsInt(), "name", School.text(app, "name"),
                "img", school.link(BUCKET, "app/" + School.text(app, "id") + ".png"), "url", School.text(app, "url"),
                "appType", app.get("appType").getAsInt(), "titleBar", app.get("titleBar").getAsInt(),
                "isUrlEncry", app.get("isUrlEncry").getAsInt(), "couseList", AppRoutes.courseList(school, app, userId));
    }

    /* ---------------------------------------------------------------- subjects */

    /**
     * The top-level subjects, each with a few of its resources (the older home page).
     */
    private Object homeSubjects(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject subject : topSubjects("", "")) {
            JsonArray info = new JsonArray();
            for (JsonObject resource : limit(resourcesUnder(School.text(subject, "subjectId")), 4)) {
                info.add(resourceInfo(resource));
            }
            answer.add(School.row("subjectId", School.text(subject, "subjectId"), "subjectName", School.text(subject, "subjectName"),
                    "subjectType", School.text(subject, "subjectType"), "type2Url", "", "resourceInfo", info));
        }
        return answer;
    }

    /**
     * Every resource of a subject and its sub-subjects, as resource cards.
     */
    private Object subjectResourceInfo(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject resource : resourcesUnder(request.required("subjectId"))) {
            answer.add(resourceInfo(resource));
        }
        return answer;
    }

    /**
     * The subject page: the subjects of the grade and course with their sub-subjects
     * (subjectList), and a page of 3 of those sub-subjects that have resources, each with its 4
     * newest (generalSubjectList.rows).
     */
    private Object subjectPage(Request request) {
        String userId = request.str("userId");
        List<JsonObject> tops = topSubjects(request.str("gradeId"), request.str("courseId"));
        JsonArray subjectList = new JsonArray();
        List<JsonObject> sons = new ArrayList<>();
        for (JsonObject top : tops) {
            subjectList.add(subjectRow(top));
            for (JsonObject son : sonsOf(School.text(top, "subjectId"))) {
                if (!school.where("resources", "subjectId", School.text(son, "subjectId")).isEmpty()) {
                    sons.add(son);
                }
            }
        }
        JsonArray general = new JsonArray();
        for (JsonObject son : page(sons, request.integer("page", 1), 3)) {
            JsonObject row = sonSubject(son);
            JsonArray resources = new JsonArray();
            for (JsonObject resource : limit(newestFirst(school.where("resources", "subjectId", School.text(son, "subjectId"))), 4)) {
                resources.add(view(resource, userId));
            }
            row.add("resourceResultList", resources);
            general.add(row);
        }
        return School.row("subjectList", subjectList, "generalSubjectList", School.row("rows", general));
    }

    /**
     * A page of 3 subjects of the grade and course, with their sub-subjects.
     */
    private Object parentSubjects(Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject top : page(topSubjects(request.str("gradeId"), request.str("courseId")), request.integer("page", 1), 3)) {
            rows.add(subjectRow(top));
        }
        return School.row("subjectList", School.row("rows", rows));
    }

    /**
     * A page of 15 resources of a sub-subject in the sort asked for, with the total.
     */
    private Object subjectResources(Request request) {
        List<JsonObject> rows = sorted(school.where("resources", "subjectId", request.required("subjectId")),
                request.str("sortType"));
        return School.row("resourcesCount", rows.size(),
                "subjectResources", School.row("rows", views(page(rows, request.integer("page", 1), 15), request.str("userId"))));
    }

    private List<JsonObject> topSubjects(String gradeLevel, String courseId) {
        List<JsonObject> tops = new ArrayList<>();
        for (JsonObject subject : ordered(school.where("resourceSubjects", "parentId", ""))) {
            if (matches(subject, gradeLevel, courseId)) {
                tops.add(subject);
            }
        }
        return tops;
    }

    private List<JsonObject> sonsOf(String subjectId) {
        return ordered(school.where("resourceSubjects", "parentId", subjectId));
    }

    private JsonObject subjectRow(JsonObject top) {
        JsonArray sons = new JsonArray();
        for (JsonObject son : sonsOf(School.text(top, "subjectId"))) {
            sons.add(sonSubject(son));
        }
        return School.row("subjectName", School.text(top, "subjectName"), "sonSubject", sons);
    }

    private JsonObject sonSubject(JsonObject son) {
        return School.row("subjectId", School.text(son, "subjectId"), "subjectName", School.text(son, "subjectName"),
                "subjectImg", school.link(BUCKET, "subject/" + School.text(son, "subjectId") + ".png"),
                "remark", School.text(son, "remark"));
    }

    private List<JsonObject> resourcesUnder(String subjectId) {
        List<JsonObject> rows = new ArrayList<>(school.where("resources", "subjectId", subjectId));
        for (JsonObject son : sonsOf(subjectId)) {
            rows.addAll(school.where("resources", "subjectId", School.text(son, "subjectId")));
        }
        return newestFirst(rows);
    }

    /* ---------------------------------------------------------------- resource lists */

    /**
     * A page of 15 resources of one type (typeTree) for the grade and course, newest first.
     */
    private Object typeResources(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject resource : school.where("resources", "typeTree", request.required("typeTree"))) {
            if (matches(resource, request.str("gradeId"), request.str("courseId"))) {
                rows.add(resource);
            }
        }
        return School.row("rows", views(page(newestFirst(rows), request.integer("page", 1), 15), request.str("userId")));
    }

    /**
     * The resources recommended under recommendType, grouped by type: [{typeName, resourceResultList}].
     */
    private Object recommended(Request request) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (int type = 1; type < TYPE_NAMES.length; type++) {
            groups.put(String.valueOf(type), new JsonArray());
        }
        for (JsonObject resource : newestFirst(school.where("resources", "recommendType", request.required("recommendType")))) {
            JsonArray group = groups.get(School.text(resource, "typeTree"));
            if (group != null) {
                group.add(view(resource, request.str("userId")));
            }
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            if (group.getValue().size() > 0) {
                answer.add(School.row("typeName", TYPE_NAMES[Integer.parseInt(group.getKey())],
                        "resourceResultList", group.getValue()));
            }
        }
        return answer;
    }

    /**
     * A page of 10 resources of a strategy push, as resource details: {records, rows}.
     */
    private Object strategyResources(Request request) {
        JsonObject push = school.get("strategyPushes", "id", request.required("strategyPushId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : push.getAsJsonArray("resourceIds")) {
            JsonObject resource = school.find("resources", "id", id.getAsString());
            if (resource != null) {
                rows.add(resource);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject resource : page(rows, request.integer("page", 1), 10)) {
            page.add(detail(resource, request.str("userId")));
        }
        return School.row("records", rows.size(), "rows", page);
    }

    /* ---------------------------------------------------------------- detail, comments, collect */

    /**
     * One resource with its first 10 comments; the view is counted after the answer is made, so
     * the answer holds the count before this view.
     */
    private Object show(Request request) {
        JsonObject resource = resource(request.required("resourceId"));
        JsonObject answer = detail(resource, request.str("userId"));
        answer.add("jqGirdPageResult", School.row("rows", commentRows(School.text(resource, "id"), 1)));
        synchronized (school) {
            resource.addProperty("browseCount", resource.get("browseCount").getAsInt() + 1);
        }
        return answer;
    }

    /**
     * A page of 10 comments, newest first: {rows}.
     */
    private Object comments(Request request) {
        return School.row("rows", commentRows(School.text(resource(request.required("resourceId")), "id"),
                request.integer("page", 1)));
    }

    /**
     * Adds the user's comment and rating; the resource's score becomes the mean rating.
     */
    private Object comment(Request request) {
        JsonObject resource = resource(request.required("resourceId"));
        if (resource.get("isProhibit").getAsInt() == 1) {
            throw new ApiError("当前资源处于禁言状态，无法评论");
        }
        String content = request.required("content");
        double rating = request.str("rating").isEmpty() ? 0 : Double.parseDouble(request.str("rating"));
        String resourceId = School.text(resource, "id");
        JsonObject row = school.insert("resourceComments", School.row("resourceId", resourceId, "userId", request.str("userId"),
                "content", content, "score", String.format("%.1f", rating), "createTime", now()));
        double sum = 0;
        List<JsonObject> all = school.where("resourceComments", "resourceId", resourceId);
        for (JsonObject comment : all) {
            sum += Double.parseDouble(School.text(comment, "score"));
        }
        synchronized (school) {
            resource.addProperty("score", String.format("%.1f", sum / all.size()));
        }
        return row.deepCopy();
    }

    /**
     * action 0 collects the resource for the user, 1 removes it; answers the new state.
     */
    private Object collect(Request request) {
        JsonObject resource = resource(request.required("resourceId"));
        String userId = request.str("userId");
        String resourceId = School.text(resource, "id");
        int action = request.integer("action", -1);
        if (action == 0) {
            if (collectionOf(userId, resourceId) == null) {
                school.insert("collections", School.row("userId", userId, "resourceId", resourceId));
            }
        } else if (action == 1) {
            JsonObject row = collectionOf(userId, resourceId);
            if (row != null) {
                school.delete("collections", "id", School.text(row, "id"));
            }
        } else {
            throw new ApiError("收藏参数错误");
        }
        return School.row("isCollect", collectionOf(userId, resourceId) != null ? 0 : 1,
                "collectCount", school.where("collections", "resourceId", resourceId).size());
    }

    /**
     * The address to read or download the resource: its PDF for documents, else its file.
     */
    private Object fileLink(Request request) {
        JsonObject resource = resource(request.required("resourceId"));
        String type = School.text(resource, "suffixType");
        String key = ("1".equals(type) || "2".equals(type)) ? School.text(resource, "pdfKey") : School.text(resource, "fileKey");
        return school.link(BUCKET, key);
    }

    private JsonArray commentRows(String resourceId, int page) {
        List<JsonObject> rows = school.where("resourceComments", "resourceId", resourceId);
        sortDesc(rows, "createTime");
        JsonArray answer = new JsonArray();
        for (JsonObject row : page(rows, page, 10)) {
            JsonObject user = school.find("users", "userId", School.text(row, "userId"));
            answer.add(School.row("userName", user == null ? "" : School.text(user, "name"),
                    "userPhoto", user == null ? "" : School.text(user, "photo"), "content", School.text(row, "content"),
                    "score", School.text(row, "score"), "createTime", School.text(row, "createTime")));
        }
        return answer;
    }

    private JsonObject collectionOf(String userId, String resourceId) {
        for (JsonObject row : school.where("collections", "userId", userId)) {
            if (resourceId.equals(School.text(row, "resourceId"))) {
                return row;
            }
        }
        return null;
    }

    /* ---------------------------------------------------------------- search and filters */

    /**
     * The 10 words searched most, most first.
     */
    private Object hotSearch(Request request) {
        final Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject row : school.table("searchLog")) {
            String keyword = School.text(row, "keyword");
            counts.put(keyword, counts.containsKey(keyword) ? counts.get(keyword) + 1 : 1);
        }
        List<String> words = new ArrayList<>(counts.keySet());
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return counts.get(b) - counts.get(a);
            }
        });
        JsonArray answer = new JsonArray();
        for (String word : limit(words, 10)) {
            answer.add(School.row("searchTerm", word));
        }
        return answer;
    }

    /**
     * A page of 10 resources whose name holds the keyword, in the order asked for; a first-page
     * search is logged for the hot words.
     */
    private Object search(Request request) {
        String keyword = request.str("keyword").trim();
        int page = request.integer("page", 1);
        if (page == 1 && !keyword.isEmpty()) {
            school.insert("searchLog", School.row("keyword", keyword, "userId", request.str("userId")));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject resource : school.table("resources")) {
            if (School.text(resource, "name").toLowerCase().contains(keyword.toLowerCase())) {
                found.add(resource);
            }
        }
        found = sorted(found, request.str("orderByMode"));
        return School.row("records", found.size(), "rows", views(page(found, page, 10), request.str("userId")));
    }

    /**
     * The grades of the school (the user's own when schoolId is empty), each with the courses taught
     * in its classes: [{gradeLever, gradeName, courseList[{courseId, courseName}]}].
     */
    private Object gradesAndCourses(Request request) {
        String schoolId = request.str("schoolId").isEmpty() ? schoolOf(request) : request.str("schoolId");
        JsonArray answer = new JsonArray();
        for (JsonObject grade : school.where("grades", "schoolId", schoolId)) {
            String gradeLevel = School.text(grade, "gradeLevel");
            List<String> courseIds = new ArrayList<>();
            for (JsonObject user : school.table("users")) {
                for (JsonElement teaching : user.getAsJsonArray("teaching")) {
                    JsonObject clazz = school.find("classes", "id", School.text(teaching.getAsJsonObject(), "classId"));
                    String courseId = School.text(teaching.getAsJsonObject(), "courseId");
                    if (clazz != null && gradeLevel.equals(School.text(clazz, "gradeLevel"))
                            && schoolId.equals(School.text(clazz, "schoolId")) && !courseIds.contains(courseId)) {
                        courseIds.add(courseId);
                    }
                }
            }
            Collections.sort(courseIds);
            JsonArray courses = new JsonArray();
            for (String courseId : courseIds) {
                courses.add(School.row("courseId", courseId,
                        "courseName", School.text(school.get("courses", "id", courseId), "name")));
            }
            answer.add(School.row("gradeLever", gradeLevel, "gradeName", School.text(grade, "name"), "courseList", courses));
        }
        return answer;
    }

    /**
     * The school and its grades (the condition screen reads nothing of it).
     */
    private Object schoolInfo(Request request) {
        String schoolId = request.str("schoolId").isEmpty() ? schoolOf(request) : request.str("schoolId");
        JsonObject answer = school.get("schools", "id", schoolId).deepCopy();
        answer.add("grades", School.array(school.where("grades", "schoolId", schoolId)));
        return answer;
    }

    /* ---------------------------------------------------------------- resource shapes */

    private JsonObject resource(String id) {
        JsonObject resource = school.find("resources", "id", id);
        if (resource == null) {
            throw new ApiError("资源不存在");
        }
        return resource;
    }

    /**
     * A resource as the lists answer it (NewResource), with the user's collect state (0 collected,
     * 1 not) and the number of users who collected it.
     */
    private JsonObject view(JsonObject resource, String userId) {
        JsonObject view = resource.deepCopy();
        String resourceId = School.text(resource, "id");
        view.addProperty("isCollect", collectionOf(userId, resourceId) != null ? 0 : 1);
        view.addProperty("collectCount", school.where("collections", "resourceId", resourceId).size());
        return view;
    }

    private JsonArray views(List<JsonObject> resources, String userId) {
        JsonArray answer = new JsonArray();
        for (JsonObject resource : resources) {
            answer.add(view(resource, userId));
        }
        return answer;
    }

    /**
     * A resource as the detail screens read it (ResourceDetail).
     */
    private JsonObject detail(JsonObject resource, String userId) {
        JsonObject detail = view(resource, userId);
        detail.addProperty("collectCount", String.valueOf(detail.get("collectCount").getAsInt()));
        detail.addProperty("uploader", uploaderName(resource));
        detail.addProperty("userName", uploaderName(resource));
        return detail;
    }

    /**
     * A resource as the older home page's cards read it (HomeResourceSubject.ResourceInfoBean).
     */
    private JsonObject resourceInfo(JsonObject resource) {
        String resourceId = School.text(resource, "id");
        return School.row("resourceId", resourceId, "resourceName", School.text(resource, "name"),
                "img", School.text(resource, "cover"), "suffix", School.text(resource, "suffix"),
                "uploader", uploaderName(resource), "score", School.text(resource, "score"),
                "browseCount", resource.get("browseCount").getAsInt(),
                "collectCount", school.where("collections", "resourceId", resourceId).size());
    }

    private String uploaderName(JsonObject resource) {
        JsonObject user = school.find("users", "userId", School.text(resource, "uploaderId"));
        return user == null ? "" : School.text(user, "name");
    }

    /* ---------------------------------------------------------------- helpers */

    /**
     * The school of the calling user.
     */
    private String schoolOf(Request request) {
        return School.text(school.get("users", "userId", request.str("userId")), "organizationId");
    }

    /**
     * An empty grade or course matches every row.
     */
    private static boolean matches(JsonObject row, String gradeLevel, String courseId) {
        return (gradeLevel.isEmpty() || gradeLevel.equals(School.text(row, "gradeLevel")))
                && (courseId.isEmpty() || courseId.equals(School.text(row, "courseId")));
    }

    /**
     * sortType / orderByMode: 1 most viewed, 2 best rated, anything else newest first.
     */
    private static List<JsonObject> sorted(List<JsonObject> rows, String mode) {
        List<JsonObject> copy = newestFirst(rows);
        if ("1".equals(mode)) {
            Collections.sort(copy, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return b.get("browseCount").getAsInt() - a.get("browseCount").getAsInt();
                }
            });
        } else if ("2".equals(mode)) {
            Collections.sort(copy, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(Double.parseDouble(School.text(b, "score")), Double.parseDouble(School.text(a, "score")));
                }
            });
        }
        return copy;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        sortDesc(copy, "createTime");
        return copy;
    }

    private static void sortDesc(List<JsonObject> rows, final String field) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return School.text(b, field).compareTo(School.text(a, field));
            }
        });
    }

    private static List<JsonObject> ordered(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.sort(copy, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("orderNum").getAsInt() - b.get("orderNum").getAsInt();
            }
        });
        return copy;
    }

    /**
     * Page n (from 1) of the rows, size a page.
     */
    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static <T> List<T> limit(List<T> rows, int size) {
        return page(rows, 1, size);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /* ---------------------------------------------------------------- stored files */

    /**
     * Puts each resource's files into the object store (a small real file of its kind, a PDF
     * beside each document, a cover), and the images of the apps, subjects, banners and news; the
     * rows' links point at them, and their grade and course names follow the school's.
     */
    private void storeFiles() {
        byte[] png = Base64.getDecoder().decode(PNG);
        for (JsonObject resource : school.table("resources")) {
            String id = School.text(resource, "id");
            String fileKey = School.text(resource, "fileKey");
            String pdfKey = School.text(resource, "pdfKey");
            String suffix = School.text(resource, "suffix");
            put(fileKey, fileBytes(suffix, School.text(resource, "name")), contentType(suffix));
            if (!pdfKey.isEmpty()) {
                put(pdfKey, pdf(School.text(resource, "name")), "application/pdf");
            }
            put("cover/" + id + ".png", png, "image/png");
            String link = school.link(BUCKET, fileKey);
            String pdfLink = pdfKey.isEmpty() ? "" : school.link(BUCKET, pdfKey);
            String cover = school.link(BUCKET, "cover/" + id + ".png");
            resource.addProperty("link", link);
            resource.addProperty("file", link);
            resource.addProperty("pdfLink", pdfLink);
            resource.addProperty("pdflink", pdfLink);
            resource.addProperty("cover", cover);
            resource.addProperty("appCover", cover);
            resource.addProperty("videoCover", "3".equals(School.text(resource, "suffixType")) ? cover : "");
            JsonObject grade = school.find("grades", "gradeLevel", School.text(resource, "gradeLevel"));
            JsonObject course = school.find("courses", "id", School.text(resource, "courseId"));
            resource.addProperty("gradeName", grade == null ? "" : School.text(grade, "name"));
            resource.addProperty("courseName", course == null ? "" : School.text(course, "name"));
        }
        for (JsonObject app : school.table("homeQuickApps")) {
            put("app/" + School.text(app, "id") + ".png", png, "image/png");
        }
        for (JsonObject subject : school.table("resourceSubjects")) {
            put("subject/" + School.text(subject, "subjectId") + ".png", png, "image/png");
        }
        for (JsonObject banner : school.table("homeBanners")) {
            put(School.text(banner, "imgKey"), png, "image/png");
        }
        for (JsonObject news : school.table("eduDynamics")) {
            if (!School.text(news, "photoKey").isEmpty()) {
                put(School.text(news, "photoKey"), png, "image/png");
            }
        }
    }

    private void put(String key, byte[] data, String type) {
        synchronized (school) {
            school.objects.put(BUCKET + "/" + key, data);
            school.objectTypes.put(BUCKET + "/" + key, type);
        }
    }

    private static byte[] fileBytes(String suffix, String name) {
        switch (suffix) {
            case "pdf":
                return pdf(name);
            case "jpg":
                return ObjectStore.PICTURE;
            case "png":
                return Base64.getDecoder().decode(PNG);
            case "mp4":
                // an ftyp box and an empty mdat box
                return new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                        'i', 's', 'o', 'm', 'i', 's', 'o', '2', 0, 0, 0, 8, 'm', 'd', 'a', 't'};
            case "mp3":
                return ObjectStore.AUDIO;
            case "zip":
                return zip(name);
            default:
                return ("{\\rtf1 " + name + "}").getBytes(StandardCharsets.UTF_8);
        }
    }

    private static String contentType(String suffix) {
        switch (suffix) {
            case "pdf":
                return "application/pdf";
            case "jpg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "mp4":
                return "video/mp4";
            case "mp3":
                return "audio/mpeg";
            case "zip":
                return "application/zip";
            default:
                return "application/msword";
        }
    }

    /**
     * A one-page PDF with a valid cross-reference table.
     */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7E]", "?").replace("(", "").replace(")", "");
        String stream = "BT /F1 12 Tf 20 100 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] zip(String name) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("readme.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
