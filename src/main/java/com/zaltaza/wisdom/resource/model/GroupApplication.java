package com.zaltaza.wisdom.resource.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A group of the home page's app centre: its name, how many apps it holds, and the apps.
 */
public class GroupApplication {

    private String name;

    private int size;

    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One app of the group. isUrlEncry 1 means the userId in its url is sent encrypted.
     */
    public static class ListBean {

        private int id;

        private String name;

        private String img;

        private String url;

        private int isUrlEncry;

        private List<CouseListBean> couseList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getIsUrlEncry() {
            return isUrlEncry;
        }

        public List<CouseListBean> getCouseList() {
            return couseList;
        }

        /**
         * A subject of the app (app id 2). Parcelable, because the list is passed to the subject
         * screen.
         */
        public static class CouseListBean implements Parcelable {

            private String courseName;

            private String url;

            private int isPay;

            public CouseListBean() {
            }

            protected CouseListBean(Parcel in) {
                courseName = in.readString();
                url = in.readString();
                isPay = in.readInt();
            }

            public static final Creator<CouseListBean> CREATOR = new Creator<CouseListBean>() {
                @Override
                public CouseListBean createFromParcel(Parcel in) {
                    return new CouseListBean(in);
                }

                @Override
                public CouseListBean[] newArray(int size) {
                    return new CouseListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(courseName);
                dest.writeString(url);
                dest.writeInt(isPay);
            }
        }
    }
}
