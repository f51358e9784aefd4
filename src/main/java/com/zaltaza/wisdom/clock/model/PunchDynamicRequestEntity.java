/*
 * Carries a feed request as a Parcelable, so it can travel inside a Bundle. The field constructor,
 * the Parcel constructor and writeToParcel each handle the same seven fields. The two Parcel
 * methods must read and write them in the same order, or every later field comes back shifted.
 */
package com.zaltaza.wisdom.clock.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a PunchDynamicFragment is to show, passed in its arguments: the feed type (0 parents'
 * punches, 1 the newest punches for a teacher, 2 one activity's punches, 3 one child's punches),
 * whether to show history, the day, the teacher's name for praises and the child and activity.
 */
public class PunchDynamicRequestEntity implements Parcelable {

    /**
     * Sent as the isHistory query of PunchService.selectParentsDynamic.
     */
    private int isHistory;

    /**
     * Sent as the time query of selectParentsDynamic.
     */
    private String time;

    private int type;

    private String teacherName;

    private String studentName;

    private String studentId;

    private String activityId;

    public PunchDynamicRequestEntity(int isHistory, String time, int type, String teacherName,
                                     String studentName, String studentId, String activityId) {
        this.isHistory = isHistory;
        this.time = time;
        this.type = type;
        this.teacherName = teacherName;
        this.studentName = studentName;
        this.studentId = studentId;
        this.activityId = activityId;
    }

    /**
     * Reads in the order writeToParcel writes: isHistory, time, type, teacherName, studentName,
     * studentId, activityId. readString returns null for a string that was written as null.
     */
    protected PunchDynamicRequestEntity(Parcel in) {
        isHistory = in.readInt();
        time = in.readString();
        type = in.readInt();
        teacherName = in.readString();
        studentName = in.readString();
        studentId = in.readString();
        activityId = in.readString();
    }

    public static final Creator<PunchDynamicRequestEntity> CREATOR = new Creator<PunchDynamicRequestEntity>() {
        @Override
        public PunchDynamicRequestEntity createFromParcel(Parcel in) {
            return new PunchDynamicRequestEntity(in);
        }

        @Override
        public PunchDynamicRequestEntity[] newArray(int size) {
            return new PunchDynamicRequestEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isHistory);
        dest.writeString(time);
        dest.writeInt(type);
        dest.writeString(teacherName);
        dest.writeString(studentName);
        dest.writeString(studentId);
        dest.writeString(activityId);
    }

    public int getIsHistory() {
        return isHistory;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getActivityId() {
        return activityId;
    }
}
