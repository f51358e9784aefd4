package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in server: sign-in, the session check and the version check.
 */
class AccountRoutes {

    private final School school;

    AccountRoutes(StandInServer server) {
        school = server.school;
        server.route("api/login/login", this::login);
        server.route("api/openApi/auth/getLoginStatus", this::loginStatus);
        server.route("api/openApi/personApp/getVersionAppInfo", this::versionInfo);
    }

    private Object login(Request request) {
        JsonObject user = school.find("users", "account", request.required("account"));
        if (user == null || !School.text(user, "password").equals(request.str("password"))) {
            throw new ApiError("账号或密码错误");
        }
        return signedIn(user);
    }

    /**
     * The user as the app keeps it after sign-in: the profile, a new token, the first child's name
     * for a parent, and the grade, class and course of each class the user teaches.
     */
    JsonObject signedIn(JsonObject user) {
        String userId = School.text(user, "userId");
        JsonObject answer = user.deepCopy();
        answer.remove("teaching");
        answer.addProperty("token", school.issueToken(userId));
        JsonObject binding = school.find("bindings", "parentId", userId);
        answer.addProperty("studentName", binding == null ? ""
                : School.text(school.get("students", "id", School.text(binding, "studentId")), "name"));
        JsonArray courseList = new JsonArray();
        for (com.google.gson.JsonElement element : user.getAsJsonArray("teaching")) {
            JsonObject clazz = school.get("classes", "id", School.text(element.getAsJsonObject(), "classId"));
            JsonObject grade = school.get("grades", "gradeLevel", School.text(clazz, "gradeLevel"));
            JsonObject course = school.get("courses", "id", School.text(element.getAsJsonObject(), "courseId"));
            courseList.add(School.row(
                    "gradeMap", School.row("gradeLevel", School.text(grade, "gradeLevel"), "name", School.text(grade, "name")),
                    "classMap", School.row("id", School.text(clazz, "id"), "name", School.text(clazz, "name")),
                    "courseMap", School.row("id", School.text(course, "id"), "name", School.text(course, "name"))));
        }
        answer.add("courseList", courseList);
        return answer;
    }

    /**
     * "1" while the sign belongs to the user, "0" when the session is no longer the user's.
     */
    private Object loginStatus(Request request) {
        return request.str("userId").equals(school.userOf(request.str("sign"))) ? "1" : "0";
    }

    private Object versionInfo(Request request) {
        JsonObject latest = school.find("appVersions", "packageName", request.str("packageName"));
        boolean newer = latest != null && latest.get("versionCode").getAsInt() > request.integer("versionCode", 0);
        if (!newer) {
            return School.row("isUpdate", false, "downloadUrl", "", "appName", "", "versionName", "",
                    "versionMsg", "", "forceUpdate", false);
        }
        return School.row("isUpdate", true, "downloadUrl", school.link("apk", School.text(latest, "apkKey")),
                "appName", School.text(latest, "appName"), "versionName", School.text(latest, "versionName"),
                "versionMsg", School.text(latest, "versionMsg"), "forceUpdate", latest.get("forceUpdate").getAsBoolean());
    }
}
