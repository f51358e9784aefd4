package com.luck.picture.lib;

/**
 * Stand-in for PictureSelector v2 PictureSelectionModel (JitPack only, not served): the options chain
 * this app calls. forResult keeps the request and opens nothing.
 */
public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mImageSpanCount = 4;
    private boolean mPreviewImage;
    private boolean mPreviewVideo;
    private boolean mCamera = true;
    private int mVideoQuality;
    private int mVideoMaxSecond;
    private int mVideoMinSecond;
    private int mRecordVideoSecond;
    private String mOutputCameraPath;
    private int mRequestCode = -1;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mImageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        mPreviewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        mPreviewVideo = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        mCamera = isCamera;
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        mVideoQuality = videoQuality;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        mVideoMaxSecond = videoMaxSecond;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        mVideoMinSecond = videoMinSecond;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        mRecordVideoSecond = recordVideoSecond;
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        mOutputCameraPath = outputCameraPath;
        return this;
    }

    /**
     * Keeps the request code; no picker screen is started.
     */
    public void forResult(int requestCode) {
        // PictureSelector starts its picker screen here and sends the choice back to
        // onActivityResult under this code; this stub starts nothing, so no result ever arrives
        // and the options set above are never read.
        mRequestCode = requestCode;
    }
}
