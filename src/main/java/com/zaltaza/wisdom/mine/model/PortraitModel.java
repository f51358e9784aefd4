package com.zaltaza.wisdom.mine.model;

/**
 * The user's new portrait after an upload (personApp/updUserPhoto): its URL.
 */
public class PortraitModel {

    private String photo;

    public String getPhoto() {
        return photo;
    }
}
