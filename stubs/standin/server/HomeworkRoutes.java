/*
 * Serves the homework requests by reading and changing the school's in-memory tables of tasks,
 * per-pupil tasks and parent notices. A teacher saves a task for each chosen class, either as a
 * draft or released at once, and can later edit a draft or release it. Releasing turns one task
 * into a per-pupil row, plus a notice and a message row for each bound parent. The parent's
 * requests work on that per-pupil row: opening it marks it browsed and the notice read, saving
 * answers replaces them for one job, and submitting it requires every job whose type lacks "-1" to
 * have answers. Each request checks ownership first, either the teacher's own task or the parent's
 * own child. Shared rows are changed under a lock on the school, and a save with several classes
 * checks every class before inserting any task.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server: the homework (作业) routes. Tables, all newest last: "tasks", a task of one
 * class {id, userId (teacher), classId, courseId, courseCode, courseName, recoveryTime ("yyyy-MM-dd
 * HH:mm:ss"), releaseStatus ("1" draft, "2" released), releaseTime, jobs [{id, orderNum, type,
 * content, jobAccessoryList [{id, name, accessoryType, accessoryUrl, transferStatus}]}]};
 * "studentTasks", a released task for one pupil {id (stuTaskId), taskId, studentId, submitStatus (1
 * open, 2 submitted), hintStatus (2 hidden), browsed, updateTime, answers {jobId: [accessories]}};
 * "taskNotices", a parent's notice of a pupil's task {id, userId, taskId, stuId, title, content,
 * createTime, sendType (1), status (0 unread, 1 read)}. A release also adds, per parent, a row to the
 * message area's "messages" table {id, userId, title, content, bdMessageProcType "5", extraMapJson
 * {"taskId", "studentId"}, readTime "", timstamp}.
 */
class HomeworkRoutes {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final School school;

    HomeworkRoutes(StandInServer server) {
        school = server.school;
        server.route("api/openApi/zy/task/getCourseList", this::courses);
        server.route("api/openApi/zy/task/getClassList", this::classes);
        server.route("api/openApi/zy/task/teacherGetAllClassList", this::allClasses);
        server.route("api/openApi/zy/task/saveTask", this::saveTask);
        server.route("api/openApi/zy/task/updateTask", this::updateTask);
        server.route("api/openApi/zy/task/getUnReleaseTaskList", this::drafts);
        server.route("api/openApi/zy/task/getReleaseTaskList", this::released);
        server.route("api/openApi/zy/task/teacherCheckTaskDetail", this::taskDetail);
        server.route("api/openApi/zy/task/getStudentTaskDetail", this::pupilAnswers);
        server.route("/api/openApi/zy/notice/getTaskNoticeDetail", this::parentTask);
        server.route("api/openApi/zy/stuTask/submitStuTask", this::submit);
        server.route("api/openApi/zy/stuTask/hideStuTaskHintStatus", this::hideHint);
        server.route("api/openApi/zy/job/getJobDetail", this::jobDetail);
        server.route("api/openApi/zy/job/submitJobAccess", this::saveAnswers);
        server.route("api/openApi/zy/accessory/vedioTransfer", this::transfer);
        server.route("api/openApi/zy/notice/getNoticePageList", this::notices);
        server.route("api/openApi/zy/notice/deleteNotice", this::deleteNotice);
    }

    // ---- the teacher's courses and classes

    /**
     * The courses the caller teaches.
     */
    private Object courses(Request request) {
        JsonArray answer = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement element : caller(request).getAsJsonArray("teaching")) {
            String courseId = School.text(element.getAsJsonObject(), "courseId");
            if (seen.add(courseId)) {
                JsonObject course = school.get("courses", "id", courseId);
                answer.add(School.row("courseId", Integer.parseInt(courseId), "courseCode", courseId,
                        "courseName", School.text(course, "name")));
            }
        }
        return answer;
    }

    /**
     * The classes the caller teaches the course in, with their pupils.
     */
    private Object classes(Request request) {
        String courseId = request.required("courseId");
        JsonArray answer = new JsonArray();
        for (JsonElement element : caller(request).getAsJsonArray("teaching")) {
            JsonObject teaching = element.getAsJsonObject();
            if (!courseId.equals(School.text(teaching, "courseId"))) {
                continue;
            }
            JsonObject clazz = school.get("classes", "id", School.text(teaching, "classId"));
            JsonObject grade = grade(clazz);
            JsonArray users = new JsonArray();
            for (JsonObject student : school.where("students", "classId", School.text(clazz, "id"))) {
                users.add(School.row("id", School.text(student, "id"), "name", School.text(student, "name"),
                        "gender", School.text(student, "gender"), "photo", School.text(student, "photo")));
            }
            answer.add(School.row("classId", Integer.parseInt(School.text(clazz, "id")),
                    "className", ClockRoutes.shortName(clazz, grade),
                    "gradeId", Integer.parseInt(School.text(grade, "gradeLevel")),
                    "gradeLevel", School.text(grade, "gradeLevel"), "gradeName", School.text(grade, "name"),
                    "courseId", Integer.parseInt(courseId), "users", users));
        }
        return answer;
    }

    /**
     * Every class the caller teaches, once.
     */
    private Object allClasses(Request request) {
        JsonArray answer = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement element : caller(request).getAsJsonArray("teaching")) {
            String classId = School.text(element.getAsJsonObject(), "classId");
            if (seen.add(classId)) {
                JsonObject clazz = school.get("classes", "id", classId);
                answer.add(School.row("classId", Integer.parseInt(classId),
                        "className", ClockRoutes.shortName(clazz, grade(clazz)),
                        "gradeName", School.text(grade(clazz), "name")));
            }
        }
        return answer;
    }

    // ---- assigning

    /**
     * Saves a task for each chosen class, as a draft (releaseStatus "1") or released ("2"); answers
     * the link to share.
     */
    private Object saveTask(Request request) {
        JsonObject teacher = caller(request);
        String courseId = request.required("courseId");
        JsonObject course = school.get("courses", "id", courseId);
        JsonArray classList = new JsonParser().parse(request.required("classList")).getAsJsonArray();
        if (classList.size() == 0) {
            throw new ApiError("请选择班级");
        }
        boolean release = "2".equals(request.str("releaseStatus"));
        JsonArray jobs = jobs(request.str("jobList"));
        String recoveryTime = deadline(request.str("recoveryTime"), release);
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement element : classList) {
            String classId = School.text(element.getAsJsonObject(), "classId");
            JsonObject clazz = school.get("classes", "id", classId);
            if (!teaches(teacher, classId, courseId)) {
                throw new ApiError("您不是" + School.text(clazz, "name") + "的" + School.text(course, "name")
                        + "老师");
            }
            tasks.add(School.row("userId", School.text(teacher, "userId"), "classId", classId, "courseId", courseId,
                    "courseCode", request.str("courseCode").isEmpty() ? courseId : request.str("courseCode"),
                    "courseName", School.text(course, "name"), "recoveryTime", recoveryTime, "releaseStatus", "1",
                    "releaseTime", "", "jobs", jobs.deepCopy()));
        }
        for (JsonObject task : tasks) {
            school.insert("tasks", task);
            if (release) {
                release(task);
            }
        }
        return share(teacher, tasks.get(0));
    }

    /**
     * The caller's draft gets new jobs and deadline; releaseStatus 2 releases it.
     */
    private Object updateTask(Request request) {
        JsonObject task = ownTask(request, request.required("taskId"));
        if ("2".equals(School.text(task, "releaseStatus"))) {
            throw new ApiError("作业已发布，不能修改");
        }
        boolean release = "2".equals(request.str("releaseStatus"));
        JsonArray jobs = jobs(request.str("jobList"));
        String recoveryTime = deadline(request.str("recoveryTime"), release);
        synchronized (school) {
            task.add("jobs", jobs);
            task.addProperty("recoveryTime", recoveryTime);
        }
        if (release) {
            release(task);
        }
        return share(caller(request), task);
    }

    /**
     * A page of the caller's drafts, newest first.
     */
    private Object drafts(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject task : ClockRoutes.newestFirst(school.where("tasks", "userId", request.str("userId")))) {
            if ("1".equals(School.text(task, "releaseStatus"))) {
                JsonObject row = taskHead(task);
                row.addProperty("id", Integer.parseInt(School.text(task, "id")));
                row.add("jobList", jobList(task, null, false));
                rows.add(row);
            }
        }
        return ClockRoutes.page(rows, request);
    }

    /**
     * A page of groups (pageSize groups) of the caller's released tasks, one group per release day,
     * newest first; queryType a class id to keep only that class's tasks (0 all).
     */
    private Object released(Request request) {
        String classId = request.str("queryType");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<JsonObject> tasks = school.where("tasks", "userId", request.str("userId"));
        for (JsonObject task : ClockRoutes.newestFirst(tasks)) {
            if (!"2".equals(School.text(task, "releaseStatus"))
                    || (!classId.isEmpty() && !"0".equals(classId) && !classId.equals(School.text(task, "classId")))) {
                continue;
            }
            String day = School.text(task, "releaseTime").substring(0, 10);
            if (!groups.containsKey(day)) {
                groups.put(day, new JsonArray());
            }
            List<JsonObject> pupils = school.where("studentTasks", "taskId", School.text(task, "id"));
            int submitted = 0;
            int browsed = 0;
            for (JsonObject pupil : pupils) {
                submitted += "2".equals(School.text(pupil, "submitStatus")) ? 1 : 0;
                browsed += pupil.get("browsed").getAsBoolean() ? 1 : 0;
            }
            JsonObject row = taskHead(task);
            row.addProperty("id", Integer.parseInt(School.text(task, "id")));
            row.addProperty("studentNum", pupils.size());
            row.addProperty("submitNum", submitted);
            row.addProperty("browseNum", browsed);
            row.add("jobList", jobList(task, null, false));
            groups.get(day).add(row);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            rows.add(School.row("groupReleaseStr", group.getKey(), "taskList", group.getValue()));
        }
        return ClockRoutes.page(rows, request);
    }

    /**
     * The caller's task with who has read it (and submitted or not) and who has not.
     */
    private Object taskDetail(Request request) {
        JsonObject task = ownTask(request, request.required("taskId"));
        JsonObject head = taskHead(task);
        head.add("jobList", jobList(task, null, false));
        JsonArray read = new JsonArray();
        JsonArray notRead = new JsonArray();
        for (JsonObject pupil : school.where("studentTasks", "taskId", School.text(task, "id"))) {
            JsonObject student = school.get("students", "id", School.text(pupil, "studentId"));
            if (pupil.get("browsed").getAsBoolean()) {
                read.add(School.row("stuId", School.text(student, "id"), "stuTaskId", School.text(pupil, "id"),
                        "stuName", School.text(student, "name"), "stuPhoto", School.text(student, "photo"),
                        "parentName", parentName(student),
                        "submitStatusName", "2".equals(School.text(pupil, "submitStatus")) ? "已提交" : "未提交"));
            } else {
                notRead.add(School.row("stuName", School.text(student, "name"), "stuPhoto", School.text(student, "photo")));
            }
        }
        return School.row("task", head, "readList", read, "notReadList", notRead);
    }

    /**
     * A pupil's answers to the caller's task.
     */
    private Object pupilAnswers(Request request) {
        JsonObject task = ownTask(request, request.required("taskId"));
        JsonObject pupil = pupilTask(task, request.required("stuId"));
        JsonObject student = school.get("students", "id", School.text(pupil, "studentId"));
        return School.row("studentTask", School.row("stuName", School.text(student, "name"),
                "stuPhoto", School.text(student, "photo"), "parentName", parentName(student),
                "stuUpdateTime", School.text(pupil, "updateTime"), "jobList", jobList(task, pupil, true)));
    }

    // ---- the parent's side

    /**
     * The task as the pupil's parent gets it; opening it marks it read and the notice seen.
     */
    private Object parentTask(Request request) {
        JsonObject task = school.get("tasks", "id", request.required("taskId"));
        String stuId = request.required("stuId");
        ownChild(request, stuId);
        JsonObject pupil = pupilTask(task, stuId);
        synchronized (school) {
            pupil.addProperty("browsed", true);
            for (JsonObject notice : school.where("taskNotices", "taskId", School.text(task, "id"))) {
                if (stuId.equals(School.text(notice, "stuId"))
                        && request.str("userId").equals(School.text(notice, "userId"))) {
                    notice.addProperty("status", 1);
                }
            }
        }
        JsonObject row = taskHead(task);
        row.addProperty("stuTaskId", School.text(pupil, "id"));
        row.addProperty("submitStatus", pupil.get("submitStatus").getAsInt());
        row.addProperty("hintStatus", pupil.get("hintStatus").getAsInt());
        row.addProperty("closeStatus", closed(task) ? 2 : 1);
        row.add("jobList", jobList(task, pupil, true));
        return School.row("studentTask", row);
    }

    /**
     * The parent hands the pupil's answers in: before the deadline, with every job that asks for
     * answers answered.
     */
    private Object submit(Request request) {
        JsonObject pupil = parentPupilTask(request);
        JsonObject task = school.get("tasks", "id", School.text(pupil, "taskId"));
        for (JsonElement element : task.getAsJsonArray("jobs")) {
            JsonObject job = element.getAsJsonObject();
            if (!School.text(job, "type").contains("-1")
                    && !pupil.getAsJsonObject("answers").has(School.text(job, "id"))) {
                throw new ApiError("任务" + School.text(job, "orderNum") + "还未完成");
            }
        }
        synchronized (school) {
            pupil.addProperty("submitStatus", 2);
            pupil.addProperty("updateTime", ClockRoutes.format(TIME, System.currentTimeMillis()));
        }
        return "提交成功";
    }

    /**
     * The parent closes the task's reminder.
     */
    private Object hideHint(Request request) {
        JsonObject pupil = school.get("studentTasks", "id", request.required("stuTaskId"));
        ownChild(request, School.text(pupil, "studentId"));
        synchronized (school) {
            pupil.addProperty("hintStatus", 2);
        }
        return "已关闭提醒";
    }

    /**
     * One job of the task with the pupil's answers, for the pupil's parent or the task's teacher.
     */
    private Object jobDetail(Request request) {
        JsonObject task = school.get("tasks", "id", request.required("taskId"));
        String stuId = request.required("stuId");
        if (!request.str("userId").equals(School.text(task, "userId"))) {
            ownChild(request, stuId);
        }
        JsonObject pupil = pupilTask(task, stuId);
        JsonObject student = school.get("students", "id", stuId);
        JsonObject job = job(task, request.required("jobId"));
        return School.row("stuJobDetail", School.row("type", School.text(job, "type"),
                "content", School.text(job, "content"), "stuName", School.text(student, "name"),
                "stuPhoto", School.text(student, "photo"),
                "jobAccessoryList", linked(job.getAsJsonArray("jobAccessoryList")),
                "stuAccessoryList", answers(pupil, School.text(job, "id"))));
    }

    /**
     * The parent saves the pupil's answers to one job (they replace the earlier ones).
     */
    private Object saveAnswers(Request request) {
        JsonObject pupil = parentPupilTask(request);
        JsonObject task = school.get("tasks", "id", School.text(pupil, "taskId"));
        JsonObject job = job(task, request.required("jobId"));
        JsonArray accessory = new JsonParser().parse(request.required("accessory")).getAsJsonArray();
        synchronized (school) {
            if (accessory.size() == 0) {
                pupil.getAsJsonObject("answers").remove(School.text(job, "id"));
            } else {
                pupil.getAsJsonObject("answers").add(School.text(job, "id"), accessory);
            }
            pupil.addProperty("updateTime", ClockRoutes.format(TIME, System.currentTimeMillis()));
        }
        return "保存成功";
    }

    /**
     * An uploaded audio or video answer made playable: its link.
     */
    private Object transfer(Request request) {
        String url = objectLink(request.required("accessoryUrl"));
        return School.row("accessoryUrl", url, "coverImg", "", "mediaSourceUrl", url);
    }

    /**
     * A page of the caller's homework notices, newest first.
     */
    private Object notices(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject notice : ClockRoutes.newestFirst(school.where("taskNotices", "userId", request.str("userId")))) {
            rows.add(notice.deepCopy());
        }
        return ClockRoutes.page(rows, request);
    }

    /**
     * The caller deletes one of their notices.
     */
    private Object deleteNotice(Request request) {
        JsonObject notice = school.get("taskNotices", "id", request.required("id"));
        if (!request.str("userId").equals(School.text(notice, "userId"))) {
            throw new ApiError("通知不存在");
        }
        school.delete("taskNotices", "id", School.text(notice, "id"));
        return "删除成功";
    }

    // ---- helpers

    /**
     * Releases a task: a task for each pupil of its class, and a notice and a message for each
     * pupil's parent.
     */
    private void release(JsonObject task) {
        String now = ClockRoutes.format(TIME, System.currentTimeMillis());
        synchronized (school) {
            task.addProperty("releaseStatus", "2");
            task.addProperty("releaseTime", now);
        }
        JsonObject head = taskHead(task);
        for (JsonObject student : school.where("students", "classId", School.text(task, "classId"))) {
            String stuId = School.text(student, "id");
            school.insert("studentTasks", School.row("taskId", School.text(task, "id"), "studentId", stuId,
                    "submitStatus", 1, "hintStatus", 1, "browsed", false, "updateTime", "", "answers", new JsonObject()));
            String title = School.text(head, "gradeName") + School.text(head, "className")
                    + School.text(task, "courseName") + "作业通知";
            String content = School.text(student, "name") + "有新的" + School.text(task, "courseName")
                    + "作业，截止时间" + School.text(task, "recoveryTime");
            for (JsonObject binding : school.where("bindings", "studentId", stuId)) {
                String parentId = School.text(binding, "parentId");
                school.insert("taskNotices", School.row("userId", parentId, "taskId", School.text(task, "id"),
                        "stuId", stuId, "title", title, "content", content, "createTime", now, "sendType", 1, "status", 0));
                school.insert("messages", School.row("userId", parentId, "title", title, "content", content,
                        "bdMessageProcType", "5",
                        "extraMapJson", School.row("taskId", School.text(task, "id"), "studentId", stuId).toString(),
                        "readTime", "", "timstamp", now));
            }
        }
    }

    private JsonObject share(JsonObject teacher, JsonObject task) {
        return School.row("share", School.row("redirectUrl", school.baseUrl + "share/zy?taskId=" + School.text(task, "id"),
                "shareTitle", School.text(teacher, "name") + "布置了" + School.text(task, "courseName") + "作业"));
    }

    /**
     * The jobs of a jobList JSON, each given an id; at least one.
     */
    private JsonArray jobs(String jobList) {
        JsonArray jobs = new JsonArray();
        if (!jobList.isEmpty()) {
            for (JsonElement element : new JsonParser().parse(jobList).getAsJsonArray()) {
                JsonObject given = element.getAsJsonObject();
                JsonArray accessories = given.has("jobAccessoryList") && given.get("jobAccessoryList").isJsonArray()
                        ? given.getAsJsonArray("jobAccessoryList") : new JsonArray();
                jobs.add(School.row("id", school.newId(), "orderNum", jobs.size() + 1, "type", School.text(given, "type"),
                        "content", School.text(given, "content"), "jobAccessoryList", accessories));
            }
        }
        if (jobs.size() == 0) {
            throw new ApiError("请添加作业内容");
        }
        return jobs;
    }

    /**
     * The deadline as given ("yyyy-MM-dd HH:mm:ss"); a release needs one still to come.
     */
    private static String deadline(String recoveryTime, boolean release) {
        if (recoveryTime.isEmpty()) {
            if (release) {
                throw new ApiError("请选择作业截止时间");
            }
            return ClockRoutes.format(TIME, System.currentTimeMillis());
        }
        if (release && time(recoveryTime) < System.currentTimeMillis()) {
            throw new ApiError("截止时间不能早于当前时间");
        }
        return recoveryTime;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat(TIME).parse(text).getTime();
        } catch (ParseException e) {
            throw new ApiError("时间格式不正确：" + text);
        }
    }

    private static boolean closed(JsonObject task) {
        return time(School.text(task, "recoveryTime")) < System.currentTimeMillis();
    }

    /**
     * The task's course, class and deadline, as the app's task rows read them.
     */
    private JsonObject taskHead(JsonObject task) {
        JsonObject clazz = school.get("classes", "id", School.text(task, "classId"));
        return School.row("courseId", Integer.parseInt(School.text(task, "courseId")),
                "courseCode", School.text(task, "courseCode"), "courseName", School.text(task, "courseName"),
                "gradeName", School.text(grade(clazz), "name"), "className", ClockRoutes.shortName(clazz, grade(clazz)),
                "recoveryTime", School.text(task, "recoveryTime"), "userId", School.text(task, "userId"));
    }

    /**
     * The task's jobs, with the pupil's answers when asked.
     */
    private JsonArray jobList(JsonObject task, JsonObject pupil, boolean withAnswers) {
        JsonArray list = new JsonArray();
        for (JsonElement element : task.getAsJsonArray("jobs")) {
            JsonObject job = element.getAsJsonObject().deepCopy();
            job.add("jobAccessoryList", linked(job.getAsJsonArray("jobAccessoryList")));
            if (withAnswers) {
                job.add("stuAccessoryList", answers(pupil, School.text(job, "id")));
            }
            list.add(job);
        }
        return list;
    }

    private JsonArray answers(JsonObject pupil, String jobId) {
        JsonObject answers = pupil.getAsJsonObject("answers");
        return linked(answers.has(jobId) ? answers.getAsJsonArray(jobId) : new JsonArray());
    }

    /**
     * Copies of the accessories, an accessoryUrl that is an object key turned into its link.
     */
    private JsonArray linked(JsonArray accessories) {
        JsonArray copy = new JsonArray();
        for (JsonElement element : accessories) {
            JsonObject accessory = element.getAsJsonObject().deepCopy();
            String url = School.text(accessory, "accessoryUrl");
            if (!url.isEmpty() && !url.startsWith("http")) {
                accessory.addProperty("accessoryUrl", school.link(ClockRoutes.BUCKET, url));
            }
            copy.add(accessory);
        }
        return copy;
    }

    private static JsonObject job(JsonObject task, String jobId) {
        for (JsonElement element : task.getAsJsonArray("jobs")) {
            if (jobId.equals(School.text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError("作业不存在");
    }

    private JsonObject pupilTask(JsonObject task, String stuId) {
        for (JsonObject pupil : school.where("studentTasks", "taskId", School.text(task, "id"))) {
            if (stuId.equals(School.text(pupil, "studentId"))) {
                return pupil;
            }
        }
        throw new ApiError("该学生没有这项作业");
    }

    /**
     * The pupil's task (stuTaskId) of one of the caller's children, still open.
     */
    private JsonObject parentPupilTask(Request request) {
        JsonObject pupil = school.get("studentTasks", "id", request.required("stuTaskId"));
        ownChild(request, School.text(pupil, "studentId"));
        if (closed(school.get("tasks", "id", School.text(pupil, "taskId")))) {
            throw new ApiError("作业已截止");
        }
        return pupil;
    }

    private JsonObject ownTask(Request request, String taskId) {
        JsonObject task = school.get("tasks", "id", taskId);
        if (!request.str("userId").equals(School.text(task, "userId"))) {
            throw new ApiError("这不是您布置的作业");
        }
        return task;
    }

    private void ownChild(Request request, String stuId) {
        for (JsonObject binding : school.where("bindings", "parentId", request.str("userId"))) {
            if (stuId.equals(School.text(binding, "studentId"))) {
                return;
            }
        }
        throw new ApiError("该学生不是您的孩子");
    }

    private String parentName(JsonObject student) {
        JsonObject binding = school.find("bindings", "studentId", School.text(student, "id"));
        return binding == null ? "" : School.text(school.get("users", "userId", School.text(binding, "parentId")), "name");
    }

    private JsonObject caller(Request request) {
        return school.get("users", "userId", request.required("userId"));
    }

    private JsonObject grade(JsonObject clazz) {
        return school.get("grades", "gradeLevel", School.text(clazz, "gradeLevel"));
    }

    private static boolean teaches(JsonObject teacher, String classId, String courseId) {
        for (JsonElement element : teacher.getAsJsonArray("teaching")) {
            JsonObject teaching = element.getAsJsonObject();
            if (classId.equals(School.text(teaching, "classId")) && courseId.equals(School.text(teaching, "courseId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The link to a stored object, given its key or its link.
     */
    private String objectLink(String keyOrLink) {
        String prefix = school.link(ClockRoutes.BUCKET, "");
        String key = keyOrLink.startsWith(prefix) ? keyOrLink.substring(prefix.length()) : keyOrLink;
        if (!school.objects.containsKey(ClockRoutes.BUCKET + "/" + key)) {
            throw new ApiError("文件不存在");
        }
        return school.link(ClockRoutes.BUCKET, key);
    }
}
