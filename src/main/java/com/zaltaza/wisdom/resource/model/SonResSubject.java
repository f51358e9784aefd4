/*
 * Holds a sub-subject and its resources and survives a Parcel round trip: writeToParcel writes
 * four strings and then the list, and the Parcel constructor reads them back in that order.
 */
package com.zaltaza.wisdom.resource.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A sub-subject: its id, name, image and remark, and its resources. Parcelable, because it is
 * passed to the sub-subject's resource list.
 */
public class SonResSubject implements Parcelable {

    private String subjectId;

    private String subjectName;

    private String subjectImg;

    private String remark;

    private List<NewResource> resourceResultList;

    /**
     * Left empty for reflection-based parsing; all fields stay null until the parser fills them.
     */
    public SonResSubject() {
    }

    protected SonResSubject(Parcel in) {
        subjectId = in.readString();
        subjectName = in.readString();
        subjectImg = in.readString();
        remark = in.readString();
        // Uses NewResource.CREATOR to rebuild each element; a list written as null comes back null
        // and an empty list comes back empty.
        resourceResultList = in.createTypedArrayList(NewResource.CREATOR);
    }

    public static final Creator<SonResSubject> CREATOR = new Creator<SonResSubject>() {
        @Override
        public SonResSubject createFromParcel(Parcel in) {
            return new SonResSubject(in);
        }

        @Override
        public SonResSubject[] newArray(int size) {
            return new SonResSubject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(subjectImg);
        dest.writeString(remark);
        // Writes the element count, then each NewResource; a list of 3 writes 3 followed by three
        // entries, while null writes -1.
        dest.writeTypedList(resourceResultList);
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectImg() {
        return subjectImg;
    }

    public String getRemark() {
        return remark;
    }

    public List<NewResource> getResourceResultList() {
        return resourceResultList;
    }
}
