package com.zaltaza.wisdom.social.model;

/**
 * Posted when the user joins or leaves a circle, so the circle lists reload; flag is the circle id
 * or "state".
 */
public class ZoneStateEvent {

    private String flag;

    public ZoneStateEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
