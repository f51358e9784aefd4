/*
 * Carries the grouped tab as two levels of lists. The outer list holds ListBeanX groups, and each
 * group holds its name, a count and its own list of QuickApps. Both lists stay null until set.
 */
package com.zaltaza.wisdom.application.model;

import com.zaltaza.wisdom.resource.model.QuickApps;

import java.util.List;

/**
 * The "education management" tab of the app centre: groups of apps, each with its count.
 */
public class TeachingManage {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * One group of apps.
     */
    public static class ListBeanX {

        private String groupName;
        /**
         * Set independently of the group's list. Nothing here ties the count to the list's size.
         */
        private int count;
        private List<QuickApps> list;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<QuickApps> getList() {
            return list;
        }

        public void setList(List<QuickApps> list) {
            this.list = list;
        }
    }
}
