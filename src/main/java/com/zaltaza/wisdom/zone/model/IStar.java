package com.zaltaza.wisdom.zone.model;

/**
 * A class space's stars, paged (pageSize as text).
 */
public interface IStar {

    void getZoneStar(String userId, String token, String spaceId, int page, String pageSize);
}
