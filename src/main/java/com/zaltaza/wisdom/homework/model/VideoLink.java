package com.zaltaza.wisdom.homework.model;

/**
 * The playable link of an uploaded media file (zy/download/uuidToMidiaLink).
 */
public class VideoLink {

    private String mediaSourceUrl;

    public String getMediaSourceUrl() {
        return mediaSourceUrl;
    }
}
