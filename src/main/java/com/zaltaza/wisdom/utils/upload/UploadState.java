/*
 * Lists the five upload states with the integer values stored in the database. The order WAITING <
 * STARTED < FINISHED < STOPPED < ERROR carries meaning: values below FINISHED mark an unfinished
 * upload.
 */
package com.zaltaza.wisdom.utils.upload;

/**
 * 上传状态。value 存入数据库，顺序有意义：小于 FINISHED 的为未结束。
 */
public enum UploadState {
    WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    UploadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * 由数据库中的值取状态，未知值按 STOPPED 处理。
     */
    public static UploadState valueOf(int value) {
        // This int overload is separate from the enum's built-in valueOf(String); an unknown value
        // such as 7 maps to STOPPED.
        switch (value) {
            case 0:
                return WAITING;
            case 1:
                return STARTED;
            case 2:
                return FINISHED;
            case 3:
                return STOPPED;
            case 4:
                return ERROR;
            default:
                return STOPPED;
        }
    }
}
