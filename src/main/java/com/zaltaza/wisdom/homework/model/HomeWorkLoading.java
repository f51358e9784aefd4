/*
 * Carries one upload's progress between threads as a Parcelable. The no-argument constructor gives
 * an empty instance to fill through the setters, and CREATOR rebuilds one from a Parcel through
 * the protected constructor. writeToParcel writes the same four fields that constructor reads.
 */
package com.zaltaza.wisdom.homework.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video upload in progress: the local file, the object key it is stored under, and the bytes
 * sent of the total. Parcelable, as the upload threads pass it in their progress messages.
 */
public class HomeWorkLoading implements Parcelable {

    /**
     * This is an int, so sizes up to 2,147,483,647 bytes fit. A percent comes out right only if it
     * is multiplied first: 512 * 100 / 2048 is 25, while 512 / 2048 * 100 is 0.
     */
    private int currentSize;

    private int totalSize;

    private String uuId;

    private String filePath;

    public HomeWorkLoading() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, two ints then two strings. Adding a field
     * to only one side would shift every later value, for example uuId would be read from where
     * filePath was written.
     */
    protected HomeWorkLoading(Parcel in) {
        currentSize = in.readInt();
        totalSize = in.readInt();
        uuId = in.readString();
        filePath = in.readString();
    }

    public static final Creator<HomeWorkLoading> CREATOR = new Creator<HomeWorkLoading>() {
        @Override
        public HomeWorkLoading createFromParcel(Parcel in) {
            return new HomeWorkLoading(in);
        }

        @Override
        public HomeWorkLoading[] newArray(int size) {
            return new HomeWorkLoading[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentSize);
        dest.writeInt(totalSize);
        dest.writeString(uuId);
        dest.writeString(filePath);
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
