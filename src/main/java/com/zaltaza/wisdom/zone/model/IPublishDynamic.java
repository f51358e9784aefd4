package com.zaltaza.wisdom.zone.model;

/**
 * Publishes a dynamic in a class space.
 */
public interface IPublishDynamic {

    void publishDynamic(String userId, String token, String spaceId, int dType, String activityId,
                        String title, String content, String accessory);
}
