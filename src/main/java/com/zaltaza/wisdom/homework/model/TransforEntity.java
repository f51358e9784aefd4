package com.zaltaza.wisdom.homework.model;

/**
 * A transcoded audio or video attachment (zy/accessory/vedioTransfer): its playable link and its
 * cover image.
 */
public class TransforEntity {

    private String accessoryUrl;

    private String coverImg;

    public String getAccessoryUrl() {
        return accessoryUrl;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
