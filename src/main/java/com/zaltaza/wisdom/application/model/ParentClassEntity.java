/*
 * Holds one page of parent classes and lets each row travel between screens inside a Parcel.
 * RowsBean writes its fields in writeToParcel and reads them back in its Parcel constructor in one
 * fixed order, and CREATOR calls that constructor when an Intent extra is unpacked. The outer
 * class is a plain holder with no parcel support of its own, so only single rows can be passed
 * this way.
 */
package com.zaltaza.wisdom.application.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of parent classes (training courses parents sign their child up for). Times are in
 * milliseconds; trainStatus is 1 not yet open, 2 open for sign-up, 3 full, 4 signed up, 5 sign-up
 * over, 6 running, 7 finished.
 */
public class ParentClassEntity {

    /**
     * Stays null until setRows is called or the field is otherwise filled, so callers must check
     * it before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One parent class, as seen for one child. Parcelable, because the list hands it to the detail
     * and result screens in an Intent.
     */
    public static class RowsBean implements Parcelable {

        private String id;
        private String className;
        private String teacherName;
        private String address;
        private String introduction;
        /**
         * Carried through the parcel as a string list. A null list written with writeStringList
         * comes back as null from createStringArrayList, not as an empty list.
         */
        private List<String> gradeNames;
        private String attendClassWeek;
        /**
         * The class and sign-up times are all longs, written with writeLong and read with readLong
         * in the order they are declared here.
         */
        private long attendClassBeginTime;
        private long attendClassEndTime;
        /**
         * Despite the Date and Time suffixes, signBeginDate and signEndTime are both plain
         * millisecond longs.
         */
        private long signBeginDate;
        private long signEndTime;
        private int personTotalNum;
        private int personSurplusNum;
        private int distributeMode;
        /**
         * Holds one of the codes 1 to 7 listed on the outer class. The int is carried as is, and
         * nothing here checks its range.
         */
        private int trainStatus;
        /**
         * The child the row is seen for. These four strings are written last and read last.
         */
        private String studentId;
        private String studentName;
        private String stuGradeName;
        private String stuClassName;

        /**
         * Leaves every field at its default: null strings and list, zero numbers.
         */
        public RowsBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or
         * reordering a field in one method but not the other shifts every later read; for example,
         * a long would then be read where a string was written, and all values after it would be
         * garbage.
         */
        protected RowsBean(Parcel in) {
            id = in.readString();
            className = in.readString();
            teacherName = in.readString();
            address = in.readString();
            introduction = in.readString();
            gradeNames = in.createStringArrayList();
            attendClassWeek = in.readString();
            attendClassBeginTime = in.readLong();
            attendClassEndTime = in.readLong();
            signBeginDate = in.readLong();
            signEndTime = in.readLong();
            personTotalNum = in.readInt();
            personSurplusNum = in.readInt();
            distributeMode = in.readInt();
            trainStatus = in.readInt();
            studentId = in.readString();
            studentName = in.readString();
            stuGradeName = in.readString();
            stuClassName = in.readString();
        }

        /**
         * The Parcelable machinery looks this field up by name when unpacking, so it must stay
         * public, static, final and named CREATOR.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(className);
            dest.writeString(teacherName);
            dest.writeString(address);
            dest.writeString(introduction);
            // Paired with createStringArrayList in the reading constructor; the two must change
            // together.
            dest.writeStringList(gradeNames);
            dest.writeString(attendClassWeek);
            dest.writeLong(attendClassBeginTime);
            dest.writeLong(attendClassEndTime);
            dest.writeLong(signBeginDate);
            dest.writeLong(signEndTime);
            dest.writeInt(personTotalNum);
            dest.writeInt(personSurplusNum);
            dest.writeInt(distributeMode);
            // trainStatus is the last int. The student strings that follow must be read after it,
            // in the same order.
            dest.writeInt(trainStatus);
            dest.writeString(studentId);
            dest.writeString(studentName);
            dest.writeString(stuGradeName);
            dest.writeString(stuClassName);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<String> getGradeNames() {
            return gradeNames;
        }

        public void setGradeNames(List<String> gradeNames) {
            this.gradeNames = gradeNames;
        }

        public String getAttendClassWeek() {
            return attendClassWeek;
        }

        public void setAttendClassWeek(String attendClassWeek) {
            this.attendClassWeek = attendClassWeek;
        }

        public long getAttendClassBeginTime() {
            return attendClassBeginTime;
        }

        public void setAttendClassBeginTime(long attendClassBeginTime) {
            this.attendClassBeginTime = attendClassBeginTime;
        }

        public long getAttendClassEndTime() {
            return attendClassEndTime;
        }

        public void setAttendClassEndTime(long attendClassEndTime) {
            this.attendClassEndTime = attendClassEndTime;
        }

        public long getSignBeginDate() {
            return signBeginDate;
        }

        public void setSignBeginDate(long signBeginDate) {
            this.signBeginDate = signBeginDate;
        }

        public long getSignEndTime() {
            return signEndTime;
        }

        public void setSignEndTime(long signEndTime) {
            this.signEndTime = signEndTime;
        }

        public int getPersonTotalNum() {
            return personTotalNum;
        }

        public void setPersonTotalNum(int personTotalNum) {
            this.personTotalNum = personTotalNum;
        }

        public int getPersonSurplusNum() {
            return personSurplusNum;
        }

        public void setPersonSurplusNum(int personSurplusNum) {
            this.personSurplusNum = personSurplusNum;
        }

        public int getDistributeMode() {
            return distributeMode;
        }

        public void setDistributeMode(int distributeMode) {
            this.distributeMode = distributeMode;
        }

        public int getTrainStatus() {
            return trainStatus;
        }

        public void setTrainStatus(int trainStatus) {
            this.trainStatus = trainStatus;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStuGradeName() {
            return stuGradeName;
        }

        public void setStuGradeName(String stuGradeName) {
            this.stuGradeName = stuGradeName;
        }

        public String getStuClassName() {
            return stuClassName;
        }

        public void setStuClassName(String stuClassName) {
            this.stuClassName = stuClassName;
        }
    }
}
