package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the home dashboards. The resources of a channel (the resource area's
 * "resources" table, by channelName), the resources pushed to a teacher ("resourcePushes" {id,
 * userId, resourceId}), a class with its head teacher, teachers and students, and today's homework
 * of a class (from the homework area's "tasks" and "studentTasks"). The banners are the resource
 * area's (newApp/getBannerInfo).
 */
class HomeRoutes {

    private final School school;

    HomeRoutes(StandInServer server) {
        school = server.school;
        server.route("api/openApi/resource/getResourceByChannelName", this::channelResources);
        server.route("api/openApi/resource/pushResourceForApp", this::pushedResources);
        server.route("api/openApi/schoolInfoApi/getClassByClassId", this::classInfo);
        server.route("api/openApi/zy/static/today/task", this::todayTask);
    }

    /**
     * The resources of the channel, newest first.
     */
    private Object channelResources(Request request) {
        List<JsonObject> rows = new ArrayList<>(school.where("resources", "channelName", request.required("channelName")));
        Collections.reverse(rows);
        return resources(rows);
    }

    /**
     * The resources pushed to the caller, newest push first.
     */
    private Object pushedResources(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject push : school.where("resourcePushes", "userId", request.str("userId"))) {
            JsonObject resource = school.find("resources", "id", School.text(push, "resourceId"));
            if (resource != null) {
                rows.add(0, resource);
            }
        }
        return resources(rows);
    }

    /**
     * The resources as the lists read them, with how many users collected each.
     */
    private JsonArray resources(List<JsonObject> rows) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject resource = row.deepCopy();
            resource.addProperty("collectCount", school.where("collections", "resourceId", School.text(row, "id")).size());
            answer.add(resource);
        }
        return answer;
    }

    /**
     * The class: names, its head teacher (also as masterName), its teachers with their courses here,
     * and its students.
     */
    private Object classInfo(Request request) {
        String classId = request.required("classId");
        JsonObject clazz = school.find("classes", "id", classId);
        if (clazz == null) {
            throw new ApiError("班级不存在");
        }
        JsonObject grade = school.get("grades", "gradeLevel", School.text(clazz, "gradeLevel"));
        String masterId = School.text(clazz, "headTeacherId");
        JsonObject master = school.find("users", "userId", masterId);
        JsonArray masters = new JsonArray();
        if (master != null) {
            masters.add(School.row("masterId", Integer.parseInt(masterId), "masterName", School.text(master, "name"),
                    "photo", School.text(master, "photo")));
        }
        JsonArray teachers = new JsonArray();
        for (JsonObject user : school.table("users")) {
            JsonArray courses = new JsonArray();
            JsonArray teachingList = user.has("teaching") ? user.getAsJsonArray("teaching") : new JsonArray();
            for (JsonElement teaching : teachingList) {
                if (classId.equals(School.text(teaching.getAsJsonObject(), "classId"))) {
                    String courseId = School.text(teaching.getAsJsonObject(), "courseId");
                    courses.add(School.row("courseName", School.text(school.get("courses", "id", courseId), "name"),
                            "courseId", Integer.parseInt(courseId), "teacherId", Integer.parseInt(School.text(user, "userId"))));
                }
            }
            if (courses.size() > 0) {
                teachers.add(School.row("id", School.text(user, "userId"), "name", School.text(user, "name"),
                        "photo", School.text(user, "photo"), "gender", School.text(user, "sex"),
                        "courseName", School.text(courses.get(0).getAsJsonObject(), "courseName"), "courseInfo", courses));
            }
        }
        JsonArray students = new JsonArray();
        for (JsonObject student : school.where("students", "classId", classId)) {
            students.add(School.row("id", School.text(student, "id"), "name", School.text(student, "name"),
                    "photo", School.text(student, "photo")));
        }
        return School.row("classId", Integer.parseInt(classId), "className", School.text(clazz, "name"),
                "gradeId", Integer.parseInt(School.text(grade, "gradeLevel")), "gradeName", School.text(grade, "name"),
                "masterId", master == null ? 0 : Integer.parseInt(masterId), "masterName", master == null ? "" : School.text(master, "name"),
                "masters", masters, "teachers", teachers, "students", students, "classStudentNum", students.size());
    }

    /**
     * Today's homework of the class, one line per course of the tasks released today: how many of
     * the class's pupils have handed it in.
     */
    private Object todayTask(Request request) {
        String today = MessageRoutes.now().substring(0, 10);
        Map<String, int[]> courses = new LinkedHashMap<>();
        for (JsonObject task : school.where("tasks", "classId", request.required("classId"))) {
            if ("2".equals(School.text(task, "releaseStatus")) && School.text(task, "releaseTime").startsWith(today)) {
                int[] counts = courses.get(School.text(task, "courseName"));
                if (counts == null) {
                    counts = new int[2];
                    courses.put(School.text(task, "courseName"), counts);
                }
                for (JsonObject pupil : school.where("studentTasks", "taskId", School.text(task, "id"))) {
                    counts[0] += "2".equals(School.text(pupil, "submitStatus")) ? 1 : 0;
                    counts[1]++;
                }
            }
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, int[]> course : courses.entrySet()) {
            answer.add(School.row("image", "", "info", course.getKey() + "作业：已交" + course.getValue()[0] + "/" + course.getValue()[1] + "人"));
        }
        return answer;
    }
}
