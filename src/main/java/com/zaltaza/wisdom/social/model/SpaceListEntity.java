/*
 * Holds the list of spaces of one type. Only the entries cross screens: each BaseSpaceListEntity
 * is flattened by writeToParcel as five strings and rebuilt by CREATOR through its Parcel
 * constructor. spaceMember is a string, not a number, so a caller that needs a count has to parse
 * it.
 */
package com.zaltaza.wisdom.social.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The spaces of one type (getSpaceTypeList with spaceType "1" to "4").
 */
public class SpaceListEntity {

    private List<BaseSpaceListEntity> baseSpaceList;

    public List<BaseSpaceListEntity> getBaseSpaceList() {
        return baseSpaceList;
    }

    /**
     * One space: name, picture, manager's name and member count. Parcelable, because it goes to the
     * detail and search screens in an Intent.
     */
    public static class BaseSpaceListEntity implements Parcelable {

        private String spaceId;
        private String spaceName;
        private String spacePhoto;
        private String spaceManager;
        private String spaceMember;

        /**
         * Leaves all five fields null. There are no setters, so in this class only the Parcel
         * constructor assigns them.
         */
        public BaseSpaceListEntity() {
        }

        /**
         * Reads spaceId, spaceName, spacePhoto, spaceManager and spaceMember in the order
         * writeToParcel writes them. All five are strings, so a reordered read would swap values
         * without an error.
         */
        protected BaseSpaceListEntity(Parcel in) {
            spaceId = in.readString();
            spaceName = in.readString();
            spacePhoto = in.readString();
            spaceManager = in.readString();
            spaceMember = in.readString();
        }

        public static final Creator<BaseSpaceListEntity> CREATOR = new Creator<BaseSpaceListEntity>() {
            @Override
            public BaseSpaceListEntity createFromParcel(Parcel in) {
                return new BaseSpaceListEntity(in);
            }

            @Override
            public BaseSpaceListEntity[] newArray(int size) {
                return new BaseSpaceListEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(spaceId);
            dest.writeString(spaceName);
            dest.writeString(spacePhoto);
            dest.writeString(spaceManager);
            dest.writeString(spaceMember);
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getSpacePhoto() {
            return spacePhoto;
        }

        public String getSpaceManager() {
            return spaceManager;
        }

        public String getSpaceMember() {
            return spaceMember;
        }
    }
}
