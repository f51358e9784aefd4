package com.zaltaza.wisdom.clock.model;

/**
 * A punch's praise state after a praise toggle (daka/dynamic/dynamicPraise): whether the user now
 * praises it (1) or not (0), and the names of those who do.
 */
public class PunchPraise {

    private int ownPraise;

    private String praisePersonStr;

    public int getOwnPraise() {
        return ownPraise;
    }

    public String getPraisePersonStr() {
        return praisePersonStr;
    }
}
