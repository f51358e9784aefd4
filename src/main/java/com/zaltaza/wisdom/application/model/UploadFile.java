package com.zaltaza.wisdom.application.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file or folder (type 10) of the phone's storage, as the upload picker lists it; path is its
 * directory, ending in a separator. Parcelable, because the picker returns the chosen files in a
 * Bundle.
 */
public class UploadFile implements Parcelable {

    private String name;
    private int type;
    private String path;

    public UploadFile(String name, int type, String path) {
        this.name = name;
        this.type = type;
        this.path = path;
    }

    protected UploadFile(Parcel in) {
        name = in.readString();
        type = in.readInt();
        path = in.readString();
    }

    public static final Creator<UploadFile> CREATOR = new Creator<UploadFile>() {
        @Override
        public UploadFile createFromParcel(Parcel in) {
            return new UploadFile(in);
        }

        @Override
        public UploadFile[] newArray(int size) {
            return new UploadFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(path);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
