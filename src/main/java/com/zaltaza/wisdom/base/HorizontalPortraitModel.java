package com.zaltaza.wisdom.base;

/**
 * One portrait in a horizontal row of member portraits: the picture address and the user's id.
 */
public class HorizontalPortraitModel {

    private String portrait;
    private String userId;

    public HorizontalPortraitModel(String portrait, String userId) {
        this.portrait = portrait;
        this.userId = userId;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
