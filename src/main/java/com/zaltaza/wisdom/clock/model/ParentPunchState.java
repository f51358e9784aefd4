package com.zaltaza.wisdom.clock.model;

/**
 * Whether the child may still punch in today (daka/dynamic/getTodayDynamicData): isCan 0 means
 * yes.
 */
public class ParentPunchState {

    private int isCan;

    public int getIsCan() {
        return isCan;
    }
}
