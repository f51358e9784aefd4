/*
 * Wraps one list row for a multi-type adapter: getItemType tells the adapter which layout to use.
 * Only the payload field that matches the constructor used is set; the others stay null.
 */
package com.zaltaza.wisdom.resource.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the recommendation list: 1 the header, 2 a group title, 3 a resource.
 */
public class HomeResRecommendMulti implements MultiItemEntity {

    private int itemType;

    private ResRecommendHeader recommendHeader;

    private String resourceSection;

    private NewResource resourceRecommend;

    public HomeResRecommendMulti(int itemType, ResRecommendHeader recommendHeader) {
        this.itemType = itemType;
        this.recommendHeader = recommendHeader;
    }

    /**
     * The constructors differ only in the type of their second argument, so passing a bare null
     * does not compile; a cast picks the constructor.
     */
    public HomeResRecommendMulti(int itemType, String resourceSection) {
        this.itemType = itemType;
        this.resourceSection = resourceSection;
    }

    public HomeResRecommendMulti(int itemType, NewResource resourceRecommend) {
        this.itemType = itemType;
        this.resourceRecommend = resourceRecommend;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getResourceSection() {
        return resourceSection;
    }

    public NewResource getResourceRecommend() {
        return resourceRecommend;
    }
}
