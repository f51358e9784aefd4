package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the school's state, a document store of JSON rows per table, seeded from the
 * data files in data/ and changed by every write; also the tokens it issued and the stored objects.
 */
public class School {

    /**
     * The seed files in data/, one per feature; each holds {"table": [rows], ...}.
     */
    private static final String[] DATA = {"school", "mine", "notice", "app", "clock", "homework", "home", "message",
            "zone", "resource", "social"};

    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    private final Map<String, String> tokens = new HashMap<>();

    final Map<String, byte[]> objects = new HashMap<>();

    final Map<String, String> objectTypes = new HashMap<>();

    private long nextId = 100000;

    /**
     * The server's own address, ending in "/", for the links it hands out.
     */
    public final String baseUrl;

    School(String baseUrl) {
        this.baseUrl = baseUrl;
        for (String name : DATA) {
            InputStream in = School.class.getResourceAsStream("data/" + name + ".json");
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    table(entry.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /**
     * The rows whose field equals the value (compared as text).
     */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value.equals(text(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * The first row whose field equals the value, or null.
     */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The row, which must exist.
     */
    public JsonObject get(String table, String field, String value) {
        JsonObject row = find(table, field, value);
        if (row == null) {
            throw new ApiError("记录不存在");
        }
        return row;
    }

    /**
     * Adds the row, giving it a new "id" when it has none.
     */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", newId());
        }
        table(table).add(row);
        return row;
    }

    /**
     * Removes the rows whose field equals the value; returns how many went.
     */
    public synchronized int delete(String table, String field, String value) {
        int removed = 0;
        for (Iterator<JsonObject> it = table(table).iterator(); it.hasNext(); ) {
            if (value.equals(text(it.next(), field))) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized String issueToken(String userId) {
        String token = "T" + newId() + "U" + userId;
        tokens.put(token, userId);
        return token;
    }

    /**
     * The user a token was issued to, or null for a token this server never issued.
     */
    public synchronized String userOf(String token) {
        return tokens.get(token);
    }

    /**
     * The address of a stored object.
     */
    public String link(String bucket, String key) {
        return baseUrl + "bos/" + bucket + "/" + key;
    }

    /**
     * The field as text ("" when absent or null).
     */
    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * Builds a row from name, value pairs.
     */
    public static JsonObject row(Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                row.add((String) pairs[i], (JsonElement) value);
            } else if (value instanceof Number) {
                row.addProperty((String) pairs[i], (Number) value);
            } else if (value instanceof Boolean) {
                row.addProperty((String) pairs[i], (Boolean) value);
            } else {
                row.addProperty((String) pairs[i], value == null ? null : value.toString());
            }
        }
        return row;
    }

    /**
     * A JSON array of copies of the rows, as handed out in answers.
     */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        return array;
    }
}
