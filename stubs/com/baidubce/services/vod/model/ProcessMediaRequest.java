/*
 * Carries a media id plus the title, description, source extension and preset group name for a
 * processing call; each field has a getter, a setter and a chaining with-method.
 */
package com.baidubce.services.vod.model;

import com.baidubce.model.AbstractBceRequest;

/**
 * Stand-in for the Baidu VOD Android SDK (not served by any registry): only what this app calls.
 */
public class ProcessMediaRequest extends AbstractBceRequest {

    private String mediaId;
    private String title;
    private String description;
    private String sourceExtension;
    private String transcodingPresetGroupName;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public ProcessMediaRequest withMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ProcessMediaRequest withTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ProcessMediaRequest withDescription(String description) {
        this.description = description;
        return this;
    }

    public String getSourceExtension() {
        return sourceExtension;
    }

    public void setSourceExtension(String sourceExtension) {
        this.sourceExtension = sourceExtension;
    }

    public ProcessMediaRequest withSourceExtension(String sourceExtension) {
        this.sourceExtension = sourceExtension;
        return this;
    }

    public String getTranscodingPresetGroupName() {
        return transcodingPresetGroupName;
    }

    public void setTranscodingPresetGroupName(String transcodingPresetGroupName) {
        this.transcodingPresetGroupName = transcodingPresetGroupName;
    }

    public ProcessMediaRequest withTranscodingPresetGroupName(String transcodingPresetGroupName) {
        this.transcodingPresetGroupName = transcodingPresetGroupName;
        return this;
    }
}
