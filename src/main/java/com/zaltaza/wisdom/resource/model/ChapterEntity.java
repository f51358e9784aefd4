/*
 * Carries two names, a chapter's and its parent's, and writes them to a Parcel and reads them
 * back, so the chapter can travel inside a parcelled NewResource.
 */
package com.zaltaza.wisdom.resource.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A textbook chapter a resource belongs to, with the name of its parent chapter. Parcelable,
 * because it travels inside a NewResource.
 */
public class ChapterEntity implements Parcelable {

    private String parentName;

    private String chapterName;

    public ChapterEntity() {
    }

    /**
     * Reads in the order writeToParcel writes, parentName then chapterName; changing the order on
     * only one side swaps the two names on arrival.
     */
    protected ChapterEntity(Parcel in) {
        parentName = in.readString();
        chapterName = in.readString();
    }

    /**
     * NewResource reads its chapter list through this creator.
     */
    public static final Creator<ChapterEntity> CREATOR = new Creator<ChapterEntity>() {
        @Override
        public ChapterEntity createFromParcel(Parcel in) {
            return new ChapterEntity(in);
        }

        @Override
        public ChapterEntity[] newArray(int size) {
            return new ChapterEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentName);
        dest.writeString(chapterName);
    }

    public String getParentName() {
        return parentName;
    }

    public String getChapterName() {
        return chapterName;
    }
}
