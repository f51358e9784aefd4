package com.zaltaza.wisdom.application.event;

/**
 * Posted on the EventBus by a transfer tab back to the transfer list when it leaves edit mode by
 * itself (after deleting records).
 */
public class EditStateMessage {

    private String state;

    public EditStateMessage(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
