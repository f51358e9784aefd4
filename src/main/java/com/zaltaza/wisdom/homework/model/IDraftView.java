package com.zaltaza.wisdom.homework.model;

/**
 * What the homework drafting screens ask of their presenter: save a new task (as draft or
 * release), update a saved one, or update it with a type.
 */
public interface IDraftView {

    void commitUpdateTask(String id, String userId, int courseId, String title, int attachmentId, String content, String taskJson);

    void commitUpdateHomeWork(String id, String userId, int courseId, String title, int attachmentId, String content);

    void saveHomeWork(String userId, String courseId, String title, String content, String beginDate, String endDate, String taskJson, String multimedia, String type);
}
