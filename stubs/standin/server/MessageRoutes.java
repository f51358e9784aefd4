package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the message centre. Two tables: "messages", one row per message to a user
 * {id, userId, title, content, bdMessageProcType, extraMapJson (JSON text of where it leads),
 * readTime ("" while unread), timstamp ("yyyy-MM-dd HH:mm:ss")}, newest last (other areas append
 * theirs, e.g. a homework release); and "oaProcs", the OA items of a user {id, userId, sysid,
 * sysName, kind ("1" to-do, "2" notice), subject, createTime, url, readTime}.
 */
class MessageRoutes {

    private final School school;

    MessageRoutes(StandInServer server) {
        school = server.school;
        server.route("api/openApi/message/getPageMessages", this::pageMessages);
        server.route("api/openApi/message/updateRead", this::updateRead);
        server.route("api/openApi/message/getOaAllProcNewest", this::oaNewest);
        server.route("api/openApi/message/getOATodo", this::oaTodo);
        server.route("angecyTask/queryAngecyTaskByApp", this::oaByType);
    }

    /**
     * A page of the caller's messages, newest first: {rows, records}.
     */
    private Object pageMessages(Request request) {
        List<JsonObject> mine = newestFirst(school.where("messages", "userId", request.str("userId")));
        return page(mine, request);
    }

    /**
     * Marks one of the caller's messages (or OA items) read.
     */
    private Object updateRead(Request request) {
        String userId = request.str("userId");
        JsonObject row = school.find("messages", "id", request.required("id"));
        if (row == null || !userId.equals(School.text(row, "userId"))) {
            row = school.find("oaProcs", "id", request.str("id"));
        }
        if (row == null || !userId.equals(School.text(row, "userId"))) {
            throw new ApiError("消息不存在");
        }
        synchronized (school) {
            if (School.text(row, "readTime").isEmpty()) {
                row.addProperty("readTime", now());
            }
        }
        return "已读";
    }

    /**
     * The newest OA item of each system the caller has items from, as messages of the centre:
     * title the system, content the subject, kind as the message type, leading to the item's page.
     */
    private Object oaNewest(Request request) {
        Map<String, JsonObject> newest = new LinkedHashMap<>();
        for (JsonObject row : newestFirst(school.where("oaProcs", "userId", request.str("userId")))) {
            if (!newest.containsKey(School.text(row, "sysid"))) {
                newest.put(School.text(row, "sysid"), row);
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonObject row : newest.values()) {
            answer.add(School.row("id", School.text(row, "id"), "title", School.text(row, "sysName"),
                    "content", School.text(row, "subject"), "bdMessageProcType", School.text(row, "kind"),
                    "extraMapJson", School.row("url", School.text(row, "url")).toString(),
                    "readTime", School.text(row, "readTime"), "timstamp", School.text(row, "createTime")));
        }
        return answer;
    }

    /**
     * A page of the caller's OA to-dos, newest first: {rows: [{title, sendTime, appUrl}], records}.
     */
    private Object oaTodo(Request request) {
        List<JsonObject> todos = new ArrayList<>();
        for (JsonObject row : oaItems(request.str("userId"), "1")) {
            todos.add(School.row("id", School.text(row, "id"), "title", School.text(row, "subject"),
                    "sendTime", School.text(row, "createTime"), "appUrl", School.text(row, "url")));
        }
        return page(todos, request);
    }

    /**
     * The caller's OA to-dos (type "1") or notices (type "2"), newest first.
     */
    private Object oaByType(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : oaItems(request.str("userId"), request.required("type"))) {
            answer.add(School.row("sysid", Integer.parseInt(School.text(row, "sysid")), "sysName", School.text(row, "sysName"),
                    "subject", School.text(row, "subject"), "createTime", School.text(row, "createTime")));
        }
        return answer;
    }

    private List<JsonObject> oaItems(String userId, String kind) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : newestFirst(school.where("oaProcs", "userId", userId))) {
            if (kind.equals(School.text(row, "kind"))) {
                items.add(row);
            }
        }
        return items;
    }

    /**
     * Rows are appended as they come, so the newest is last.
     */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    /**
     * Page "page" (from 1) of "pageSize" rows: {rows, records}.
     */
    static JsonObject page(List<JsonObject> rows, Request request) {
        int size = request.integer("pageSize", 15);
        int from = Math.max(0, (request.integer("page", 1) - 1) * size);
        List<JsonObject> slice = rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
        return School.row("rows", School.array(slice), "records", rows.size());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
