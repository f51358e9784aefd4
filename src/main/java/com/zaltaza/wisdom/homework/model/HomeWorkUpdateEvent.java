package com.zaltaza.wisdom.homework.model;

/**
 * EventBus message: a homework was saved or released, so the homework lists reload.
 */
public class HomeWorkUpdateEvent {
}
