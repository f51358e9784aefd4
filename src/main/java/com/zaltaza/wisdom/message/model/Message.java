package com.zaltaza.wisdom.message.model;

/**
 * One OA notice or to-do of the user (angecyTask/queryAngecyTaskByApp): the system it comes from
 * (sysid, sysName), its subject and time. sysid picks the app whose page handles it.
 */
public class Message {

    private int sysid;
    private String sysName;
    private String subject;
    private String createTime;

    public int getSysid() {
        return sysid;
    }

    public String getSysName() {
        return sysName;
    }

    public String getSubject() {
        return subject;
    }

    public String getCreateTime() {
        return createTime;
    }
}
