package com.zaltaza.wisdom.network;

/**
 * Told by the token proxies when a call fails with a business error: the session is dropped and
 * the user signs in again.
 */
public interface ApiErrorListener {

    void logout();
}
