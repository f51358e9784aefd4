package com.zaltaza.wisdom.clock.model;

import java.util.List;

/**
 * One day's punch ranking of an activity (daka/statis/getDakaRanking): the counts, the children
 * who punched in (with the time, epoch milliseconds) and those who did not.
 */
public class TeacherActivityManageModel {

    private RecordInfoBean record_info;

    private List<RankYesListBean> rank_yes_list;

    private List<RankNoListBean> rank_no_list;

    public RecordInfoBean getRecord_info() {
        return record_info;
    }

    public List<RankYesListBean> getRank_yes_list() {
        return rank_yes_list;
    }

    public List<RankNoListBean> getRank_no_list() {
        return rank_no_list;
    }

    /**
     * How many children should punch in, did, and did not.
     */
    public static class RecordInfoBean {

        private int countNum;

        private int realNum;

        private int notNum;

        public int getCountNum() {
            return countNum;
        }

        public int getRealNum() {
            return realNum;
        }

        public int getNotNum() {
            return notNum;
        }
    }

    /**
     * A child who punched in, and when.
     */
    public static class RankYesListBean {

        private String name;

        private String photo;

        private long updateTime;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * A child who did not punch in; blackStatus is "黑名单" when the child is blacklisted.
     */
    public static class RankNoListBean {

        private String name;

        private String photo;

        private String blackStatus;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getBlackStatus() {
            return blackStatus;
        }
    }
}
