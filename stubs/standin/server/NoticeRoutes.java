package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server: the school's grades and classes as the notice pickers ask for them, the image
 * links of uploaded objects, and the notices (家校通知): a teacher sends one to classes or whole
 * grades; the parents of the students there receive it and may confirm it.
 * Tables: advices {id, userId (author), title, content, createTime, isConfirm, files [{url}],
 * targets [{gradeId, gradeName, classId ("" for a whole grade), className}]};
 * adviceConfirms {adviceId, parentId, studentId}.
 */
class NoticeRoutes {

    private final School school;

    NoticeRoutes(StandInServer server) {
        school = server.school;
        server.route("api/openApi/schoolInfoApi/getGradesFromSchool", this::grades);
        server.route("api/openApi/schoolInfoApi/getAllClassesFromGradeLevel", this::classesOfGrade);
        server.route("api/openApi/schoolInfoApi/getUserByCourseAndGradeIdAndSchoolId", this::myClasses);
        server.route("api/openApi/zy/download/uuidToLink", this::uuidToLink);
        server.route("api/openApi/classInfo/advice/saveAdvice", this::saveAdvice);
        server.route("api/openApi/classInfo/advice/showAdviceListByUser", this::sentList);
        server.route("api/openApi/classInfo/advice/showAdviceDetail", this::detail);
        server.route("api/openApi/classInfo/advice/confirmByParent", this::confirm);
        server.route("api/openApi/classInfo/advice/showClassAcceptInfo", this::acceptInfo);
        server.route("api/openApi/classInfo/advice/showClassConfirmInfo", this::confirmInfo);
    }

    /**
     * The grades of the school: {gradeData: [{gradeLever, gradeName}]}.
     */
    private Object grades(Request request) {
        JsonArray gradeData = new JsonArray();
        for (JsonObject grade : school.where("grades", "schoolId", request.required("schoolId"))) {
            gradeData.add(School.row("gradeLever", School.text(grade, "gradeLevel"), "gradeName", School.text(grade, "name")));
        }
        return School.row("gradeData", gradeData);
    }

    /**
     * The classes of one grade of the school: {classInfo: [{classId, className, gradeName}]}.
     */
    private Object classesOfGrade(Request request) {
        String schoolId = request.required("schoolId");
        String gradeLevel = request.required("gradeLevel");
        JsonArray classInfo = new JsonArray();
        for (JsonObject clazz : school.where("classes", "gradeLevel", gradeLevel)) {
            if (School.text(clazz, "schoolId").equals(schoolId)) {
                classInfo.add(School.row("classId", School.text(clazz, "id"), "className", School.text(clazz, "name"),
                        "gradeName", gradeName(gradeLevel)));
            }
        }
        return School.row("classInfo", classInfo);
    }

    /**
     * The classes the user teaches, one entry per class and course taught there.
     */
    private Object myClasses(Request request) {
        JsonObject user = school.get("users", "userId", request.required("userId"));
        JsonArray classes = new JsonArray();
        for (JsonElement teaching : user.getAsJsonArray("teaching")) {
            JsonObject clazz = school.get("classes", "id", School.text(teaching.getAsJsonObject(), "classId"));
            classes.add(School.row("classId", School.text(clazz, "id"), "className", School.text(clazz, "name"),
                    "gradeLever", School.text(clazz, "gradeLevel"), "grade_name", gradeName(School.text(clazz, "gradeLevel"))));
        }
        return classes;
    }

    /**
     * The link of an object the app put in the "wisdomedu" bucket under the uuid.
     */
    private Object uuidToLink(Request request) {
        String uuid = request.required("uuid");
        synchronized (school) {
            if (!school.objects.containsKey("wisdomedu/" + uuid)) {
                throw new ApiError("文件不存在");
            }
        }
        return school.link("wisdomedu", uuid);
    }

    /**
     * Sends a notice from the user to the classes and whole grades of userList, with the images of
     * urlList.
     */
    private Object saveAdvice(Request request) {
        String userId = request.required("userId");
        school.get("users", "userId", userId);
        String title = request.str("title").trim();
        String content = request.str("content").trim();
        if (title.isEmpty() || content.isEmpty()) {
            throw new ApiError("标题和内容不能为空");
        }
        JsonArray targets = request.str("userList").isEmpty() ? new JsonArray()
                : new JsonParser().parse(request.str("userList")).getAsJsonArray();
        if (targets.size() == 0) {
            throw new ApiError("请选择接收范围");
        }
        JsonArray files = new JsonArray();
        if (!request.str("urlList").isEmpty()) {
            for (JsonElement image : new JsonParser().parse(request.str("urlList")).getAsJsonArray()) {
                files.add(School.row("url", School.text(image.getAsJsonObject(), "imgUrl")));
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject advice = School.row("id", Integer.parseInt(school.newId()), "userId", userId, "title", title,
                "content", content, "createTime", now, "isConfirm", "1".equals(request.str("isConfirm")) ? 1 : 0,
                "files", files, "targets", targets);
        school.insert("advices", advice);
        // Each receiving parent gets a message (type 29) that opens the notice.
        List<String> parents = new ArrayList<>();
        for (JsonObject clazz : classesOf(advice)) {
            for (JsonObject binding : receiversIn(clazz)) {
                String parentId = School.text(binding, "parentId");
                if (!parents.contains(parentId)) {
                    parents.add(parentId);
                    school.insert("messages", School.row("userId", parentId, "title", "公告通知", "content", title,
                            "bdMessageProcType", "29", "extraMapJson", School.row("adviceId", advice.get("id").getAsInt()).toString(),
                            "readTime", "", "timstamp", now));
                }
            }
        }
        return "发布成功";
    }

    /**
     * The notices the user sent, newest first.
     */
    private Object sentList(Request request) {
        List<JsonObject> mine = school.where("advices", "userId", request.required("userId"));
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            list.add(entity(mine.get(i), ""));
        }
        return list;
    }

    /**
     * One notice; for a parent (parentId given) also whether the parent confirmed it. A parent who
     * is not among its receivers may not read it.
     */
    private Object detail(Request request) {
        JsonObject advice = advice(request);
        String parentId = request.str("parentId");
        if (!parentId.isEmpty() && receiversOf(advice, parentId).isEmpty()) {
            throw new ApiError("您不是该通知的接收人");
        }
        return entity(advice, parentId);
    }

    /**
     * The parent confirms the notice for each of the parent's children it reached.
     */
    private Object confirm(Request request) {
        JsonObject advice = advice(request);
        String parentId = request.required("userId");
        List<JsonObject> mine = receiversOf(advice, parentId);
        if (mine.isEmpty()) {
            throw new ApiError("您不是该通知的接收人");
        }
        if (advice.get("isConfirm").getAsInt() != 1) {
            throw new ApiError("该通知无需确认");
        }
        for (JsonObject binding : mine) {
            if (!confirmed(advice, binding)) {
                school.insert("adviceConfirms", School.row("adviceId", School.text(advice, "id"), "parentId", parentId,
                        "studentId", School.text(binding, "studentId")));
            }
        }
        return null;
    }

    /**
     * Per class reached: how many parents received the notice and how many confirmed it.
     */
    private Object acceptInfo(Request request) {
        JsonObject advice = advice(request);
        JsonArray list = new JsonArray();
        for (JsonObject clazz : classesOf(advice)) {
            int count = 0;
            int confirmed = 0;
            for (JsonObject binding : receiversIn(clazz)) {
                count++;
                confirmed += confirmed(advice, binding) ? 1 : 0;
            }
            list.add(School.row("adviceId", advice.get("id").getAsInt(), "gradeId", School.text(clazz, "gradeLevel"),
                    "gradeName", gradeName(School.text(clazz, "gradeLevel")), "classId", School.text(clazz, "id"),
                    "className", School.text(clazz, "name"), "parentCount", count, "parentConfirmCount", confirmed));
        }
        return list;
    }

    /**
     * The receivers in one class who confirmed (isConfirm 1) or did not (0), named by the student.
     */
    private Object confirmInfo(Request request) {
        JsonObject advice = advice(request);
        JsonObject clazz = school.get("classes", "id", request.required("classId"));
        boolean wanted = request.integer("isConfirm", 0) == 1;
        JsonArray list = new JsonArray();
        if (!classesOf(advice).contains(clazz)) {
            return list;
        }
        for (JsonObject binding : receiversIn(clazz)) {
            if (confirmed(advice, binding) == wanted) {
                list.add(School.row("studentName",
                        School.text(school.get("students", "id", School.text(binding, "studentId")), "name")));
            }
        }
        return list;
    }

    private JsonObject advice(Request request) {
        JsonObject advice = school.find("advices", "id", request.required("adviceId"));
        if (advice == null) {
            throw new ApiError("通知不存在");
        }
        return advice;
    }

    /**
     * The notice as the app reads it.
     */
    private JsonObject entity(JsonObject advice, String parentId) {
        int count = 0;
        int confirmCount = 0;
        for (JsonObject clazz : classesOf(advice)) {
            for (JsonObject binding : receiversIn(clazz)) {
                count++;
                confirmCount += confirmed(advice, binding) ? 1 : 0;
            }
        }
        boolean parentConfirmed = false;
        for (JsonObject binding : receiversOf(advice, parentId)) {
            parentConfirmed |= confirmed(advice, binding);
        }
        JsonArray classList = new JsonArray();
        for (JsonElement target : advice.getAsJsonArray("targets")) {
            classList.add(School.row("gradeName", School.text(target.getAsJsonObject(), "gradeName"),
                    "className", School.text(target.getAsJsonObject(), "className")));
        }
        JsonObject author = school.find("users", "userId", School.text(advice, "userId"));
        return School.row("adviceId", advice.get("id").getAsInt(), "title", School.text(advice, "title"),
                "content", School.text(advice, "content"), "createTime", School.text(advice, "createTime"),
                "createUserName", author == null ? "" : School.text(author, "name"), "count", count,
                "confirmCount", confirmCount, "isConfirm", advice.get("isConfirm").getAsInt(),
                "parentIsConfirm", parentConfirmed ? 1 : 0, "classList", classList,
                "fileList", advice.getAsJsonArray("files").deepCopy());
    }

    /**
     * The classes the notice reached: each class target, and every class of each whole-grade target.
     */
    private List<JsonObject> classesOf(JsonObject advice) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonElement element : advice.getAsJsonArray("targets")) {
            JsonObject target = element.getAsJsonObject();
            List<JsonObject> found = School.text(target, "classId").isEmpty()
                    ? school.where("classes", "gradeLevel", School.text(target, "gradeId"))
                    : school.where("classes", "id", School.text(target, "classId"));
            for (JsonObject clazz : found) {
                if (!classes.contains(clazz)) {
                    classes.add(clazz);
                }
            }
        }
        return classes;
    }

    /**
     * The parent-child bindings of the students in the class.
     */
    private List<JsonObject> receiversIn(JsonObject clazz) {
        List<JsonObject> receivers = new ArrayList<>();
        for (JsonObject student : school.where("students", "classId", School.text(clazz, "id"))) {
            receivers.addAll(school.where("bindings", "studentId", School.text(student, "id")));
        }
        return receivers;
    }

    /**
     * The parent's bindings the notice reached.
     */
    private List<JsonObject> receiversOf(JsonObject advice, String parentId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject clazz : classesOf(advice)) {
            for (JsonObject binding : receiversIn(clazz)) {
                if (School.text(binding, "parentId").equals(parentId)) {
                    mine.add(binding);
                }
            }
        }
        return mine;
    }

    private boolean confirmed(JsonObject advice, JsonObject binding) {
        for (JsonObject row : school.where("adviceConfirms", "adviceId", School.text(advice, "id"))) {
            if (School.text(row, "parentId").equals(School.text(binding, "parentId"))
                    && School.text(row, "studentId").equals(School.text(binding, "studentId"))) {
                return true;
            }
        }
        return false;
    }

    private String gradeName(String gradeLevel) {
        JsonObject grade = school.find("grades", "gradeLevel", gradeLevel);
        return grade == null ? "" : School.text(grade, "name");
    }
}
