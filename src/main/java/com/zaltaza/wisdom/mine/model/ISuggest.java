package com.zaltaza.wisdom.mine.model;

/**
 * Sends the user's feedback with a phone number to answer on.
 */
public interface ISuggest {

    void publishSuggest(String userId, String token, String content, String phoneNumber);
}
