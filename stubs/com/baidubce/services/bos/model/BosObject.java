package com.baidubce.services.bos.model;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * A downloaded object; the content streams from the connection (close it when done).
 */
public class BosObject {

    private String bucketName;
    private String key;
    private ObjectMetadata objectMetadata = new ObjectMetadata();
    private InputStream objectContent;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ObjectMetadata getObjectMetadata() {
        return objectMetadata;
    }

    public void setObjectMetadata(ObjectMetadata objectMetadata) {
        this.objectMetadata = objectMetadata;
    }

    public InputStream getObjectContent() {
        return objectContent;
    }

    public void setObjectContent(InputStream objectContent) {
        this.objectContent = objectContent;
    }

    public void close() throws IOException {
        if (objectContent != null) {
            objectContent.close();
        }
    }
}
