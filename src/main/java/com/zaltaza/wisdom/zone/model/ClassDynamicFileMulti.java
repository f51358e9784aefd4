/*
 * Wraps either a ClassDynamicFile or a HomeWorkLoading entry as a MultiItemEntity, together with a
 * grid span size, so one adapter can mix image, video, audio and loading rows. The constructor
 * chosen decides which payload is filled, and the other payload stays null.
 */
package com.zaltaza.wisdom.zone.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaltaza.wisdom.homework.model.HomeWorkLoading;

public class ClassDynamicFileMulti implements MultiItemEntity {

    public static final int TYPE_IMG = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_LOADING = 4;
    public static final int SPAN_IMG = 1;
    /**
     * SPAN_IMG and SPAN_OTHER are span values meant to pair with the image and non-image types.
     * The constructors accept any int, though.
     */
    public static final int SPAN_OTHER = 3;

    private int itemType;
    private int spanSize;
    private ClassDynamicFile dynamicFile;

    private HomeWorkLoading loadingEntity;

    /**
     * Leaves loadingEntity null, so getLoadingEntity returns null for file items.
     */
    public ClassDynamicFileMulti(int itemType, int spanSize, ClassDynamicFile dynamicFile) {
        this.spanSize = spanSize;
        this.itemType = itemType;
        this.dynamicFile = dynamicFile;
    }

    /**
     * Leaves dynamicFile null; no setter exists for it, so a loading item never gains a file
     * payload.
     */
    public ClassDynamicFileMulti(int itemType, int spanSize,HomeWorkLoading loadingEntity) {
        this.spanSize = spanSize;
        this.itemType = itemType;
        this.loadingEntity = loadingEntity;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public ClassDynamicFile getDynamicFile() {
        return dynamicFile;
    }

    public HomeWorkLoading getLoadingEntity() {
        return loadingEntity;
    }

    public void setLoadingEntity(HomeWorkLoading loadingEntity) {
        this.loadingEntity = loadingEntity;
    }
}
