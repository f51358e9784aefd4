/*
 * A read-only holder of one dynamic: its id, title and content, the author's name and photo,
 * praise and reply counts, three speak_ fields and a list of attached files. It has getters only,
 * so once built it only carries values from the list response to the screens.
 */
package com.zaltaza.wisdom.zone.model;

import java.io.Serializable;
import java.util.List;

/**
 * One class space dynamic (an entry of space/getClassDynamicList). Serializable: the screens pass it
 * to ClassDynamicActivity as the "dynamicEntity" extra.
 */
public class ClassDynamicItem implements Serializable {

    private String spaceDynamicId;
    private String title;
    private String content;
    private String createTime;
    private String userName;
    private String userPhoto;
    private int praiseCount;
    private int replyCount;
    private String speak_content;
    private String speak_user_name;
    private String speak_user_photo;
    /**
     * The whole item, this list included, is written into the extra, so ClassDynamicFile must be
     * Serializable as well or writing the extra fails.
     */
    private List<ClassDynamicFile> files;

    public String getSpaceDynamicId() {
        return spaceDynamicId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getSpeak_content() {
        return speak_content;
    }

    public String getSpeak_user_name() {
        return speak_user_name;
    }

    public String getSpeak_user_photo() {
        return speak_user_photo;
    }

    public List<ClassDynamicFile> getFiles() {
        return files;
    }
}
