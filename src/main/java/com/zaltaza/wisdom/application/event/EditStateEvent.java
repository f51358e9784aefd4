package com.zaltaza.wisdom.application.event;

/**
 * Posted on the EventBus by the transfer list to its download tab: the edit state to take
 * ("edit", "cancel", "allPick" or "delete").
 */
public class EditStateEvent {

    private String state;

    public EditStateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
