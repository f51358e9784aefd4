package com.zaltaza.wisdom.clock.model;

/**
 * One part of a punch: type 1 text, 2 image, 3 audio, 4 video. content is the text or the link to
 * the uploaded file, yunKey the file's object key (empty for text). A punch is published as a JSON
 * array of these.
 */
public class DynamicAccessoryBean {

    private int type;

    private String content;

    private String yunKey;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setYunKey(String yunKey) {
        this.yunKey = yunKey;
    }
}
