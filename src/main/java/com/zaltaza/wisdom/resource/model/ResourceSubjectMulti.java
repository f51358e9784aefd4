/*
 * Wraps one row of the resource home list with its itemType and one payload; each constructor
 * fills only its own payload, so the other two getters return null.
 */
package com.zaltaza.wisdom.resource.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the resource home list: 4 a subject header, 1 / 2 a resource, 3 a subject banner.
 */
public class ResourceSubjectMulti implements MultiItemEntity {

    private int itemType;

    private ResourceSection subjectSection;

    private HomeResourceSubject.ResourceInfoBean resourceInfo;

    private HomeResourceSubject resourceSubject;

    /**
     * itemType is stored as given; the constructor chosen must match it, since nothing checks the
     * pair.
     */
    public ResourceSubjectMulti(int itemType, ResourceSection subjectSection) {
        this.itemType = itemType;
        this.subjectSection = subjectSection;
    }

    public ResourceSubjectMulti(int itemType, HomeResourceSubject.ResourceInfoBean resourceInfo) {
        this.itemType = itemType;
        this.resourceInfo = resourceInfo;
    }

    public ResourceSubjectMulti(int itemType, HomeResourceSubject resourceSubject) {
        this.itemType = itemType;
        this.resourceSubject = resourceSubject;
    }

    /**
     * Fixed at construction; a multi-type adapter reads it to pick the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public ResourceSection getSubjectSection() {
        return subjectSection;
    }

    public HomeResourceSubject.ResourceInfoBean getResourceInfo() {
        return resourceInfo;
    }

    public HomeResourceSubject getResourceSubject() {
        return resourceSubject;
    }
}
