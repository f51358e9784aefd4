package com.zaltaza.wisdom.homework.model;

/**
 * EventBus message: a push notification was opened, so the message lists reload.
 */
public class NotificationEvent {
}
