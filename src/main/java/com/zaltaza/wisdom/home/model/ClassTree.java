package com.zaltaza.wisdom.home.model;

/**
 * A class's space and its growth tree height (space/getSpaceTreeList).
 */
public class ClassTree {

    private String spaceId;
    private float score;

    public String getSpaceId() {
        return spaceId;
    }

    public float getScore() {
        return score;
    }
}
