package com.zaltaza.wisdom.clock.model;

/**
 * An uploaded object's key and the link to it (daka/download/batchUuidToImgLink).
 */
public class UUidLinkEntity {

    private String uuid;

    private String link;

    public String getUuid() {
        return uuid;
    }

    public String getLink() {
        return link;
    }
}
