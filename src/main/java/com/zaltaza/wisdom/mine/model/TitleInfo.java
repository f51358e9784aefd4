package com.zaltaza.wisdom.mine.model;

/**
 * One title (qualification) in a teacher's archive (personApp/getUserTitleInfo): its name, the
 * picture of its certificate and its date.
 */
public class TitleInfo {

    private String titleInfoName;
    private String titleInfoPath;
    private String titleInfoPeriod;

    public String getTitleInfoName() {
        return titleInfoName;
    }

    public String getTitleInfoPath() {
        return titleInfoPath;
    }

    public String getTitleInfoPeriod() {
        return titleInfoPeriod;
    }
}
