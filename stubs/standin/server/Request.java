/*
 * Parses one HTTP request into its method, path, raw body and a single parameter map. The map is
 * filled first from the query string, then from a urlencoded body or the plain fields of a
 * multipart body, so a later value with the same name replaces an earlier one. Multipart file
 * parts go to files and fileNames by part name, the last one winning, and to fileParts in body
 * order. All parsing happens in the constructor, so str, required and integer only read the
 * finished map. required throws ApiError on an empty or missing value.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server: one request, with the query, form and multipart parameters merged (the app
 * sends some calls one way and some another), and the multipart files.
 */
public class Request {

    public final String method;

    public final String path;

    public final Map<String, String> params = new LinkedHashMap<>();

    /**
     * The multipart files by part name (the last one of a name) ...
     */
    public final Map<String, byte[]> files = new HashMap<>();

    public final Map<String, String> fileNames = new HashMap<>();

    /**
     * ... and every file part in order, as {part name, file name, content}.
     */
    public final List<Object[]> fileParts = new ArrayList<>();

    public final byte[] body;

    Request(String method, String path, String query, String contentType, InputStream in) throws IOException {
        this.method = method;
        this.path = path;
        this.body = readAll(in);
        parseForm(query);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9));
        }
    }

    /**
     * The parameter, or "" when it was not sent.
     */
    public String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /**
     * A parameter that must be given.
     */
    public String required(String name) {
        String value = str(name);
        if (value.isEmpty()) {
            throw new ApiError("缺少参数" + name);
        }
        return value;
    }

    public int integer(String name, int defaultValue) {
        String value = str(name);
        return value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
    }

    private void parseMultipart(String boundary) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                files.put(name, content);
                fileNames.put(name, fileName);
                fileParts.add(new Object[] {name, fileName, content});
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
