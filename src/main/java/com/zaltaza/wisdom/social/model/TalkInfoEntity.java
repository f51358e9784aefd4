package com.zaltaza.wisdom.social.model;

import java.util.List;

/**
 * A talk or space dynamic with its files, praise state and replies (getTalkAndDynamicListInfo,
 * getUserTalkInfo, getDynamicInfo). Space dynamics are keyed by spaceDynamicId, personal talks by
 * talkId. praiseCount and replyCount are numeric strings.
 */
public class TalkInfoEntity {

    private String talkId;
    private String spaceDynamicId;
    private String userName;
    private String userPhoto;
    private String content;
    private String createTime;
    private List<fileListEntity> fileList;
    private String isPraise;
    private String praiseCount;
    private String replyCount;
    private List<ReplyListEntity> replyList;

    public String getTalkId() {
        return talkId;
    }

    public String getSpaceDynamicId() {
        return spaceDynamicId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<fileListEntity> getFileList() {
        return fileList;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public List<ReplyListEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListEntity> replyList) {
        this.replyList = replyList;
    }

    /**
     * A file of the talk: an image (fileImg), or a video (fileVideo) with its cover in fileImg.
     */
    public static class fileListEntity {

        private String fileName;
        private String fileImg;
        private String fileVideo;

        public String getFileName() {
            return fileName;
        }

        public String getFileImg() {
            return fileImg;
        }

        public String getFileVideo() {
            return fileVideo;
        }
    }

    /**
     * A reply: who wrote it and the text.
     */
    public static class ReplyListEntity {

        private String replyUserName;
        private String replyContent;

        public String getReplyUserName() {
            return replyUserName;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
