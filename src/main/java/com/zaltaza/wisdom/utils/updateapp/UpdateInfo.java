package com.zaltaza.wisdom.utils.updateapp;

/**
 * The update check's answer: whether a newer version exists, where its APK is, and what to show.
 */
public class UpdateInfo {

    private boolean isUpdate;

    private String downloadUrl;

    private String appName;

    private String versionName;

    private String versionMsg;

    private boolean forceUpdate;

    public boolean isIsUpdate() {
        return isUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionMsg() {
        return versionMsg;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
