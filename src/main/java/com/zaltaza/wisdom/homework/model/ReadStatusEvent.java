package com.zaltaza.wisdom.homework.model;

/**
 * EventBus message: the notice at position in the message list now has this read status.
 */
public class ReadStatusEvent {

    private int position;

    private int readStatus;

    public ReadStatusEvent(int position, int readStatus) {
        this.position = position;
        this.readStatus = readStatus;
    }

    public int getPosition() {
        return position;
    }

    public int getReadStatus() {
        return readStatus;
    }
}
