package com.zaltaza.wisdom.resource.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * A course resource as the resource lists, searches and collections answer it, and the record of a
 * downloaded resource (greenDAO entity, table NEW_RESOURCE; the row id is the resource id). time,
 * downUrl and pdfPath are set when the file is downloaded. Parcelable, to go in an Intent.
 */
@Entity
public class NewResource implements Parcelable {

    @Id
    private Long id;

    private String name;

    private String resourceName;

    private String suffix;

    private String suffixType;

    private String link;

    private String pdfLink;

    private String pdflink;

    private String pdfPath;

    private String downUrl;

    private long time;

    private int isCollect;

    private int isProhibit;

    private int browseCount;

    private int collectCount;

    private int downloadCount;

    private String score;

    private String createTime;

    private String cover;

    private String appCover;

    private String gradeName;

    private String courseName;

    private String bookVersionName;

    private String channelName;

    private String attribute;

    /**
     * The textbook chapters of the resource; not stored.
     */
    @Transient
    private List<ChapterEntity> chapterResultList;

    @Generated(hash = 2000265395)
    public NewResource(Long id, String name, String resourceName, String suffix, String suffixType, String link, String pdfLink, String pdflink, String pdfPath, String downUrl, long time, int isCollect, int isProhibit, int browseCount, int collectCount, int downloadCount, String score, String createTime, String cover, String appCover, String gradeName, String courseName, String bookVersionName, String channelName, String attribute) {
        this.id = id;
        this.name = name;
        this.resourceName = resourceName;
        this.suffix = suffix;
        this.suffixType = suffixType;
        this.link = link;
        this.pdfLink = pdfLink;
        this.pdflink = pdflink;
        this.pdfPath = pdfPath;
        this.downUrl = downUrl;
        this.time = time;
        this.isCollect = isCollect;
        this.isProhibit = isProhibit;
        this.browseCount = browseCount;
        this.collectCount = collectCount;
        this.downloadCount = downloadCount;
        this.score = score;
        this.createTime = createTime;
        this.cover = cover;
        this.appCover = appCover;
        this.gradeName = gradeName;
        this.courseName = courseName;
        this.bookVersionName = bookVersionName;
        this.channelName = channelName;
        this.attribute = attribute;
    }

    @Generated(hash = 1025013894)
    public NewResource() {
    }

    @Keep
    protected NewResource(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        name = in.readString();
        resourceName = in.readString();
        suffix = in.readString();
        suffixType = in.readString();
        link = in.readString();
        pdfLink = in.readString();
        pdflink = in.readString();
        pdfPath = in.readString();
        downUrl = in.readString();
        time = in.readLong();
        isCollect = in.readInt();
        isProhibit = in.readInt();
        browseCount = in.readInt();
        collectCount = in.readInt();
        downloadCount = in.readInt();
        score = in.readString();
        createTime = in.readString();
        cover = in.readString();
        appCover = in.readString();
        gradeName = in.readString();
        courseName = in.readString();
        bookVersionName = in.readString();
        channelName = in.readString();
        attribute = in.readString();
        chapterResultList = in.createTypedArrayList(ChapterEntity.CREATOR);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffixType() {
        return this.suffixType;
    }

    public void setSuffixType(String suffixType) {
        this.suffixType = suffixType;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPdfLink() {
        return this.pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public String getPdflink() {
        return this.pdflink;
    }

    public void setPdflink(String pdflink) {
        this.pdflink = pdflink;
    }

    public String getPdfPath() {
        return this.pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getDownUrl() {
        return this.downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsProhibit() {
        return this.isProhibit;
    }

    public void setIsProhibit(int isProhibit) {
        this.isProhibit = isProhibit;
    }

    public int getBrowseCount() {
        return this.browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getCollectCount() {
        return this.collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getDownloadCount() {
        return this.downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAppCover() {
        return this.appCover;
    }

    public void setAppCover(String appCover) {
        this.appCover = appCover;
    }

    public String getGradeName() {
        return this.gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getBookVersionName() {
        return this.bookVersionName;
    }

    public void setBookVersionName(String bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAttribute() {
        return this.attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public List<ChapterEntity> getChapterResultList() {
        return chapterResultList;
    }

    public void setChapterResultList(List<ChapterEntity> chapterResultList) {
        this.chapterResultList = chapterResultList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(resourceName);
        dest.writeString(suffix);
        dest.writeString(suffixType);
        dest.writeString(link);
        dest.writeString(pdfLink);
        dest.writeString(pdflink);
        dest.writeString(pdfPath);
        dest.writeString(downUrl);
        dest.writeLong(time);
        dest.writeInt(isCollect);
        dest.writeInt(isProhibit);
        dest.writeInt(browseCount);
        dest.writeInt(collectCount);
        dest.writeInt(downloadCount);
        dest.writeString(score);
        dest.writeString(createTime);
        dest.writeString(cover);
        dest.writeString(appCover);
        dest.writeString(gradeName);
        dest.writeString(courseName);
        dest.writeString(bookVersionName);
        dest.writeString(channelName);
        dest.writeString(attribute);
        dest.writeTypedList(chapterResultList);
    }

    public static final Creator<NewResource> CREATOR = new Creator<NewResource>() {
        @Override
        public NewResource createFromParcel(Parcel in) {
            return new NewResource(in);
        }

        @Override
        public NewResource[] newArray(int size) {
            return new NewResource[size];
        }
    };
}
