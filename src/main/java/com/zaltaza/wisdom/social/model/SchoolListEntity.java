/*
 * Holds the schools of the school-space screen. Only the nested bean is Parcelable; the outer list
 * holder is not, so only single schools or lists of beans can be put in an Intent.
 */
package com.zaltaza.wisdom.social.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The schools of the school-space list (getSpaceTypeList with spaceType "5").
 */
public class SchoolListEntity {

    private List<BaseSchoolListBean> baseSchoolList;

    public List<BaseSchoolListBean> getBaseSchoolList() {
        return baseSchoolList;
    }

    /**
     * One school; portalId opens its portal. Parcelable, because the list goes to the school search
     * screen in an Intent.
     */
    public static class BaseSchoolListBean implements Parcelable {

        private String orgId;
        private String name;
        private String logo;
        private String portalId;

        /**
         * Leaves all four fields null, so each getter returns null until the fields are assigned.
         */
        public BaseSchoolListBean() {
        }

        /**
         * Reads orgId, name, logo and portalId, the order writeToParcel uses. Because all four are
         * strings, a swapped pair would not fail; it would quietly mix the values.
         */
        protected BaseSchoolListBean(Parcel in) {
            orgId = in.readString();
            name = in.readString();
            logo = in.readString();
            portalId = in.readString();
        }

        public static final Creator<BaseSchoolListBean> CREATOR = new Creator<BaseSchoolListBean>() {
            @Override
            public BaseSchoolListBean createFromParcel(Parcel in) {
                return new BaseSchoolListBean(in);
            }

            @Override
            public BaseSchoolListBean[] newArray(int size) {
                return new BaseSchoolListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orgId);
            dest.writeString(name);
            dest.writeString(logo);
            dest.writeString(portalId);
        }

        public String getOrgId() {
            return orgId;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getPortalId() {
            return portalId;
        }
    }
}
