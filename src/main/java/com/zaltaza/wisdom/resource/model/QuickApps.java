package com.zaltaza.wisdom.resource.model;

import com.zaltaza.wisdom.application.model.CouseListBean;

import java.util.List;

/**
 * A quick-entry app of the home page and the app centre. appType is where it comes from,
 * titleBar whether the web page gets a title bar, isUrlEncry 1 whether the userId in url is sent
 * encrypted; couseList holds the subjects of the academic report app.
 */
public class QuickApps {

    private int id;

    private String name;

    private String img;

    private String url;

    private int appType;

    private int titleBar;

    private int isUrlEncry;

    private List<CouseListBean> couseList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getAppType() {
        return appType;
    }

    public int getTitleBar() {
        return titleBar;
    }

    public int getIsUrlEncry() {
        return isUrlEncry;
    }

    public List<CouseListBean> getCouseList() {
        return couseList;
    }
}
