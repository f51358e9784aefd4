package com.zaltaza.wisdom.clock.model;

/**
 * What the server answers to a new activity (daka/activity/add): the link to share and its title.
 */
public class ShareEntity {

    private String shareTitle;

    private String redirectUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
