package com.zaltaza.wisdom.application.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subject of the academic report app: its name, its report (a PDF) and whether it is paid
 * (isPay 1). Parcelable, because the app jump passes the list to the subject screen.
 */
public class CouseListBean implements Parcelable {

    private String courseName;
    private String url;
    private int isPay;

    public CouseListBean() {
    }

    protected CouseListBean(Parcel in) {
        courseName = in.readString();
        url = in.readString();
        isPay = in.readInt();
    }

    public static final Creator<CouseListBean> CREATOR = new Creator<CouseListBean>() {
        @Override
        public CouseListBean createFromParcel(Parcel in) {
            return new CouseListBean(in);
        }

        @Override
        public CouseListBean[] newArray(int size) {
            return new CouseListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseName);
        dest.writeString(url);
        dest.writeInt(isPay);
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }
}
