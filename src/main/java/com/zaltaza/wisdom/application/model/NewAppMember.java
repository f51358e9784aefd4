package com.zaltaza.wisdom.application.model;

import com.zaltaza.wisdom.resource.model.QuickApps;

import java.util.List;

/**
 * A group of apps under one tag of the app centre.
 */
public class NewAppMember {

    private String groupName;
    private List<QuickApps> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<QuickApps> getList() {
        return list;
    }

    public void setList(List<QuickApps> list) {
        this.list = list;
    }
}
