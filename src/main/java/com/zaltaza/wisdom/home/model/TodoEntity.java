package com.zaltaza.wisdom.home.model;

import java.util.List;

/**
 * A page of the teacher's OA to-do items (message/getOATodo): {rows: [{title, sendTime, appUrl}]}.
 */
public class TodoEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One to-do item; appUrl is the web page that handles it.
     */
    public static class RowsBean {

        private String title;
        private String sendTime;
        private String appUrl;

        public String getTitle() {
            return title;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
