package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the app centre (the apps each role may open, by tab and group), the academic
 * reports, the exam report list, the parent classes (trains a parent signs a child up for) and
 * the net disk.
 * Tables: apps {id, name, img, url ("{userId}" stands for the caller), appType, titleBar,
 * isUrlEncry, tab, groupName, roles (CSV of role ids)}; academicReports {userId, courseName, key
 * (object in "wisdomedu", "" while not made), isPay}; exams {requestUrl, examName, gradeName,
 * achievementUrl, reportUrl}; trains {id, className, teacherName, address, introduction,
 * gradeLevels [], attendClassWeek, attendClassBeginTime, attendClassEndTime, signBeginDate,
 * signEndTime (ms), personTotalNum, distributeMode}; trainSignUps {trainId, studentId};
 * legacyApps {group, id, name, img, url, urlCharge, urlNotice, roles}; diskItems {id, ownerId,
 * parentId, type (0 folder, 1 file), name, suffix, link (key in "wisdomedu"), img, size,
 * updateTime (ms)}. The img of apps and legacyApps is a key in "wisdomedu-img" ("" for none).
 */
class AppRoutes {

    private final School school;

    AppRoutes(StandInServer server) {
        school = server.school;
        server.route("api/openApi/gateway/getApplyInfoByTab", this::appsByTab);
        server.route("api/openApi/gateway/auth/apply/tag", this::appGroupsByTag);
        server.route("api/openApi/gateway/getYcKaoYueTeacherList", this::exams);
        server.route("api/openApi/trainMain/index", this::trainPage);
        server.route("api/openApi/trainMain/getTrainInfo", this::trainInfo);
        server.route("api/openApi/trainMain/signUp", this::signUp);
        server.route("api/openApi/diskApp/getApplyInfo", this::legacyApps);
        server.route("api/openApi/diskApp/diskList", this::diskList);
        server.route("api/openApi/diskApp/saveFolder", this::saveFolder);
        server.route("api/openApi/diskApp/deleteFolder", this::deleteFolder);
        server.route("api/openApi/diskApp/uploadDiskNew", this::uploadDiskNew);
        server.route("api/openApi/diskApp/uploadDisk", this::uploadDisk);
    }

    /**
     * The apps of a tab the roles may open: tab 1 grouped ({list: [{groupName, count, list}]}),
     * any other tab as one list ({list: [apps]}).
     */
    private Object appsByTab(Request request) {
        String userId = request.required("userId");
        Map<String, JsonArray> groups = groups(request.required("tab"), request.str("roleId"), userId);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            if ("1".equals(request.str("tab"))) {
                list.add(School.row("groupName", group.getKey(), "count", group.getValue().size(), "list", group.getValue()));
            } else {
                list.addAll(group.getValue());
            }
        }
        return School.row("list", list);
    }

    /**
     * The apps of a tab the user's roles may open, in groups: [{groupName, list}].
     */
    private Object appGroupsByTag(Request request) {
        String userId = request.required("userId");
        JsonObject user = school.get("users", "userId", userId);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups(request.required("tab"), School.text(user, "roleId"), userId).entrySet()) {
            list.add(School.row("groupName", group.getKey(), "list", group.getValue()));
        }
        return list;
    }

    /**
     * The exams of a report address.
     */
    private Object exams(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject exam : school.where("exams", "requestUrl", request.required("requestUrl"))) {
            list.add(School.row("examName", School.text(exam, "examName"), "gradeName", School.text(exam, "gradeName"),
                    "achievementUrl", School.text(exam, "achievementUrl"), "reportUrl", School.text(exam, "reportUrl")));
        }
        return list;
    }

    /**
     * A page of the parent classes open to the user's children, one row per child and class:
     * {rows: [...]}.
     */
    private Object trainPage(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject binding : school.where("bindings", "parentId", request.required("userId"))) {
            JsonObject student = school.get("students", "id", School.text(binding, "studentId"));
            String gradeLevel = School.text(school.get("classes", "id", School.text(student, "classId")), "gradeLevel");
            for (JsonObject train : school.table("trains")) {
                if (train.getAsJsonArray("gradeLevels").contains(new JsonPrimitive(gradeLevel))) {
                    rows.add(trainRow(train, student));
                }
            }
        }
        int pageSize = request.integer("pageSize", 15);
        int from = Math.min(rows.size(), (request.integer("page", 1) - 1) * pageSize);
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + pageSize))) {
            page.add(row);
        }
        return School.row("rows", page, "records", rows.size());
    }

    /**
     * One parent class as it stands for one of the user's children.
     */
    private Object trainInfo(Request request) {
        return trainRow(school.get("trains", "id", request.required("trainId")), child(request));
    }

    /**
     * Signs the child up: 0 when done, otherwise the class's status that forbids it (1 not yet
     * open, 3 full, 4 already signed up, 5 closed, 6 started, 7 over).
     */
    private Object signUp(Request request) {
        JsonObject student = child(request);
        JsonObject train = school.get("trains", "id", request.required("trainId"));
        synchronized (school) {
            int status = status(train, student);
            if (status != 2) {
                return status;
            }
            school.insert("trainSignUps", School.row("trainId", School.text(train, "id"), "studentId", School.text(student, "id")));
        }
        return 0;
    }

    /**
     * The legacy app centre: the groups of apps the user's roles may open, [{name, type: [apps]}].
     */
    private Object legacyApps(Request request) {
        String roles = School.text(school.get("users", "userId", request.required("userId")), "roleId");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject app : school.table("legacyApps")) {
            if (allowed(app, roles)) {
                JsonArray group = groups.get(School.text(app, "group"));
                if (group == null) {
                    group = new JsonArray();
                    groups.put(School.text(app, "group"), group);
                }
                JsonObject shown = app.deepCopy();
                shown.remove("group");
                shown.remove("roles");
                shown.addProperty("img", icon(app));
                group.add(shown);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            list.add(School.row("name", group.getKey(), "type", group.getValue()));
        }
        return list;
    }

    /**
     * The user's net disk entries in a folder (parentId 0 is the root) whose name holds the
     * keyword, folders first, by name (sortType "1") or newest first ("0").
     */
    private Object diskList(Request request) {
        String userId = request.required("userId");
        String keyword = request.str("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : school.where("diskItems", "parentId", parentId(request))) {
            if (School.text(item, "ownerId").equals(userId) && School.text(item, "name").contains(keyword)) {
                found.add(item);
            }
        }
        final boolean byTime = "0".equals(request.str("sortType"));
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int type = a.get("type").getAsInt() - b.get("type").getAsInt();
                if (type != 0) {
                    return type;
                }
                return byTime ? Long.compare(b.get("updateTime").getAsLong(), a.get("updateTime").getAsLong())
                        : School.text(a, "name").compareTo(School.text(b, "name"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject item : found) {
            JsonObject shown = item.deepCopy();
            shown.remove("ownerId");
            list.add(shown);
        }
        return list;
    }

    /**
     * Adds a folder to one of the user's folders; names are unique in a folder.
     */
    private Object saveFolder(Request request) {
        String userId = request.required("userId");
        String name = request.required("folderName").trim();
        String parentId = parentId(request);
        checkFolder(userId, parentId);
        for (JsonObject item : school.where("diskItems", "parentId", parentId)) {
            if (School.text(item, "ownerId").equals(userId) && School.text(item, "name").equals(name)) {
                throw new ApiError("文件夹已存在");
            }
        }
        school.insert("diskItems", diskItem(userId, parentId, 0, name, "", 0));
        return null;
    }

    /**
     * Deletes the user's entries named in ids (CSV), each folder with everything in it.
     */
    private Object deleteFolder(Request request) {
        String userId = request.required("userId");
        List<String> ids = new ArrayList<>();
        for (String id : request.required("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject item = school.get("diskItems", "id", id.trim());
                if (!School.text(item, "ownerId").equals(userId)) {
                    throw new ApiError("无权删除该文件");
                }
                ids.add(id.trim());
            }
        }
        for (String id : ids) {
            deleteTree(id);
        }
        return null;
    }

    /**
     * Lists in a folder a file the app has put in the object store under objectKey.
     */
    private Object uploadDiskNew(Request request) {
        String userId = request.required("userId");
        String key = request.required("objectKey");
        String parentId = parentId(request);
        checkFolder(userId, parentId);
        synchronized (school) {
            if (!school.objects.containsKey("wisdomedu/" + key)) {
                throw new ApiError("文件未上传");
            }
        }
        school.insert("diskItems", diskItem(userId, parentId, 1, request.required("fileName"), key,
                Long.parseLong(request.str("fileSize").isEmpty() ? "0" : request.str("fileSize"))));
        return null;
    }

    /**
     * The xUtils upload (userId, parentId, NAME, file; multipart, or, as xUtils sends a lone file, the
     * file as the whole body and the rest in the query): stores the file and lists it.
     */
    private Object uploadDisk(Request request) {
        String userId = request.required("userId");
        byte[] content = request.files.isEmpty() && request.body.length > 0 ? request.body : request.files.get("file");
        if (content == null) {
            throw new ApiError("缺少文件");
        }
        String parentId = parentId(request);
        checkFolder(userId, parentId);
        String key = "disk-" + school.newId();
        synchronized (school) {
            school.objects.put("wisdomedu/" + key, content);
        }
        String name = request.str("NAME").isEmpty() ? request.fileNames.get("file") : request.str("NAME");
        school.insert("diskItems", diskItem(userId, parentId, 1, name, key, content.length));
        return null;
    }

    /**
     * The apps of a tab some role may open, by group, with the caller's id in their addresses and
     * the caller's academic reports on the report app.
     */
    private Map<String, JsonArray> groups(String tab, String roles, String userId) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject app : school.where("apps", "tab", tab)) {
            if (!allowed(app, roles)) {
                continue;
            }
            JsonObject shown = School.row("id", app.get("id").getAsInt(), "name", School.text(app, "name"),
                    "img", icon(app), "url", School.text(app, "url").replace("{userId}", userId),
                    "appType", app.get("appType").getAsInt(), "titleBar", app.get("titleBar").getAsInt(),
                    "isUrlEncry", app.get("isUrlEncry").getAsInt(), "couseList", courseList(school, app, userId));
            JsonArray group = groups.get(School.text(app, "groupName"));
            if (group == null) {
                group = new JsonArray();
                groups.put(School.text(app, "groupName"), group);
            }
            group.add(shown);
        }
        return groups;
    }

    /**
     * The course list an app carries for the user: on the report app (id 2, in the app) the user's
     * academic reports [{courseName, url (of the PDF, "" while not made), isPay}], on others none.
     */
    static JsonArray courseList(School school, JsonObject app, String userId) {
        JsonArray list = new JsonArray();
        if (app.get("id").getAsInt() != 2 || app.get("appType").getAsInt() != 0) {
            return list;
        }
        for (JsonObject report : school.where("academicReports", "userId", userId)) {
            String key = School.text(report, "key");
            list.add(School.row("courseName", School.text(report, "courseName"),
                    "url", key.isEmpty() ? "" : school.link("wisdomedu", key), "isPay", report.get("isPay").getAsInt()));
        }
        return list;
    }

    /**
     * The link of an app's icon, "" for none.
     */
    private String icon(JsonObject app) {
        String key = School.text(app, "img");
        return key.isEmpty() ? "" : school.link("wisdomedu-img", key);
    }

    private static boolean allowed(JsonObject app, String roles) {
        List<String> allowed = Arrays.asList(School.text(app, "roles").split(","));
        for (String role : roles.split(",")) {
            if (allowed.contains(role.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The child the request names (studentId, or the first child when none is named, as from a
     * push), who must be one of the user's children.
     */
    private JsonObject child(Request request) {
        String studentId = request.str("studentId");
        for (JsonObject binding : school.where("bindings", "parentId", request.required("userId"))) {
            if (studentId.isEmpty() || School.text(binding, "studentId").equals(studentId)) {
                return school.get("students", "id", School.text(binding, "studentId"));
            }
        }
        throw new ApiError("只能查看自己孩子的课程");
    }

    /**
     * A parent class as the app reads it, for one student.
     */
    private JsonObject trainRow(JsonObject train, JsonObject student) {
        JsonObject clazz = school.get("classes", "id", School.text(student, "classId"));
        JsonArray gradeNames = new JsonArray();
        for (JsonElement level : train.getAsJsonArray("gradeLevels")) {
            gradeNames.add(School.text(school.get("grades", "gradeLevel", level.getAsString()), "name"));
        }
        return School.row("id", School.text(train, "id"), "className", School.text(train, "className"),
                "teacherName", School.text(train, "teacherName"), "address", School.text(train, "address"),
                "introduction", School.text(train, "introduction"), "gradeNames", gradeNames,
                "attendClassWeek", School.text(train, "attendClassWeek"),
                "attendClassBeginTime", train.get("attendClassBeginTime").getAsLong(),
                "attendClassEndTime", train.get("attendClassEndTime").getAsLong(),
                "signBeginDate", train.get("signBeginDate").getAsLong(), "signEndTime", train.get("signEndTime").getAsLong(),
                "personTotalNum", train.get("personTotalNum").getAsInt(), "personSurplusNum", surplus(train),
                "distributeMode", train.get("distributeMode").getAsInt(), "trainStatus", status(train, student),
                "studentId", School.text(student, "id"), "studentName", School.text(student, "name"),
                "stuGradeName", School.text(school.get("grades", "gradeLevel", School.text(clazz, "gradeLevel")), "name"),
                "stuClassName", School.text(clazz, "name"));
    }

    private int surplus(JsonObject train) {
        return train.get("personTotalNum").getAsInt() - school.where("trainSignUps", "trainId", School.text(train, "id")).size();
    }

    /**
     * The class's status for the student: 7 over, 6 started, 4 signed up, 1 sign-up not open
     * yet, 5 sign-up closed, 3 full, 2 open.
     */
    private int status(JsonObject train, JsonObject student) {
        long now = System.currentTimeMillis();
        boolean signedUp = false;
        for (JsonObject signUp : school.where("trainSignUps", "trainId", School.text(train, "id"))) {
            signedUp |= School.text(signUp, "studentId").equals(School.text(student, "id"));
        }
        if (now > train.get("attendClassEndTime").getAsLong()) {
            return 7;
        } else if (now > train.get("attendClassBeginTime").getAsLong()) {
            return 6;
        } else if (signedUp) {
            return 4;
        } else if (now < train.get("signBeginDate").getAsLong()) {
            return 1;
        } else if (now > train.get("signEndTime").getAsLong()) {
            return 5;
        } else if (surplus(train) <= 0) {
            return 3;
        }
        return 2;
    }

    /**
     * The folder id the request names, "0" (the root) when none.
     */
    private static String parentId(Request request) {
        return request.str("parentId").isEmpty() ? "0" : request.str("parentId");
    }

    /**
     * The folder must be the root or one of the user's folders.
     */
    private void checkFolder(String userId, String parentId) {
        if (!"0".equals(parentId)) {
            JsonObject folder = school.get("diskItems", "id", parentId);
            if (!School.text(folder, "ownerId").equals(userId) || folder.get("type").getAsInt() != 0) {
                throw new ApiError("文件夹不存在");
            }
        }
    }

    private JsonObject diskItem(String userId, String parentId, int type, String name, String key, long size) {
        int dot = name.lastIndexOf('.');
        return School.row("id", Long.parseLong(school.newId()), "ownerId", userId, "parentId", Long.parseLong(parentId),
                "type", type, "name", name, "suffix", type == 0 || dot < 0 ? "" : name.substring(dot + 1), "link", key,
                "img", "", "size", size, "updateTime", System.currentTimeMillis());
    }

    private void deleteTree(String id) {
        for (JsonObject child : school.where("diskItems", "parentId", id)) {
            deleteTree(School.text(child, "id"));
        }
        school.delete("diskItems", "id", id);
    }
}
