package com.zaltaza.wisdom.clock.model;

/**
 * EventBus message: a punch was published, so punch feeds may reload.
 */
public class PunchDynamicUpdateEvent {
}
