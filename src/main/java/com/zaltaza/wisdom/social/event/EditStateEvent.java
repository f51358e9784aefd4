package com.zaltaza.wisdom.social.event;

/**
 * Posted by the follow screen's edit button: editing turns the common-follow list into a selectable
 * list for unfollowing.
 */
public class EditStateEvent {

    private boolean editing;

    public EditStateEvent(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }
}
