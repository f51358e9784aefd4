/*
 * Carries one class's receipt figures for an announcement and passes them through an Android
 * Parcel. The Parcel constructor reads the seven fields in exactly the order writeToParcel writes
 * them, so CREATOR can rebuild an equal copy on the receiving side. The getters and setters store
 * plain values with no checks.
 */
package com.zaltaza.wisdom.announcement.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the parents of one class received an announcement. Parcelable, because the condition list
 * hands a row to the detail screen in an Intent.
 */
public class AnnouncementReceiveCondition implements Parcelable {

    private int adviceId;
    private String gradeId;
    private String gradeName;
    private String classId;
    private String className;
    private int parentCount;
    private int parentConfirmCount;

    public AnnouncementReceiveCondition() {
    }

    /**
     * Reads the values back in the same sequence writeToParcel uses: adviceId, gradeId, gradeName,
     * classId, className, parentCount, parentConfirmCount. If a field is added, removed or
     * reordered in one method and not the other, every later read lands on the wrong value.
     */
    protected AnnouncementReceiveCondition(Parcel in) {
        adviceId = in.readInt();
        gradeId = in.readString();
        gradeName = in.readString();
        classId = in.readString();
        className = in.readString();
        parentCount = in.readInt();
        parentConfirmCount = in.readInt();
    }

    /**
     * Must be public, static, final and named CREATOR, because Android's Parcelable contract looks
     * up that field when unparcelling. newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<AnnouncementReceiveCondition> CREATOR = new Creator<AnnouncementReceiveCondition>() {
        @Override
        public AnnouncementReceiveCondition createFromParcel(Parcel in) {
            return new AnnouncementReceiveCondition(in);
        }

        @Override
        public AnnouncementReceiveCondition[] newArray(int size) {
            return new AnnouncementReceiveCondition[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adviceId);
        dest.writeString(gradeId);
        dest.writeString(gradeName);
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeInt(parentCount);
        dest.writeInt(parentConfirmCount);
    }

    public int getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(int adviceId) {
        this.adviceId = adviceId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getParentCount() {
        return parentCount;
    }

    public void setParentCount(int parentCount) {
        this.parentCount = parentCount;
    }

    public int getParentConfirmCount() {
        return parentConfirmCount;
    }

    public void setParentConfirmCount(int parentConfirmCount) {
        this.parentConfirmCount = parentConfirmCount;
    }
}
