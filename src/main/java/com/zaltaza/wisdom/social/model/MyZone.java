/*
 * Carries one circle between the circle endpoints and the screens. Every field is a string, the
 * counts included. isUserCount and state are the only fields with setters, so membership and join
 * state can be updated in place on the same object.
 */
package com.zaltaza.wisdom.social.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A circle as the circle endpoints return it. isUserCount is "1" for a member and "0" otherwise;
 * state is the join state ("0"/"2" under review, "1" joined). postName, postContent, readCount
 * and sayCount describe the circle's latest post. Parcelable, because circle lists go to
 * AllZoneActivity in an Intent.
 */
public class MyZone implements Parcelable {

    private String circleId;
    private String circleName;
    private String circleHeadImg;
    private String circleContent;
    private String userName;
    /**
     * The counts stay as text as received, so any arithmetic needs them parsed first.
     */
    private String userCount;
    private String postCount;
    private String isUserCount;
    private String state;
    private String postName;
    private String postContent;
    private String readCount;
    private String sayCount;

    public MyZone() {
    }

    /**
     * Reads the thirteen strings in the order writeToParcel writes them; a field added to one but
     * not the other moves every later value into the wrong field.
     */
    protected MyZone(Parcel in) {
        circleId = in.readString();
        circleName = in.readString();
        circleHeadImg = in.readString();
        circleContent = in.readString();
        userName = in.readString();
        userCount = in.readString();
        postCount = in.readString();
        isUserCount = in.readString();
        state = in.readString();
        postName = in.readString();
        postContent = in.readString();
        readCount = in.readString();
        sayCount = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild circles passed in an Intent.
     */
    public static final Creator<MyZone> CREATOR = new Creator<MyZone>() {
        @Override
        public MyZone createFromParcel(Parcel in) {
            return new MyZone(in);
        }

        @Override
        public MyZone[] newArray(int size) {
            return new MyZone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format and must match the constructor above line for line.
        dest.writeString(circleId);
        dest.writeString(circleName);
        dest.writeString(circleHeadImg);
        dest.writeString(circleContent);
        dest.writeString(userName);
        dest.writeString(userCount);
        dest.writeString(postCount);
        dest.writeString(isUserCount);
        dest.writeString(state);
        dest.writeString(postName);
        dest.writeString(postContent);
        dest.writeString(readCount);
        dest.writeString(sayCount);
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getCircleHeadImg() {
        return circleHeadImg;
    }

    public String getCircleContent() {
        return circleContent;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getIsUserCount() {
        return isUserCount;
    }

    /**
     * Changing isUserCount leaves state as it was, so the caller has to keep the two in step when
     * membership changes.
     */
    public void setIsUserCount(String isUserCount) {
        this.isUserCount = isUserCount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getSayCount() {
        return sayCount;
    }
}
