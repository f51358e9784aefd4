package com.zaltaza.wisdom.application.event;

/**
 * Posted on the EventBus by the transfer list to its upload tab: the edit mode to take ("edit",
 * "cancel", "allPick" or "delete").
 */
public class UploadStateEvent {

    private String mode;

    public UploadStateEvent(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
