/*
 * Carries the publish screen's starting data across an Intent. The public constructor builds it,
 * writeToParcel flattens type, paths and text in that order, and CREATOR rebuilds it through the
 * Parcel constructor, which has to read in the same order. The getters only return the fields, and
 * nothing in the class changes them after construction.
 */
package com.zaltaza.wisdom.social.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * What the publish screen starts with: type 0 for images or 1 for a video, the local file paths,
 * and the text. Parcelable, because it goes to PublishTalkActivity in an Intent.
 */
public class PublishTalkEntity implements Parcelable {

    private int type;
    private ArrayList<String> pathList;
    private String content;

    public PublishTalkEntity(int type, ArrayList<String> pathList, String content) {
        this.type = type;
        this.pathList = pathList;
        this.content = content;
    }

    /**
     * Reads an int, a string list and a string in exactly the order writeToParcel writes them;
     * reordering either side would shift every later value.
     */
    protected PublishTalkEntity(Parcel in) {
        type = in.readInt();
        pathList = in.createStringArrayList();
        content = in.readString();
    }

    public static final Creator<PublishTalkEntity> CREATOR = new Creator<PublishTalkEntity>() {
        @Override
        public PublishTalkEntity createFromParcel(Parcel in) {
            return new PublishTalkEntity(in);
        }

        @Override
        public PublishTalkEntity[] newArray(int size) {
            return new PublishTalkEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeStringList(pathList);
        dest.writeString(content);
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public String getContent() {
        return content;
    }
}
