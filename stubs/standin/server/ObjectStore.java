/*
 * Serves an in-memory object store over HTTP under the /bos/ path. Object bytes and content types
 * live in the shared School maps, and multipart uploads live in this class's own map keyed by
 * upload id. The constructor fills the store from the seed table seedObjects, using each row's
 * text as UTF-8, or else the shared placeholder picture or audio bytes. serve splits the decoded
 * path into bucket and key and hands paths starting with v1/media to serveMedia. Otherwise, under
 * the School lock, it lists a bucket, starts, fills, aborts or completes a multipart upload, or
 * puts, reads or heads one object; completing joins the stored parts in the order the request body
 * lists them.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Baidu BOS and VOD (under /bos/): stores objects by bucket and key, with multipart
 * upload, in the shape the BOS client stand-in in stubs/com/baidubce documents. Holds from the start
 * the objects of the seed's table "seedObjects" {bucket, key, type, text}: the text as UTF-8, or,
 * without text, the placeholder picture (type image/*) or audio (audio/*) that every seeded picture
 * or audio link shares.
 */
class ObjectStore {

    /**
     * The placeholder picture: a complete 8x8 grey baseline JPEG.
     */
    static final byte[] PICTURE = Base64.getDecoder().decode("/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsL"
            + "DBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/wAALCAAIAAgBAREA/8QAFAABAAAAAAAAAAAAAAAAAAAAB//EABQQ"
            + "AQAAAAAAAAAAAAAAAAAAAAD/2gAIAQEAAD8ASH//2Q==");

    /**
     * The placeholder audio: ten silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz), about a quarter second.
     */
    static final byte[] AUDIO = silence(10);

    private final School school;

    private final Map<String, TreeMap<Integer, byte[]>> uploads = new java.util.HashMap<>();

    ObjectStore(School school) {
        this.school = school;
        for (JsonObject object : school.table("seedObjects")) {
            String name = School.text(object, "bucket") + "/" + School.text(object, "key");
            String type = School.text(object, "type");
            byte[] data;
            if (object.has("text")) {
                data = School.text(object, "text").getBytes(StandardCharsets.UTF_8);
            } else if (type.startsWith("image/")) {
                data = PICTURE;
            } else if (type.startsWith("audio/")) {
                data = AUDIO;
            } else {
                throw new IllegalArgumentException("no content for seeded object " + name);
            }
            school.objects.put(name, data);
            school.objectTypes.put(name, type);
        }
    }

    private static byte[] silence(int frames) {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        byte[] audio = new byte[frame.length * frames];
        for (int i = 0; i < frames; i++) {
            System.arraycopy(frame, 0, audio, i * frame.length, frame.length);
        }
        return audio;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/bos/".length()), "UTF-8");
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        String method = exchange.getRequestMethod();
        byte[] body = Request.readAll(exchange.getRequestBody());
        if (path.startsWith("v1/media")) {
            serveMedia(exchange, path, query);
            return;
        }
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        String name = bucket + "/" + key;
        synchronized (school) {
            if (key.isEmpty()) {
                if ("HEAD".equals(method)) {
                    // Any bucket name gets 200 here, even one that holds no objects, whereas BOS
                    // answers a head request on a bucket that does not exist with 404.
                    StandInServer.send(exchange, 200, "text/plain", new byte[0]);
                } else {
                    // The query (prefix, marker, maxKeys and the like) is ignored, and every
                    // object of the bucket comes back in one answer with an empty prefix, whereas
                    // BOS filters and pages the listing by those parameters.
                    JsonArray contents = new JsonArray();
                    for (Map.Entry<String, byte[]> entry : school.objects.entrySet()) {
                        if (entry.getKey().startsWith(bucket + "/")) {
                            // lastModified is one fixed time for every object, whereas BOS reports
                            // when each object was last written.
                            contents.add(School.row("key", entry.getKey().substring(bucket.length() + 1),
                                    "size", entry.getValue().length, "eTag", md5(entry.getValue()),
                                    "lastModified", "2019-01-01T00:00:00Z"));
                        }
                    }
                    json(exchange, School.row("name", bucket, "prefix", "", "contents", contents));
                }
            } else if (query.equals("uploads")) {
                String uploadId = school.newId();
                uploads.put(uploadId, new TreeMap<Integer, byte[]>());
                json(exchange, School.row("bucket", bucket, "key", key, "uploadId", uploadId));
            } else if (query.contains("uploadId=")) {
                String uploadId = param(query, "uploadId");
                TreeMap<Integer, byte[]> parts = uploads.get(uploadId);
                if (parts == null) {
                    StandInServer.send(exchange, 404, "text/plain", new byte[0]);
                } else if ("PUT".equals(method)) {
                    parts.put(Integer.parseInt(param(query, "partNumber")), body);
                    exchange.getResponseHeaders().set("ETag", md5(body));
                    StandInServer.send(exchange, 200, "text/plain", new byte[0]);
                } else if ("DELETE".equals(method)) {
                    uploads.remove(uploadId);
                    StandInServer.send(exchange, 204, "text/plain", new byte[0]);
                } else {
                    JsonArray listed = new JsonParser().parse(new String(body, StandardCharsets.UTF_8))
                            .getAsJsonObject().getAsJsonArray("parts");
                    ByteArrayOutputStream joined = new ByteArrayOutputStream();
                    for (int i = 0; i < listed.size(); i++) {
                        joined.write(parts.get(listed.get(i).getAsJsonObject().get("partNumber").getAsInt()));
                    }
                    uploads.remove(uploadId);
                    school.objects.put(name, joined.toByteArray());
                    json(exchange, School.row("location", school.link(bucket, key), "bucket", bucket, "key", key,
                            "eTag", md5(joined.toByteArray())));
                }
            } else if ("PUT".equals(method)) {
                String length = exchange.getRequestHeaders().getFirst("Content-Length");
                if (length != null && Long.parseLong(length) != body.length) {
                    StandInServer.send(exchange, 400, "text/plain", new byte[0]);
                    return;
                }
                school.objects.put(name, body);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                school.objectTypes.put(name, type == null ? "application/octet-stream" : type);
                exchange.getResponseHeaders().set("ETag", md5(body));
                StandInServer.send(exchange, 200, "text/plain", new byte[0]);
            } else {
                byte[] data = school.objects.get(name);
                if (data == null) {
                    StandInServer.send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                exchange.getResponseHeaders().set("ETag", md5(data));
                String type = school.objectTypes.get(name);
                StandInServer.send(exchange, 200, type == null ? "application/octet-stream" : type,
                        "HEAD".equals(method) ? new byte[0] : data);
            }
        }
    }

    /**
     * VOD: a media id names a source object in the "vod" bucket; processing keeps it playable there.
     */
    private void serveMedia(HttpExchange exchange, String path, String query) throws IOException {
        if (query.equals("apply")) {
            String mediaId = "mda-" + school.newId();
            json(exchange, School.row("mediaId", mediaId, "sourceBucket", "vod", "sourceKey", mediaId));
        } else {
            String mediaId = path.substring("v1/media/".length());
            school.insert("media", School.row("mediaId", mediaId, "link", school.link("vod", mediaId)));
            json(exchange, School.row("mediaId", mediaId));
        }
    }

    private static void json(HttpExchange exchange, JsonObject body) throws IOException {
        StandInServer.send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
