package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector v2 PictureMimeType (JitPack only, not served): only what this app calls.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
