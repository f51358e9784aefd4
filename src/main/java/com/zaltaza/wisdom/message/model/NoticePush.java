package com.zaltaza.wisdom.message.model;

/**
 * Where a pushed or listed message leads (the JSON of NewMessage.extraMapJson and of a push's
 * "params"): a web page, a homework task and student, a parent class, or an announcement.
 */
public class NoticePush {

    private String url;
    private String taskId;
    private String studentId;
    private String trainId;
    private int adviceId;

    public String getUrl() {
        return url;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTrainId() {
        return trainId;
    }

    public int getAdviceId() {
        return adviceId;
    }
}
