/*
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 *
 * HTTP shape this client uses (S3-like, no signing; {endpoint} = BceClientConfiguration.setEndpoint, else
 * the system property "bce.endpoint", else http://bj.bcebos.com; {key} is URL-encoded per path segment):
 *   PUT    {endpoint}/{bucket}/{key}                       body = object bytes (Content-Length set, Content-Type
 *                                                          from ObjectMetadata or application/octet-stream)
 *                                                          -> 200, header ETag = hex MD5 of the body
 *   GET    {endpoint}/{bucket}/{key}                       optional header "Range: bytes=a-b"
 *                                                          -> 200 (206 for a range) with the bytes, Content-Length,
 *                                                          Content-Type and ETag headers; 404 when missing
 *   HEAD   {endpoint}/{bucket}                             -> 200 bucket exists, 404 it does not
 *   GET    {endpoint}/{bucket}?prefix=                     -> JSON {"name":bucket,"prefix":"","contents":[{"key":..,
 *                                                          "size":n,"eTag":..,"lastModified":"2019-01-01T00:00:00Z"}]}
 *   POST   {endpoint}/{bucket}/{key}?uploads               empty body -> JSON {"bucket":..,"key":..,"uploadId":..}
 *   PUT    {endpoint}/{bucket}/{key}?partNumber=N&uploadId=U   body = part bytes -> 200, header ETag
 *   POST   {endpoint}/{bucket}/{key}?uploadId=U            body JSON {"parts":[{"partNumber":1,"eTag":".."},..]}
 *                                                          -> JSON {"location":..,"bucket":..,"key":..,"eTag":..};
 *                                                          the object is the parts joined in partNumber order
 *   DELETE {endpoint}/{bucket}/{key}?uploadId=U            aborts (drops the parts) -> 200/204
 *   Presigned URL (built locally, no request): {endpoint}/{bucket}/{key}?expires=N
 * Errors: any status outside 2xx; a JSON body {"code":..,"message":..,"requestId":..} is optional.
 * A PUT whose body ends before its Content-Length (an upload the app cancelled) must not be stored.
 * VodClient (same endpoint rules, default http://vod.bj.baidubce.com) documents its two calls.
 */
package com.baidubce.services.bos;

import com.baidubce.AbstractBceClient;
import com.baidubce.BceClientException;
import com.baidubce.model.AbstractBceRequest;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.BosObject;
import com.baidubce.services.bos.model.BosObjectSummary;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.GetObjectRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.ListObjectsResponse;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the Baidu BOS Android SDK: object upload/download, listing and multipart upload over
 * plain HTTP (see the comment at the top of this file). Calls block: run them off the main thread.
 */
public class BosClient extends AbstractBceClient {

    public static final String DEFAULT_ENDPOINT = "http://bj.bcebos.com";

    private static final int BUFFER_SIZE = 16 * 1024;

    public BosClient() {
        this(new BosClientConfiguration());
    }

    public BosClient(BosClientConfiguration config) {
        super(config, DEFAULT_ENDPOINT);
    }

    private String bucketUrl(String bucketName) {
        if (bucketName == null || bucketName.length() == 0) {
            throw new IllegalArgumentException("bucketName should not be null or empty.");
        }
        return getEndpoint() + "/" + encode(bucketName);
    }

    private String objectUrl(String bucketName, String key) {
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("key should not be null or empty.");
        }
        return bucketUrl(bucketName) + "/" + encodePath(key);
    }

    /** A URL that reads the object with a plain GET; expirationInSeconds -1 = no expiry. */
    public URL generatePresignedUrl(String bucketName, String key, int expirationInSeconds) {
        try {
            // The public SDK builds presigned URLs with a signed authorization query parameter
            // made from the credentials; this stub appends only the expires value, so the URL
            // carries no signature.
            return new URL(objectUrl(bucketName, key) + "?expires=" + expirationInSeconds);
        } catch (MalformedURLException e) {
            throw new BceClientException("Unable to build the URL: " + e.getMessage(), e);
        }
    }

    public boolean doesBucketExist(String bucketName) {
        HttpURLConnection conn = openConnection("HEAD", bucketUrl(bucketName));
        try {
            int status = conn.getResponseCode();
            if (status == 404) {
                return false;
            }
            if (status == 403) {
                return true;
            }
            checkStatus(conn);
            return true;
        } catch (IOException e) {
            throw new BceClientException("Unable to execute HTTP request: " + e.getMessage(), e);
        } finally {
            conn.disconnect();
        }
    }

    public ListObjectsResponse listObjects(String bucketName) {
        // The public BOS service returns at most 1000 keys per listing, with isTruncated and a
        // marker for the next page; this stub sends no marker or max-keys and reads a single
        // answer.
        JSONObject json = executeJson("GET", bucketUrl(bucketName) + "?prefix=", null);
        ListObjectsResponse response = new ListObjectsResponse();
        response.setBucketName(json.optString("name", bucketName));
        response.setPrefix(json.optString("prefix", ""));
        JSONArray contents = json.optJSONArray("contents");
        if (contents != null) {
            for (int i = 0; i < contents.length(); i++) {
                JSONObject item = contents.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                BosObjectSummary summary = new BosObjectSummary();
                summary.setBucketName(response.getBucketName());
                summary.setKey(item.optString("key", null));
                summary.setSize(item.optLong("size", 0));
                summary.setETag(item.optString("eTag", null));
                String lastModified = item.optString("lastModified", null);
                if (lastModified != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        summary.setLastModified(format.parse(lastModified));
                    } catch (ParseException ignored) {
                        // left null
                    }
                }
                response.getContents().add(summary);
            }
        }
        return response;
    }

    public PutObjectResponse putObject(String bucketName, String key, File file) {
        return putObject(new PutObjectRequest(bucketName, key, file));
    }

    public PutObjectResponse putObject(String bucketName, String key, InputStream input) {
        return putObject(new PutObjectRequest(bucketName, key, input));
    }

    public PutObjectResponse putObject(String bucketName, String key, byte[] value) {
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(value.length);
        return putObject(new PutObjectRequest(bucketName, key, new ByteArrayInputStream(value), metadata));
    }

    /** Uploads the request's file or stream; its progress callback gets the bytes sent. */
    public PutObjectResponse putObject(PutObjectRequest request) {
        String url = objectUrl(request.getBucketName(), request.getKey());
        ObjectMetadata metadata = request.getObjectMetadata();
        String contentType = metadata.getContentType();
        String eTag;
        try {
            if (request.getFile() != null) {
                File file = request.getFile();
                if (contentType == null) {
                    contentType = URLConnection.guessContentTypeFromName(file.getName());
                }
                InputStream in = new FileInputStream(file);
                try {
                    eTag = send(url, request, request.getProgressCallback(), in, file.length(), contentType);
                } finally {
                    in.close();
                }
            } else if (request.getInputStream() != null) {
                InputStream in = request.getInputStream();
                long length = metadata.getContentLength();
                if (length < 0 && in instanceof FileInputStream) {
                    FileInputStream fis = (FileInputStream) in;
                    length = fis.getChannel().size() - fis.getChannel().position();
                }
                if (length >= 0) {
                    eTag = send(url, request, request.getProgressCallback(), in, length, contentType);
                } else {
                    // Unknown length: spool to a temporary file so the body can be sent with its length.
                    File tmp = File.createTempFile("bos", ".upload");
                    try {
                        OutputStream out = new FileOutputStream(tmp);
                        try {
                            copy(in, out, null, null, -1);
                        } finally {
                            out.close();
                        }
                        InputStream tmpIn = new FileInputStream(tmp);
                        try {
                            eTag = send(url, request, request.getProgressCallback(), tmpIn, tmp.length(), contentType);
                        } finally {
                            tmpIn.close();
                        }
                    } finally {
                        tmp.delete();
                    }
                }
            } else {
                throw new IllegalArgumentException("file or inputStream should be set.");
            }
        } catch (IOException e) {
            throw new BceClientException("Unable to upload " + request.getKey() + ": " + e.getMessage(), e);
        }
        PutObjectResponse response = new PutObjectResponse();
        response.setETag(eTag);
        return response;
    }

    /** Opens the object; its content streams from the server and reports to the progress callback. */
    public BosObject getObject(GetObjectRequest request) {
        HttpURLConnection conn = openConnection("GET", objectUrl(request.getBucketName(), request.getKey()));
        long[] range = request.getRange();
        if (range != null) {
            conn.setRequestProperty("Range", "bytes=" + range[0] + "-" + range[1]);
        }
        try {
            checkStatus(conn);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType(conn.getContentType());
            metadata.setContentLength(parseLong(conn.getHeaderField("Content-Length")));
            metadata.setETag(unquote(conn.getHeaderField("ETag")));
            BosObject object = new BosObject();
            object.setBucketName(request.getBucketName());
            object.setKey(request.getKey());
            object.setObjectMetadata(metadata);
            object.setObjectContent(new ProgressInputStream(conn.getInputStream(), conn,
                    request.getProgressCallback(), request, metadata.getContentLength()));
            return object;
        } catch (IOException e) {
            conn.disconnect();
            throw new BceClientException("Unable to execute HTTP request: " + e.getMessage(), e);
        } catch (RuntimeException e) {
            conn.disconnect();
            throw e;
        }
    }

    /** Downloads the object into the file (parent folders are created). */
    public ObjectMetadata getObject(GetObjectRequest request, File destinationFile) {
        BosObject object = getObject(request);
        InputStream in = object.getObjectContent();
        try {
            File parent = destinationFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            OutputStream out = new FileOutputStream(destinationFile);
            try {
                copy(in, out, null, null, -1);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new BceClientException("Unable to write " + destinationFile + ": " + e.getMessage(), e);
        } finally {
            closeQuietly(in);
        }
        return object.getObjectMetadata();
    }

    /** The whole object's bytes. */
    public byte[] getObjectContent(String bucketName, String key) {
        BosObject object = getObject(new GetObjectRequest(bucketName, key));
        try {
            return readAll(object.getObjectContent());
        } catch (IOException e) {
            throw new BceClientException("Unable to read " + key + ": " + e.getMessage(), e);
        }
    }

    public InitiateMultipartUploadResponse initiateMultipartUpload(InitiateMultipartUploadRequest request) {
        JSONObject json = executeJson("POST", objectUrl(request.getBucketName(), request.getKey()) + "?uploads", null);
        InitiateMultipartUploadResponse response = new InitiateMultipartUploadResponse();
        response.setBucketName(json.optString("bucket", request.getBucketName()));
        response.setKey(json.optString("key", request.getKey()));
        response.setUploadId(json.optString("uploadId", null));
        if (response.getUploadId() == null) {
            throw new BceClientException("No uploadId in the answer to initiateMultipartUpload.");
        }
        return response;
    }

    /** Sends partSize bytes of the request's stream; its progress callback gets the bytes sent. */
    public UploadPartResponse uploadPart(UploadPartRequest request) {
        if (request.getUploadId() == null) {
            throw new IllegalArgumentException("uploadId should not be null.");
        }
        if (request.getInputStream() == null) {
            throw new IllegalArgumentException("inputStream should not be null.");
        }
        String url = objectUrl(request.getBucketName(), request.getKey()) + "?partNumber=" + request.getPartNumber()
                + "&uploadId=" + encode(request.getUploadId());
        String eTag;
        try {
            eTag = send(url, request, request.getProgressCallback(), request.getInputStream(), request.getPartSize(),
                    "application/octet-stream");
        } catch (IOException e) {
            throw new BceClientException("Unable to upload part " + request.getPartNumber() + ": " + e.getMessage(), e);
        }
        UploadPartResponse response = new UploadPartResponse();
        response.setPartNumber(request.getPartNumber());
        response.setETag(eTag);
        return response;
    }

    public CompleteMultipartUploadResponse completeMultipartUpload(CompleteMultipartUploadRequest request)
            throws JSONException {
        JSONArray parts = new JSONArray();
        if (request.getPartETags() != null) {
            for (PartETag partETag : request.getPartETags()) {
                JSONObject part = new JSONObject();
                part.put("partNumber", partETag.getPartNumber());
                part.put("eTag", partETag.getETag());
                parts.put(part);
            }
        }
        JSONObject body = new JSONObject();
        body.put("parts", parts);
        JSONObject json = executeJson("POST", objectUrl(request.getBucketName(), request.getKey())
                + "?uploadId=" + encode(request.getUploadId()), body);
        CompleteMultipartUploadResponse response = new CompleteMultipartUploadResponse();
        response.setLocation(json.optString("location", null));
        response.setBucketName(json.optString("bucket", request.getBucketName()));
        response.setKey(json.optString("key", request.getKey()));
        response.setETag(json.optString("eTag", null));
        return response;
    }

    public void abortMultipartUpload(AbortMultipartUploadRequest request) {
        executeJson("DELETE", objectUrl(request.getBucketName(), request.getKey())
                + "?uploadId=" + encode(request.getUploadId()), null);
    }

    /** PUTs length bytes of in to url, reporting progress; returns the ETag header. */
    private String send(String url, AbstractBceRequest request, BosProgressCallback callback, InputStream in,
                        long length, String contentType) throws IOException {
        HttpURLConnection conn = openConnection("PUT", url);
        try {
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(length);
            conn.setRequestProperty("Content-Type", contentType != null ? contentType : "application/octet-stream");
            OutputStream out = conn.getOutputStream();
            long sent = copy(in, out, callback, request, length);
            out.close();
            if (sent < length) {
                throw new BceClientException("The stream ended after " + sent + " of " + length + " bytes.");
            }
            checkStatus(conn);
            readAll(conn.getInputStream());
            return unquote(conn.getHeaderField("ETag"));
        } finally {
            conn.disconnect();
        }
    }

    /** Copies in to out (at most limit bytes when limit >= 0), reporting after each block. */
    @SuppressWarnings("unchecked")
    private static long copy(InputStream in, OutputStream out, BosProgressCallback callback,
                             AbstractBceRequest request, long limit) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long done = 0;
        while (limit < 0 || done < limit) {
            int want = limit < 0 ? buffer.length : (int) Math.min(buffer.length, limit - done);
            int n = in.read(buffer, 0, want);
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
            done += n;
            if (callback != null) {
                callback.onProgress(request, done, limit);
            }
        }
        return done;
    }

    private static String unquote(String eTag) {
        if (eTag != null && eTag.length() >= 2 && eTag.startsWith("\"") && eTag.endsWith("\"")) {
            return eTag.substring(1, eTag.length() - 1);
        }
        return eTag;
    }

    private static long parseLong(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }

    /** The object's content: counts the bytes read for the progress callback, disconnects on close. */
    private static class ProgressInputStream extends FilterInputStream {
        private final HttpURLConnection conn;
        private final BosProgressCallback callback;
        private final AbstractBceRequest request;
        private final long total;
        private long done;

        ProgressInputStream(InputStream in, HttpURLConnection conn, BosProgressCallback callback,
                            AbstractBceRequest request, long total) {
            super(in);
            this.conn = conn;
            this.callback = callback;
            this.request = request;
            this.total = total;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) {
                report(1);
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) {
                report(n);
            }
            return n;
        }

        @SuppressWarnings("unchecked")
        private void report(int n) {
            done += n;
            if (callback != null) {
                callback.onProgress(request, done, total);
            }
        }

        @Override
        public void close() throws IOException {
            try {
                super.close();
            } finally {
                conn.disconnect();
            }
        }
    }
}
