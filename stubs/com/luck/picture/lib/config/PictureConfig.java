package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector v2 PictureConfig (JitPack only, not served): the constants this app uses.
 */
public final class PictureConfig {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final int CHOOSE_REQUEST = 188;

    /** Result Intent extra holding the selection, an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
