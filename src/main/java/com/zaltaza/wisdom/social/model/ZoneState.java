package com.zaltaza.wisdom.social.model;

/**
 * The result of joining or leaving a circle (addOrExitCircle): state "0"/"2" under review, "1"
 * done, "3" the circle has no role settings, "4" the user's role may not join.
 */
public class ZoneState {

    private String state;

    public String getState() {
        return state;
    }
}
