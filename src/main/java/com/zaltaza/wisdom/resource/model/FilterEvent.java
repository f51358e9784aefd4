package com.zaltaza.wisdom.resource.model;

/**
 * EventBus event: the grade / course filter (SharedPreferences gradeId, gradeName, courseId,
 * courseName) changed, or the collection changed.
 */
public class FilterEvent {
}
