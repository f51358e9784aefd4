package com.zaltaza.wisdom.mine.model;

/**
 * EventBus event: the user bound this phone number.
 */
public class PhoneEvent {

    private String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
