/*
 * Models a school's portal page: one carousel list and five entry lists. All five entry lists use
 * the same PortalEntity type, so one row type can show any category. Only PortalEntity is
 * Parcelable: writeToParcel flattens it as seven strings and CREATOR rebuilds it. Unlike a
 * carousel entry, a PortalEntity can have its title, content and creation date replaced later
 * through its setters.
 */
package com.zaltaza.wisdom.social.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A school's portal page (getSchoolPortalInfo): the carousel and five lists of entries.
 */
public class SchoolPortal {

    /**
     * Carousel pictures use their own type, which is not Parcelable, so they cannot be put in an
     * Intent as they are, unlike PortalEntity.
     */
    private List<CarouselImgListEntity> carouselImgList;
    /**
     * Nothing in this class assigns the five category lists, so a list that was never filled reads
     * as null, not as an empty list.
     */
    private List<PortalEntity> schoolNoticeList;
    private List<PortalEntity> educationAndNewsList;
    private List<PortalEntity> teachingAndResearchList;
    private List<PortalEntity> campusMienList;
    private List<PortalEntity> educationList;

    public List<CarouselImgListEntity> getCarouselImgList() {
        return carouselImgList;
    }

    public List<PortalEntity> getSchoolNoticeList() {
        return schoolNoticeList;
    }

    public List<PortalEntity> getEducationAndNewsList() {
        return educationAndNewsList;
    }

    public List<PortalEntity> getTeachingAndResearchList() {
        return teachingAndResearchList;
    }

    public List<PortalEntity> getCampusMienList() {
        return campusMienList;
    }

    public List<PortalEntity> getEducationList() {
        return educationList;
    }

    /**
     * A carousel picture; showType "0" opens uri as a web page, any other the content.
     */
    public static class CarouselImgListEntity {

        /**
         * These fields have no setters and no Parcel support, so they are read-only once the
         * object exists.
         */
        private String title;
        private String photo;
        private String content;
        private String showType;
        private String uri;
        private String createDate;

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getContent() {
            return content;
        }

        public String getShowType() {
            return showType;
        }

        public String getUri() {
            return uri;
        }

        public String getCreateDate() {
            return createDate;
        }
    }

    /**
     * A portal entry; showType "0" opens uri as a web page, any other shows content (HTML).
     * Parcelable, because it goes to PortalDetailActivity in an Intent.
     */
    public static class PortalEntity implements Parcelable {

        private String title;
        private String briefCont;
        private String content;
        private String photo;
        private String showType;
        private String uri;
        private String createDate;

        /**
         * Leaves all seven fields null; of them, only title, content and createDate have setters.
         */
        public PortalEntity() {
        }

        /**
         * Reads title, briefCont, content, photo, showType, uri and createDate, the order
         * writeToParcel writes them. All seven are strings, so a mismatched order would mix values
         * without raising any error.
         */
        protected PortalEntity(Parcel in) {
            title = in.readString();
            briefCont = in.readString();
            content = in.readString();
            photo = in.readString();
            showType = in.readString();
            uri = in.readString();
            createDate = in.readString();
        }

        public static final Creator<PortalEntity> CREATOR = new Creator<PortalEntity>() {
            @Override
            public PortalEntity createFromParcel(Parcel in) {
                return new PortalEntity(in);
            }

            @Override
            public PortalEntity[] newArray(int size) {
                return new PortalEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(briefCont);
            dest.writeString(content);
            dest.writeString(photo);
            dest.writeString(showType);
            dest.writeString(uri);
            dest.writeString(createDate);
        }

        public String getTitle() {
            return title;
        }

        /**
         * Within this class, briefCont, photo, showType and uri are assigned only by the Parcel
         * constructor; title, content and createDate also have setters.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getBriefCont() {
            return briefCont;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhoto() {
            return photo;
        }

        public String getShowType() {
            return showType;
        }

        public String getUri() {
            return uri;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
