package com.zaltaza.wisdom.message.model;

import java.util.List;

/**
 * A page of the message centre (message/getPageMessages): {rows: [...]}.
 */
public class NewMessageList {

    private List<NewMessage> rows;

    public List<NewMessage> getRows() {
        return rows;
    }
}
