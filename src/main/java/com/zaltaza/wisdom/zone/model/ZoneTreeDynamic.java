package com.zaltaza.wisdom.zone.model;

import java.util.List;

/**
 * A page of a class tree's growth entries (space/getGrowthList), grouped by day:
 * {list: [{chineseDate, list: [{name, title, score, min}]}]}.
 */
public class ZoneTreeDynamic {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * One day: its date as shown and its entries.
     */
    public static class ListBeanX {

        private String chineseDate;
        private List<ListBean> list;

        public String getChineseDate() {
            return chineseDate;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One growth entry: who, what, how much the tree grew, and the time (min, "HH:mm...").
         */
        public static class ListBean {

            private String name;
            private String title;
            private String score;
            private String min;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getScore() {
                return score;
            }

            public String getMin() {
                return min;
            }
        }
    }
}
