/*
 * Serves the app's account routes from the in-memory School tables. Each handler reads fields from
 * the request, looks up or changes rows in tables such as users, students, bindings, classes,
 * smsCodes and collections, and returns a JSON row, a JSON array or a message text. Handlers
 * change the rows School hands back directly, without copying them, so later calls such as
 * getUserInfo or queryBind see those changes. Helpers like classesOf, gradeName and schoolName
 * join classes to their grades and schools for the answers.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server: the mine routes: password, phone binding, binding children to parents (by
 * student name and bind code), the teacher's class bind codes and remarks, the profile and its
 * portrait, the archive pages, feedback and the user's collection of resources.
 */
class MineRoutes {

    /**
     * The bucket the app uploads portraits to.
     */
    private static final String PORTRAIT_BUCKET = "wisdomedu-img";

    private final School school;

    MineRoutes(StandInServer server) {
        school = server.school;
        server.route("api/openApi/phoneApi/updPassword", this::updPassword);
        server.route("api/openApi/phoneApi/sendSms", this::sendSms);
        server.route("api/openApi/phoneApi/checkPhoneSms", this::checkPhoneSms);
        server.route("api/openApi/appBinding/checkStudent", this::checkStudent);
        server.route("api/openApi/appBinding/bindStudent", this::bindStudent);
        server.route("api/openApi/appBinding/queryBind", this::queryBind);
        server.route("api/openApi/appBinding/removeBind", this::removeBind);
        server.route("api/openApi/appBinding/teacherClass", this::teacherClass);
        server.route("api/openApi/appBinding/addRemarks", this::addRemarks);
        server.route("api/openApi/appBinding/addBindCode", this::addBindCode);
        server.route("api/openApi/personApp/getUserInfo", this::userInfo);
        server.route("api/openApi/personApp/updUserPhoto", this::updUserPhoto);
        server.route("api/openApi/personApp/addSuggestions", this::addSuggestion);
        server.route("api/openApi/personApp/myCollection", this::myCollection);
        server.route("api/openApi/resource/saveResourceIsCollect", this::saveCollect);
        server.route("api/openApi/personApp/getUserHistoryInfo", request -> archive(request, "resumes"));
        server.route("api/openApi/personApp/getUserRewardsInfo", request -> archive(request, "rewards"));
        server.route("api/openApi/personApp/getUserTitleInfo", request -> archive(request, "titles"));
        server.route("api/openApi/personApp/getUserMedicalInfo", request -> archive(request, "medicals"));
        server.route("api/openApi/personApp/getUserEducationalInfo", request -> archive(request, "educations"));
    }

    private JsonObject caller(Request request) {
        return school.get("users", "userId", request.required("userId"));
    }

    /**
     * The new password replaces the old one, which must be given right; the next sign-in takes it.
     */
    private Object updPassword(Request request) {
        JsonObject user = caller(request);
        if (!School.text(user, "password").equals(request.str("oldPassword"))) {
            throw new ApiError("原密码错误");
        }
        String password = request.required("newPassword");
        if (!password.equals(request.str("newYesPassword"))) {
            throw new ApiError("两次输入的新密码不一致");
        }
        user.addProperty("password", password);
        return "密码修改成功";
    }

    /**
     * Keeps a new code for the user and the phone (what the SMS would carry); a phone another
     * account holds is refused.
     */
    private Object sendSms(Request request) {
        JsonObject user = caller(request);
        String phone = request.required("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        JsonObject holder = school.find("users", "phoneNumber", phone);
        if (holder != null && holder != user) {
            throw new ApiError("该手机号已被其他账号绑定");
        }
        String userId = School.text(user, "userId");
        school.delete("smsCodes", "userId", userId);
        String code = String.format("%06d", Long.parseLong(school.newId()) * 7919 % 1000000);
        school.insert("smsCodes", School.row("userId", userId, "phone", phone, "code", code));
        return "验证码已发送";
    }

    /**
     * The code sent for this phone binds it to the user: getUserInfo and sign-in then show it.
     */
    private Object checkPhoneSms(Request request) {
        JsonObject user = caller(request);
        JsonObject sent = school.find("smsCodes", "userId", School.text(user, "userId"));
        if (sent == null || !School.text(sent, "phone").equals(request.str("phone"))
                || !School.text(sent, "code").equals(request.str("code"))) {
            throw new ApiError("验证码错误");
        }
        school.delete("smsCodes", "id", School.text(sent, "id"));
        user.addProperty("phoneNumber", School.text(sent, "phone"));
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        answer.remove("teaching");
        return answer;
    }

    /**
     * The student with this name and bind code, with the phones of the parents already bound.
     */
    private Object checkStudent(Request request) {
        String code = request.required("bindCode");
        for (JsonObject student : school.where("students", "name", request.required("userName"))) {
            if (code.equals(School.text(student, "bindCode"))) {
                JsonObject clazz = school.get("classes", "id", School.text(student, "classId"));
                JsonArray phones = new JsonArray();
                for (JsonObject binding : school.where("bindings", "studentId", School.text(student, "id"))) {
                    JsonObject parent = school.find("users", "userId", School.text(binding, "parentId"));
                    if (parent != null && !School.text(parent, "phoneNumber").isEmpty()) {
                        phones.add(School.row("phoneNumber", School.text(parent, "phoneNumber")));
                    }
                }
                return School.row("id", School.text(student, "id"), "name", School.text(student, "name"),
                        "schoolname", schoolName(clazz), "gradename", gradeName(clazz),
                        "classname", className(clazz), "parentPhones", phones);
            }
        }
        throw new ApiError("未找到该学生，请核对学生姓名和绑定码");
    }

    /**
     * Binds the student to the parent; the parent's profile is then complete (perfect "1"), so the
     * next sign-in opens the main screen.
     */
    private Object bindStudent(Request request) {
        JsonObject user = caller(request);
        String userId = School.text(user, "userId");
        JsonObject student = school.get("students", "id", request.required("studentId"));
        String studentId = School.text(student, "id");
        for (JsonObject binding : school.where("bindings", "parentId", userId)) {
            if (studentId.equals(School.text(binding, "studentId"))) {
                throw new ApiError("您已绑定该学生");
            }
        }
        school.insert("bindings", School.row("parentId", userId, "studentId", studentId));
        user.addProperty("perfect", "1");
        return "绑定成功";
    }

    /**
     * The parent's children: the student, the class, the school and the binding's id.
     */
    private Object queryBind(Request request) {
        JsonArray children = new JsonArray();
        for (JsonObject binding : school.where("bindings", "parentId", request.required("userId"))) {
            JsonObject student = school.get("students", "id", School.text(binding, "studentId"));
            JsonObject clazz = school.get("classes", "id", School.text(student, "classId"));
            children.add(School.row("bindId", School.text(binding, "id"), "studentId", School.text(student, "id"),
                    "name", School.text(student, "name"), "photo", School.text(student, "photo"),
                    "classId", School.text(clazz, "id"), "className", className(clazz),
                    "gradeName", gradeName(clazz), "orgName", schoolName(clazz)));
        }
        return children;
    }

    /**
     * Drops the parent's binding to the student.
     */
    private Object removeBind(Request request) {
        String userId = request.required("userId");
        JsonObject binding = school.find("bindings", "id", request.required("bindId"));
        if (binding == null || !userId.equals(School.text(binding, "parentId"))
                || !School.text(binding, "studentId").equals(request.str("studentId"))) {
            throw new ApiError("绑定关系不存在");
        }
        school.delete("bindings", "id", School.text(binding, "id"));
        return "解绑成功";
    }

    /**
     * The classes the teacher teaches or heads, each with its students; isCm is 1 while students
     * of the same name are not all told apart by a remark, and clist lists those students.
     */
    private Object teacherClass(Request request) {
        JsonArray classes = new JsonArray();
        for (String classId : classesOf(caller(request))) {
            JsonObject clazz = school.get("classes", "id", classId);
            List<JsonObject> students = school.where("students", "classId", classId);
            JsonArray studentList = new JsonArray();
            JsonArray sameNames = new JsonArray();
            boolean unmarked = false;
            for (JsonObject student : students) {
                int count = school.where("students", "name", School.text(student, "name")).size();
                int inClass = 0;
                for (JsonObject other : students) {
                    if (School.text(other, "name").equals(School.text(student, "name"))) {
                        inClass++;
                    }
                }
                JsonObject bean = School.row("id", Integer.parseInt(School.text(student, "id")),
                        "accountID", School.text(student, "accountID"), "name", School.text(student, "name"),
                        "remark", School.text(student, "remark"), "bindCode", School.text(student, "bindCode"),
                        "countName", count, "classname", School.text(clazz, "name"), "gradename", gradeName(clazz),
                        "schoolname", schoolName(clazz));
                studentList.add(bean);
                if (inClass > 1) {
                    sameNames.add(bean.deepCopy());
                    unmarked |= School.text(student, "remark").isEmpty();
                }
            }
            classes.add(School.row("classId", Integer.parseInt(classId), "className", className(clazz),
                    "gradeName", gradeName(clazz), "orgId", Integer.parseInt(School.text(clazz, "schoolId")),
                    "isCm", unmarked ? 1 : 0, "clist", sameNames, "studentList", studentList));
        }
        return classes;
    }

    /**
     * Keeps the teacher's remark on each listed student (userResult: [{id, remark}]), in the
     * teacher's classes only.
     */
    private Object addRemarks(Request request) {
        Set<String> classes = classesOf(caller(request));
        JsonArray remarks = new JsonParser().parse(request.required("userResult")).getAsJsonArray();
        List<JsonObject> students = new ArrayList<>();
        for (JsonElement element : remarks) {
            JsonObject student = school.get("students", "id", School.text(element.getAsJsonObject(), "id"));
            if (!classes.contains(School.text(student, "classId"))) {
                throw new ApiError("只能为自己班级的学生添加备注");
            }
            students.add(student);
        }
        for (int i = 0; i < students.size(); i++) {
            students.get(i).addProperty("remark", School.text(remarks.get(i).getAsJsonObject(), "remark"));
        }
        return "备注已保存";
    }

    /**
     * Gives every student of the class who has none a bind code (parents bind with name and code).
     */
    private Object addBindCode(Request request) {
        String classId = request.required("classId");
        if (!classesOf(caller(request)).contains(classId)) {
            throw new ApiError("只能为自己的班级生成绑定码");
        }
        for (JsonObject student : school.where("students", "classId", classId)) {
            if (School.text(student, "bindCode").isEmpty()) {
                student.addProperty("bindCode", "B" + School.text(student, "id") + school.newId());
            }
        }
        return "绑定码已生成";
    }

    /**
     * The profile of a user (findUserId, or the caller), or the archive card of a student.
     */
    private Object userInfo(Request request) {
        String findUserId = request.str("findUserId").isEmpty() ? request.required("userId") : request.str("findUserId");
        JsonObject user = school.find("users", "userId", findUserId);
        if (user == null) {
            return studentInfo(school.get("students", "id", findUserId));
        }
        JsonArray duties = new JsonArray();
        for (String duty : School.text(user, "dutyName").split(",")) {
            if (!duty.isEmpty()) {
                duties.add(School.row("name", duty));
            }
        }
        JsonArray children = new JsonArray();
        for (JsonObject binding : school.where("bindings", "parentId", findUserId)) {
            JsonObject student = school.get("students", "id", School.text(binding, "studentId"));
            children.add(School.row("studentId", School.text(student, "id"), "studentName", School.text(student, "name"),
                    "organizationName", schoolName(school.get("classes", "id", School.text(student, "classId"))),
                    "sex", "男".equals(School.text(student, "gender")) ? "0" : "1"));
        }
        JsonObject organization = school.find("schools", "id", School.text(user, "organizationId"));
        return School.row("name", School.text(user, "name"), "photo", School.text(user, "photo"),
                "roleId", School.text(user, "roleId"), "roleName", School.text(user, "roleName"),
                "birthday", millis(School.text(user, "birthday")), "documentType", School.text(user, "documentType"),
                "documentNumber", School.text(user, "documentNumber"), "email", School.text(user, "email"),
                "nation", School.text(user, "nation"), "nativePlace", School.text(user, "nativePlace"),
                "organizationName", organization == null ? "" : School.text(organization, "name"),
                "phoneNumber", School.text(user, "phoneNumber"), "dutyMapList", duties, "studentMapList", children);
    }

    private JsonObject studentInfo(JsonObject student) {
        JsonObject clazz = school.get("classes", "id", School.text(student, "classId"));
        return School.row("name", School.text(student, "name"), "photo", School.text(student, "photo"),
                "roleId", "", "roleName", "学生", "birthday", millis(School.text(student, "birthday")),
                "documentType", School.text(student, "documentType"),
                "documentNumber", School.text(student, "documentNumber"), "email", "", "nation", "",
                "nativePlace", "", "organizationName", schoolName(clazz), "phoneNumber", "",
                "dutyMapList", new JsonArray(), "studentMapList", new JsonArray());
    }

    /**
     * The uploaded portrait (a key in the portrait bucket) becomes the user's photo.
     */
    private Object updUserPhoto(Request request) {
        JsonObject user = caller(request);
        String key = request.required("objectKey");
        synchronized (school) {
            if (!school.objects.containsKey(PORTRAIT_BUCKET + "/" + key)) {
                throw new ApiError("头像文件不存在");
            }
        }
        user.addProperty("photo", school.link(PORTRAIT_BUCKET, key));
        return School.row("photo", School.text(user, "photo"));
    }

    /**
     * Keeps the feedback; the answer is the thanks the app shows.
     */
    private Object addSuggestion(Request request) {
        school.insert("suggestions", School.row("userId", caller(request).get("userId"),
                "content", request.required("content"), "phoneNumber", request.str("phoneNumber"), "createTime", now()));
        return "感谢您的反馈";
    }

    /**
     * A page of the user's collected resources, the latest first: {rows, records}; isCollect reads
     * as the resource screens read it (0: collected, see ResourceRoutes).
     */
    private Object myCollection(Request request) {
        String userId = request.required("userId");
        List<JsonObject> collected = new ArrayList<>(school.where("collections", "userId", userId));
        java.util.Collections.reverse(collected);
        int pageSize = Math.max(1, request.integer("pageSize", 15));
        int from = Math.max(0, request.integer("page", 1) - 1) * pageSize;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(collected.size(), from + pageSize); i++) {
            JsonObject collection = collected.get(i);
            JsonObject resource = school.get("resources", "id", School.text(collection, "resourceId")).deepCopy();
            resource.addProperty("isCollect", 0);
            resource.addProperty("collectCount", school.where("collections", "resourceId", School.text(resource, "id")).size());
            if (School.text(resource, "createTime").isEmpty()) {
                resource.addProperty("createTime", School.text(collection, "createTime"));
            }
            rows.add(resource);
        }
        return School.row("rows", rows, "records", collected.size());
    }

    /**
     * Collects (isCollect 1) or uncollects (0) each resource of the list "id1,id2,".
     */
    private Object saveCollect(Request request) {
        String userId = caller(request).get("userId").getAsString();
        boolean collect = request.integer("isCollect", 0) != 0;
        for (String resourceId : request.required("resourceId").split(",")) {
            if (resourceId.trim().isEmpty()) {
                continue;
            }
            school.get("resources", "id", resourceId.trim());
            JsonObject existing = null;
            for (JsonObject row : school.where("collections", "userId", userId)) {
                if (resourceId.trim().equals(School.text(row, "resourceId"))) {
                    existing = row;
                }
            }
            if (collect && existing == null) {
                school.insert("collections", School.row("userId", userId, "resourceId", resourceId.trim(), "createTime", now()));
            } else if (!collect && existing != null) {
                school.delete("collections", "id", School.text(existing, "id"));
            }
        }
        return collect ? "收藏成功" : "取消收藏成功";
    }

    /**
     * One archive page (resumes, rewards, titles, medicals, educations) of findUserId.
     */
    private Object archive(Request request, String table) {
        String findUserId = request.str("findUserId").isEmpty() ? request.required("userId") : request.str("findUserId");
        return School.array(school.where(table, "userId", findUserId));
    }

    /**
     * The classes the user teaches or heads, in that order.
     */
    private Set<String> classesOf(JsonObject user) {
        Set<String> classes = new LinkedHashSet<>();
        JsonArray teaching = user.getAsJsonArray("teaching");
        for (int i = 0; teaching != null && i < teaching.size(); i++) {
            classes.add(School.text(teaching.get(i).getAsJsonObject(), "classId"));
        }
        for (JsonObject clazz : school.where("classes", "headTeacherId", School.text(user, "userId"))) {
            classes.add(School.text(clazz, "id"));
        }
        return classes;
    }

    private String gradeName(JsonObject clazz) {
        for (JsonObject grade : school.where("grades", "gradeLevel", School.text(clazz, "gradeLevel"))) {
            if (School.text(grade, "schoolId").equals(School.text(clazz, "schoolId"))) {
                return School.text(grade, "name");
            }
        }
        return "";
    }

    /**
     * The class's name without its grade ("1班" of "一年级1班"): the app shows grade and class
     * side by side.
     */
    private String className(JsonObject clazz) {
        String name = School.text(clazz, "name");
        String grade = gradeName(clazz);
        return !grade.isEmpty() && name.startsWith(grade) && name.length() > grade.length()
                ? name.substring(grade.length()) : name;
    }

    private String schoolName(JsonObject clazz) {
        JsonObject found = school.find("schools", "id", School.text(clazz, "schoolId"));
        return found == null ? "" : School.text(found, "name");
    }

    /**
     * A "yyyy-MM-dd" date as milliseconds in text (local midnight), "" when there is none.
     */
    private static String millis(String date) {
        return date.isEmpty() ? "" : String.valueOf(LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault())
                .toInstant().toEpochMilli());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
