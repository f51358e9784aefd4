/*
 * Wraps one row of the detail list: itemType tells a multi-type adapter which layout to use, and
 * each constructor stores exactly one payload, leaving every other payload null. Nothing checks
 * that itemType and payload agree, so new ResourceDetailMulti(3, documentResource) gives a video
 * row whose getVideoResource() is null.
 */
package com.zaltaza.wisdom.resource.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaltaza.wisdom.application.model.AudioResource;
import com.zaltaza.wisdom.application.model.ImgResource;

/**
 * A row of the resource detail list: the body (1 document, 3 video, 4 audio, 5 image, 6 zip,
 * 10 other), 8 the intro, 7 a comment, 9 the "no comments" row.
 */
public class ResourceDetailMulti implements MultiItemEntity {

    private int itemType;

    private DocumentResource documentResource;

    private VideoResource videoResource;

    private AudioResource audioResource;

    private ImgResource imgResource;

    private ZipResource zipResource;

    private IntroResource introResource;

    private ResourceComment resourceComment;

    /**
     * For rows without a payload, such as 9, the no-comments row; every payload getter then
     * returns null.
     */
    public ResourceDetailMulti(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The overloads differ only in the payload type, so a bare null as the second argument does
     * not compile as ambiguous; cast it or use the one-argument constructor.
     */
    public ResourceDetailMulti(int itemType, DocumentResource documentResource) {
        this.itemType = itemType;
        this.documentResource = documentResource;
    }

    public ResourceDetailMulti(int itemType, VideoResource videoResource) {
        this.itemType = itemType;
        this.videoResource = videoResource;
    }

    public ResourceDetailMulti(int itemType, AudioResource audioResource) {
        this.itemType = itemType;
        this.audioResource = audioResource;
    }

    public ResourceDetailMulti(int itemType, ImgResource imgResource) {
        this.itemType = itemType;
        this.imgResource = imgResource;
    }

    public ResourceDetailMulti(int itemType, ZipResource zipResource) {
        this.itemType = itemType;
        this.zipResource = zipResource;
    }

    public ResourceDetailMulti(int itemType, IntroResource introResource) {
        this.itemType = itemType;
        this.introResource = introResource;
    }

    /**
     * Type 7 rows wrap one ResourceComment each.
     */
    public ResourceDetailMulti(int itemType, ResourceComment resourceComment) {
        this.itemType = itemType;
        this.resourceComment = resourceComment;
    }

    /**
     * Read by the adapter to choose the row's layout; it is the value given to the constructor and
     * never changes.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public DocumentResource getDocumentResource() {
        return documentResource;
    }

    public VideoResource getVideoResource() {
        return videoResource;
    }

    public AudioResource getAudioResource() {
        return audioResource;
    }

    public ImgResource getImgResource() {
        return imgResource;
    }

    public ZipResource getZipResource() {
        return zipResource;
    }

    public IntroResource getIntroResource() {
        return introResource;
    }

    /**
     * The only setter, so an intro row can be created first and given its IntroResource later.
     */
    public void setIntroResource(IntroResource introResource) {
        this.introResource = introResource;
    }

    public ResourceComment getResourceComment() {
        return resourceComment;
    }
}
