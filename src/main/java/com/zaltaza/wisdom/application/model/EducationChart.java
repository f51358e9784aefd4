package com.zaltaza.wisdom.application.model;

/**
 * One chart image of the education statistics page, given as a drawable resource.
 */
public class EducationChart {

    private int res;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
