/*
 * Carries the address-list response in two plain lists. Only the contact entity can be written to
 * and read from a Parcel. Its pinyin and firstLetter are the only fields in this file with
 * setters, so they are the only ones that can change after an object is built.
 */
package com.zaltaza.wisdom.social.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The address list: the user's contacts and the spaces the user belongs to (getAddressPersonInfo).
 */
public class Contact {

    private List<ConnectionListEntity> connectionList;
    private List<SpaceListEntity> spaceList;

    public List<ConnectionListEntity> getConnectionList() {
        return connectionList;
    }

    public List<SpaceListEntity> getSpaceList() {
        return spaceList;
    }

    /**
     * One contact. pinyin and firstLetter are filled in on the phone for sorting and the letter
     * index. Parcelable, because the list goes to the contact search screen in an Intent.
     */
    public static class ConnectionListEntity implements Parcelable {

        private String userId;
        private String name;
        private String photo;
        private String roleId;
        private String phoneNumber;
        private String pinyin;
        private String firstLetter;

        /**
         * Leaves every field null until it is filled in.
         */
        public ConnectionListEntity() {
        }

        /**
         * Reads the seven strings in exactly the order writeToParcel writes them; adding a field
         * means adding it at the same position in both, or the values shift into the wrong fields.
         */
        protected ConnectionListEntity(Parcel in) {
            userId = in.readString();
            name = in.readString();
            photo = in.readString();
            roleId = in.readString();
            phoneNumber = in.readString();
            pinyin = in.readString();
            firstLetter = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild contacts taken out of an Intent.
         */
        public static final Creator<ConnectionListEntity> CREATOR = new Creator<ConnectionListEntity>() {
            @Override
            public ConnectionListEntity createFromParcel(Parcel in) {
                return new ConnectionListEntity(in);
            }

            @Override
            public ConnectionListEntity[] newArray(int size) {
                return new ConnectionListEntity[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format that the Parcel constructor reads back.
            dest.writeString(userId);
            dest.writeString(name);
            dest.writeString(photo);
            dest.writeString(roleId);
            dest.writeString(phoneNumber);
            dest.writeString(pinyin);
            dest.writeString(firstLetter);
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPinyin() {
            return pinyin;
        }

        /**
         * Until it is set, pinyin stays null, and writeString and readString carry a null through
         * the Parcel as null.
         */
        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }
    }

    /**
     * A space of the user; organizationType is "1" teaching group, "2" grade, "3" class, "4" group,
     * "5" school.
     */
    public static class SpaceListEntity {

        private String spaceId;
        private String organizationType;

        public String getSpaceId() {
            return spaceId;
        }

        public String getOrganizationType() {
            return organizationType;
        }
    }
}
