package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.ZoneMember;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.Topic;
import com.zaltaza.wisdom.social.model.ZoneState;

/**
 * A circle's detail page: the circle, its members, its hot post, its posts (paged) and joining or
 * leaving it. The presenter reports through the show* names below the screen's callbacks; the
 * defaults pass them to the callbacks the screen implements.
 */
public interface ZoneDetailView extends BaseView {

    void showZoneDetail(MyZone zone);

    void showZoneDetailError(String message);

    void showZoneMembers(ZoneMember member);

    void showZoneMembersError(String message);

    void showTopics(Topic.RowsEntity rowsEntity);

    void showTopicsError(String message);

    void showTopicList(Topic topic);

    void showTopicsLoadMoreError(String message);

    void updateFollowState(ZoneState state);

    void showMessage(String message);

    default void showZoneMember(ZoneMember member) {
        showZoneMembers(member);
    }

    default void showZoneHotTopic(Topic.RowsEntity rowsEntity) {
        showTopics(rowsEntity);
    }

    default void showZoneHotTopicError(String message) {
        showTopicsError(message);
    }

    default void showZoneTopic(Topic topic) {
        showTopicList(topic);
    }

    default void showZoneTopicError(String message) {
        showTopicsLoadMoreError(message);
    }

    default void showZoneState(ZoneState state) {
        updateFollowState(state);
    }

    default void showZoneStateError(String message) {
        showMessage(message);
    }
}
