/*
 * Carries a user's profile so it can be passed whole between screens through a Parcel.
 * writeToParcel writes twelve strings and then the duty list and the child list. The parceling
 * constructor reads them back in exactly that order, and the two nested entities do the same for
 * their own fields. A Parcel keeps no field names, so this order is the only thing that matches
 * each value to its field.
 */
package com.zaltaza.wisdom.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A user's profile (personApp/getUserInfo). roleId and roleName are comma lists ("2" is a parent);
 * birthday is in milliseconds, as text; documentType "0" ID card, "1" passport, "2" HK/Macao pass.
 * Parcelable: MineFragment hands it to UserInfoActivity, and the children list to
 * StudentFileListActivity.
 */
public class RoleInfo implements Parcelable {

    /**
     * When adding a field, add it to both the Parcel constructor and writeToParcel at the same
     * position, or every later value shifts.
     */
    private String name;
    private String photo;
    private String roleId;
    private String roleName;
    private String birthday;
    private String documentType;
    private String documentNumber;
    private String email;
    private String nation;
    private String nativePlace;
    private String organizationName;
    private String phoneNumber;
    private List<DutyMapListEntity> dutyMapList;
    private List<StudentMapListEntity> studentMapList;

    /**
     * No-arg constructor, so an instance can be created without a Parcel.
     */
    public RoleInfo() {
    }

    /**
     * Reads must mirror writeToParcel; since all twelve fields are Strings, moving one read puts
     * every later string into the wrong field with no error.
     */
    protected RoleInfo(Parcel in) {
        name = in.readString();
        photo = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        birthday = in.readString();
        documentType = in.readString();
        documentNumber = in.readString();
        email = in.readString();
        nation = in.readString();
        nativePlace = in.readString();
        organizationName = in.readString();
        phoneNumber = in.readString();
        // createTypedArrayList rebuilds each element through DutyMapListEntity.CREATOR from what
        // writeTypedList wrote; a list written as null reads back as null.
        dutyMapList = in.createTypedArrayList(DutyMapListEntity.CREATOR);
        studentMapList = in.createTypedArrayList(StudentMapListEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(birthday);
        dest.writeString(documentType);
        dest.writeString(documentNumber);
        dest.writeString(email);
        dest.writeString(nation);
        dest.writeString(nativePlace);
        dest.writeString(organizationName);
        dest.writeString(phoneNumber);
        // The lists go last, after the twelve strings, matching the read order in the constructor.
        dest.writeTypedList(dutyMapList);
        dest.writeTypedList(studentMapList);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a RoleInfo on the
     * receiving side.
     */
    public static final Creator<RoleInfo> CREATOR = new Creator<RoleInfo>() {
        @Override
        public RoleInfo createFromParcel(Parcel in) {
            return new RoleInfo(in);
        }

        @Override
        public RoleInfo[] newArray(int size) {
            // Returns an array of the given size whose entries are all null.
            return new RoleInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * photo is the only field with a setter, so it is the only one that can change after the
     * profile is loaded or unparceled.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * A comma list such as "1,2", whose "2" entry marks a parent; nothing in this class splits it,
     * so callers must.
     */
    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    /**
     * Milliseconds as text, so it must be parsed to a long first; for example "86400000" is one
     * day after the epoch.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getNation() {
        return nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<DutyMapListEntity> getDutyMapList() {
        return dutyMapList;
    }

    /**
     * Can be null after unparceling if it was null before, because writeTypedList and
     * createTypedArrayList carry a null list through.
     */
    public List<StudentMapListEntity> getStudentMapList() {
        return studentMapList;
    }

    /**
     * One duty of the user.
     */
    public static class DutyMapListEntity implements Parcelable {

        private String name;

        public DutyMapListEntity() {
        }

        /**
         * Reads the single name string that writeToParcel writes.
         */
        protected DutyMapListEntity(Parcel in) {
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer createTypedArrayList uses this to rebuild each duty.
         */
        public static final Creator<DutyMapListEntity> CREATOR = new Creator<DutyMapListEntity>() {
            @Override
            public DutyMapListEntity createFromParcel(Parcel in) {
                return new DutyMapListEntity(in);
            }

            @Override
            public DutyMapListEntity[] newArray(int size) {
                return new DutyMapListEntity[size];
            }
        };

        public String getName() {
            return name;
        }
    }

    /**
     * One child of a parent; sex "0" is a boy.
     */
    public static class StudentMapListEntity implements Parcelable {

        private String studentId;
        private String studentName;
        private String organizationName;
        private String sex;

        public StudentMapListEntity() {
        }

        /**
         * Reads studentId, studentName, organizationName and sex in writeToParcel's order; all
         * four are Strings, so a swap would go unnoticed.
         */
        protected StudentMapListEntity(Parcel in) {
            studentId = in.readString();
            studentName = in.readString();
            organizationName = in.readString();
            sex = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(studentId);
            dest.writeString(studentName);
            dest.writeString(organizationName);
            dest.writeString(sex);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer createTypedArrayList uses this to rebuild each child.
         */
        public static final Creator<StudentMapListEntity> CREATOR = new Creator<StudentMapListEntity>() {
            @Override
            public StudentMapListEntity createFromParcel(Parcel in) {
                return new StudentMapListEntity(in);
            }

            @Override
            public StudentMapListEntity[] newArray(int size) {
                return new StudentMapListEntity[size];
            }
        };

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getSex() {
            return sex;
        }
    }
}
