package com.baidubce.services.bos.model;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 */
public class InitiateMultipartUploadRequest extends GenericObjectRequest {

    private ObjectMetadata objectMetadata = new ObjectMetadata();

    public InitiateMultipartUploadRequest(String bucketName, String key) {
        super(bucketName, key);
    }

    public ObjectMetadata getObjectMetadata() {
        return objectMetadata;
    }

    public void setObjectMetadata(ObjectMetadata objectMetadata) {
        this.objectMetadata = objectMetadata != null ? objectMetadata : new ObjectMetadata();
    }
}
