/*
 * Holds a section title and subject id and can be written into a Parcel, for example an Intent
 * extra, and rebuilt from it.
 */
package com.zaltaza.wisdom.resource.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subject section header: its title and subject id. Parcelable, because it is passed to the
 * subject's resource list.
 */
public class ResourceSection implements Parcelable {

    private String section;

    private String subjectId;

    public ResourceSection(String section, String subjectId) {
        this.section = section;
        this.subjectId = subjectId;
    }

    /**
     * Reads in the same order writeToParcel writes, section then subjectId; swapping either side
     * swaps the two values.
     */
    protected ResourceSection(Parcel in) {
        section = in.readString();
        subjectId = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ResourceSection> CREATOR = new Creator<ResourceSection>() {
        @Override
        public ResourceSection createFromParcel(Parcel in) {
            return new ResourceSection(in);
        }

        @Override
        public ResourceSection[] newArray(int size) {
            return new ResourceSection[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(section);
        dest.writeString(subjectId);
    }

    public String getSection() {
        return section;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
