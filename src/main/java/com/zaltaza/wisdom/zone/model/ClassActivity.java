package com.zaltaza.wisdom.zone.model;

import java.util.List;

/**
 * A page of a class space's activities (space/getNoticeList): {rows: [...]}.
 */
public class ClassActivity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One class activity. tag is not from the server: the list screen sets it to the row's index in its page.
     */
    public static class RowsBean {

        private String activityName;
        private String activityImg;
        private String activityCreateTime;
        private String activityEndTime;
        private String tag;

        public String getActivityName() {
            return activityName;
        }

        public String getActivityImg() {
            return activityImg;
        }

        public String getActivityCreateTime() {
            return activityCreateTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
