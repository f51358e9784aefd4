package com.zaltaza.wisdom.application.model;

import com.zaltaza.wisdom.resource.model.QuickApps;

import java.util.List;

/**
 * The apps of one app centre tab.
 */
public class NewAppEntity {

    private List<QuickApps> list;

    public List<QuickApps> getList() {
        return list;
    }

    public void setList(List<QuickApps> list) {
        this.list = list;
    }
}
