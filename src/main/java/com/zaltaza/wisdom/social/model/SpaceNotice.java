/*
 * A space notice that can travel between screens: writeToParcel writes content and then
 * createTime, and CREATOR rebuilds the notice through the Parcel constructor in the same order.
 */
package com.zaltaza.wisdom.social.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice of a space (getDynamicNoticeInfo); createTime is epoch milliseconds. Parcelable, because
 * it goes to the detail screen in an Intent.
 */
public class SpaceNotice implements Parcelable {

    private String content;
    /**
     * Stored as a long, so it round-trips through writeLong and readLong with no string parsing;
     * an unset value is 0.
     */
    private long createTime;

    public SpaceNotice() {
    }

    /**
     * Reads the string before the long; the order has to match writeToParcel.
     */
    protected SpaceNotice(Parcel in) {
        content = in.readString();
        createTime = in.readLong();
    }

    public static final Creator<SpaceNotice> CREATOR = new Creator<SpaceNotice>() {
        @Override
        public SpaceNotice createFromParcel(Parcel in) {
            return new SpaceNotice(in);
        }

        @Override
        public SpaceNotice[] newArray(int size) {
            return new SpaceNotice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeLong(createTime);
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
