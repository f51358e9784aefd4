package com.zaltaza.wisdom.zone.model;

/**
 * A class space's growth tree (space/getSpaceTreeList): its height in score.
 */
public class ZoneTree {

    private float score;

    public float getScore() {
        return score;
    }
}
