package com.zaltaza.wisdom.mine.model;

/**
 * A student's remark set by the teacher, sent to appBinding/addRemarks as JSON {id, remark}.
 */
public class UserRemark {

    private int id;
    private String remark;

    public UserRemark(int id, String remark) {
        this.id = id;
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }
}
