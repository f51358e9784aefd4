package com.zaltaza.wisdom.homework.model;

/**
 * EventBus message from the course pickers: "choose" means the course changed, so the class
 * lists clear their ticks.
 */
public class ChooseChangeEvent {

    private String msg;

    public ChooseChangeEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
