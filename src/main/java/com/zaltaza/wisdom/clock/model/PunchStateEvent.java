package com.zaltaza.wisdom.clock.model;

/**
 * EventBus message: a parent's punch was deleted, so today's punch state is to be asked again.
 */
public class PunchStateEvent {
}
