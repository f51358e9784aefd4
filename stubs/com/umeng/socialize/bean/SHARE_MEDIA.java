package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share SHARE_MEDIA (Umeng repository, not served): only the platforms this app uses.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm");

    private final String mPackageName;

    SHARE_MEDIA(String packageName) {
        mPackageName = packageName;
    }

    /**
     * Package of the platform's app on the device.
     */
    public String getPackageName() {
        return mPackageName;
    }
}
