package com.zaltaza.wisdom.clock.model;

import java.util.List;

/**
 * An activity's punch record over its whole run (daka/statis/getAllDayRecord): the period
 * counted and, per day, how many punched in of how many.
 */
public class TeacherActivityManageAllModel {

    private long beginTime;

    private long endTime;

    private List<RecordDayListBean> recordDayList;

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<RecordDayListBean> getRecordDayList() {
        return recordDayList;
    }

    /**
     * One day (epoch milliseconds): shouldNum punched in of allNum.
     */
    public static class RecordDayListBean {

        private int allNum;

        private int shouldNum;

        private long updateTime;

        public int getAllNum() {
            return allNum;
        }

        public int getShouldNum() {
            return shouldNum;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
