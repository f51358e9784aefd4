package com.zaltaza.wisdom.homework.model;

import java.util.List;

/**
 * One job of a homework task as a parent or the feedback screen sees it: its text, the answer
 * types allowed (comma-separated codes, "-1" none), the teacher's attachments and the pupil's
 * answers.
 */
public class JobListBean {

    private String id;

    private int orderNum;

    private String type;

    private String content;

    private List<TaskEntity> jobAccessoryList;

    private List<TaskEntity> stuAccessoryList;

    public String getId() {
        return id;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<TaskEntity> getJobAccessoryList() {
        return jobAccessoryList;
    }

    public List<TaskEntity> getStuAccessoryList() {
        return stuAccessoryList;
    }
}
