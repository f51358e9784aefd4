/*
 * Holds one punch activity's data and moves it between screens through Android's Parcel.
 * writeToParcel flattens the eighteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The getters only read, and nothing in the
 * class changes a field after construction, so an instance can be passed around and read anywhere
 * without the class itself altering it.
 */
package com.zaltaza.wisdom.clock.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A punch activity as the server describes it (daka/activity/get/base/info and the activity
 * lists): its name, cover, allowed types, class and teacher, and for a parent the child taking
 * part. beginTime and endTime are epoch milliseconds; durationStatus 0 means the activity has an
 * end date. Parcelable, as the screens pass it in the "entity" extra.
 */
public class PunchEntity implements Parcelable {

    private String id;

    private String name;

    private String photo;

    private String type;

    private String typeZh;

    private String content;

    private String subjectName;

    private String gradeName;

    private String className;

    private int classPersonNum;

    private String teacherName;

    private String teacherPhoto;

    private String studentId;

    private String studentName;

    private String studentPhoto;

    private long beginTime;

    private long endTime;

    private int durationStatus;

    /**
     * Leaves every field at its Java default: strings null, classPersonNum and durationStatus 0,
     * and beginTime and endTime 0.
     */
    public PunchEntity() {
    }

    /**
     * A Parcel has no field names, so fields must be read in exactly the order writeToParcel
     * writes them. Swapping two readString calls would put, say, the name into id. A new field
     * must be added to both methods at the same position.
     */
    protected PunchEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        photo = in.readString();
        type = in.readString();
        typeZh = in.readString();
        content = in.readString();
        subjectName = in.readString();
        gradeName = in.readString();
        className = in.readString();
        // classPersonNum is read with readInt between className and teacherName, matching the
        // writeInt in writeToParcel. Reading it with another type would misalign every field after
        // it.
        classPersonNum = in.readInt();
        teacherName = in.readString();
        teacherPhoto = in.readString();
        studentId = in.readString();
        studentName = in.readString();
        studentPhoto = in.readString();
        // beginTime and endTime must stay readLong to match the writeLong calls. Reading them as
        // ints would shift durationStatus and everything read after them.
        beginTime = in.readLong();
        endTime = in.readLong();
        durationStatus = in.readInt();
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild a
     * PunchEntity from a Parcel, for instance when a screen reads the entity back from its intent.
     */
    public static final Creator<PunchEntity> CREATOR = new Creator<PunchEntity>() {
        @Override
        public PunchEntity createFromParcel(Parcel in) {
            return new PunchEntity(in);
        }

        @Override
        public PunchEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for Parcel's
            // typed-array reads.
            return new PunchEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android the object holds no file descriptors, only strings and numbers.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the layout the Parcel constructor reads back. Adding, removing
        // or moving a line changes that layout on both sides.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(type);
        dest.writeString(typeZh);
        dest.writeString(content);
        dest.writeString(subjectName);
        dest.writeString(gradeName);
        dest.writeString(className);
        dest.writeInt(classPersonNum);
        dest.writeString(teacherName);
        dest.writeString(teacherPhoto);
        dest.writeString(studentId);
        dest.writeString(studentName);
        dest.writeString(studentPhoto);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeInt(durationStatus);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getType() {
        return type;
    }

    public String getTypeZh() {
        return typeZh;
    }

    public String getContent() {
        return content;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public int getClassPersonNum() {
        return classPersonNum;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentPhoto() {
        return studentPhoto;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDurationStatus() {
        return durationStatus;
    }
}
