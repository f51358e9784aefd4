package com.zaltaza.wisdom.zone.model;

/**
 * The class tree: its height, its growth feed (paged, pageSize as text) and its growth on a date.
 */
public interface IZoneTree {

    void getZoneTree(String userId, String token, String orgId, String orgType);

    void getZoneTreeDynamic(String userId, String token, int page, String pageSize, String spaceId);

    void getZonetTreeIncrease(String userId, String token, String spaceId, String orgType, String date);
}
