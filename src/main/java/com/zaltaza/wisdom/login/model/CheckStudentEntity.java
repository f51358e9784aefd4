/*
 * Holds one student record, with its school, grade and class names and the phones of its bound
 * parents, in a form Android can put in an Intent or Bundle through Parcelable. writeToParcel
 * writes the five strings and then the phone list, and the protected constructor, reached through
 * CREATOR, reads them back in exactly that order. The nested ParentPhonesBean does the same for
 * its single phone number, and its CREATOR is what the outer class uses to rebuild each list
 * element.
 */
package com.zaltaza.wisdom.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The student found by name and bind code, with the phones of the parents already bound to it.
 * Passed to CheckStudentInfoActivity in the intent.
 */
public class CheckStudentEntity implements Parcelable {

    private String id;
    private String name;
    private String schoolname;
    private String gradename;
    private String classname;
    private List<ParentPhonesBean> parentPhones;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getGradename() {
        return gradename;
    }

    public String getClassname() {
        return classname;
    }

    public List<ParentPhonesBean> getParentPhones() {
        return parentPhones;
    }

    /**
     * Must read the fields in the same order writeToParcel writes them; swapping two reads would,
     * for example, put the grade name into schoolname without any error.
     */
    protected CheckStudentEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        schoolname = in.readString();
        gradename = in.readString();
        classname = in.readString();
        // A null list written by writeTypedList is read back here as null, not as an empty list.
        parentPhones = in.createTypedArrayList(ParentPhonesBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(schoolname);
        dest.writeString(gradename);
        dest.writeString(classname);
        dest.writeTypedList(parentPhones);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<CheckStudentEntity> CREATOR = new Creator<CheckStudentEntity>() {
        @Override
        public CheckStudentEntity createFromParcel(Parcel in) {
            return new CheckStudentEntity(in);
        }

        @Override
        public CheckStudentEntity[] newArray(int size) {
            return new CheckStudentEntity[size];
        }
    };

    /**
     * A parent already bound to the student.
     */
    public static class ParentPhonesBean implements Parcelable {

        private String phoneNumber;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        protected ParentPhonesBean(Parcel in) {
            phoneNumber = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phoneNumber);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ParentPhonesBean> CREATOR = new Creator<ParentPhonesBean>() {
            @Override
            public ParentPhonesBean createFromParcel(Parcel in) {
                return new ParentPhonesBean(in);
            }

            @Override
            public ParentPhonesBean[] newArray(int size) {
                return new ParentPhonesBean[size];
            }
        };
    }
}
