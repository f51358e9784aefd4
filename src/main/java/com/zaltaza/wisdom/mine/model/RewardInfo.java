package com.zaltaza.wisdom.mine.model;

/**
 * One reward in a user's archive (personApp/getUserRewardsInfo): when, what and why.
 */
public class RewardInfo {

    private String period;
    private String name;
    private String reason;

    public String getPeriod() {
        return period;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }
}
