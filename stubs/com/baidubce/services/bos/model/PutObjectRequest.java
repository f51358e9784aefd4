/*
 * Holds the bucket, key, body source (a file or a stream) and metadata of a single-object upload;
 * a null metadata argument is replaced with an empty ObjectMetadata.
 */
package com.baidubce.services.bos.model;

import com.baidubce.services.bos.callback.BosProgressCallback;

import java.io.File;
import java.io.InputStream;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * Uploads a file or a stream as one object.
 */
public class PutObjectRequest extends GenericObjectRequest {

    private File file;
    private InputStream inputStream;
    private ObjectMetadata objectMetadata = new ObjectMetadata();

    public PutObjectRequest(String bucketName, String key, File file) {
        this(bucketName, key, file, new ObjectMetadata());
    }

    public PutObjectRequest(String bucketName, String key, File file, ObjectMetadata metadata) {
        super(bucketName, key);
        this.file = file;
        setObjectMetadata(metadata);
    }

    public PutObjectRequest(String bucketName, String key, InputStream inputStream) {
        this(bucketName, key, inputStream, new ObjectMetadata());
    }

    public PutObjectRequest(String bucketName, String key, InputStream inputStream, ObjectMetadata metadata) {
        super(bucketName, key);
        this.inputStream = inputStream;
        setObjectMetadata(metadata);
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public ObjectMetadata getObjectMetadata() {
        return objectMetadata;
    }

    public void setObjectMetadata(ObjectMetadata objectMetadata) {
        this.objectMetadata = objectMetadata != null ? objectMetadata : new ObjectMetadata();
    }

    public void setProgressCallback(BosProgressCallback<PutObjectRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
