package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.Topic;
import com.zaltaza.wisdom.social.model.ZoneState;

import java.util.List;

/**
 * Circles: the user's circles, the hot circles, the hot posts, and joining a circle. Two screens
 * take these with different names: MyZoneActivity (getXSuccess/getXFail) and ZoneFragment
 * (showJoinedZones, showRecommendedZones, onTopicLoaded, onZoneStateUpdated and their failures).
 * MyZonePresenter reports through the show* names; each passes by default to both screens' names,
 * and a screen implements only its own (the others stay no-ops).
 */
public interface MyZoneView extends BaseView {

    default void showZoneInfo(List<MyZone> zones) {
        getZoneInfoSuccess(zones);
        showJoinedZones(zones);
    }

    default void showMessage(String msg) {
        getZoneInfoFail(msg);
        onHotZoneRequestFailed(msg);
    }

    default void showHotZoneInfo(List<MyZone> zones) {
        getHotZoneInfoSuccess(zones);
        showRecommendedZones(zones);
    }

    default void showHotZoneError(String msg) {
        getHotZoneInfoFail(msg);
        onRecommendZoneFailed(msg);
    }

    default void showHotTopic(Topic topic) {
        getHotTopicSuccess(topic);
        onTopicLoaded(topic);
    }

    default void showHotTopicError(String msg) {
        getHotTopicFail(msg);
        onTopicFailed(msg);
    }

    default void showZoneState(ZoneState zoneState) {
        getZoneStateSuccess(zoneState);
        onZoneStateUpdated(zoneState);
    }

    default void showZoneStateError(String msg) {
        getZoneStateFail(msg);
        onTopicSaveFailed(msg);
    }

    // MyZoneActivity's names

    default void getZoneInfoSuccess(List<MyZone> list) {
    }

    default void getZoneInfoFail(String errorCode) {
    }

    default void getHotZoneInfoSuccess(List<MyZone> list) {
    }

    default void getHotZoneInfoFail(String e) {
    }

    default void getHotTopicSuccess(Topic data) {
    }

    default void getHotTopicFail(String e) {
    }

    default void getZoneStateSuccess(ZoneState zoneState) {
    }

    default void getZoneStateFail(String s) {
    }

    // ZoneFragment's names

    default void showJoinedZones(List<MyZone> joinedZones) {
    }

    default void onHotZoneRequestFailed(String msg) {
    }

    default void showRecommendedZones(List<MyZone> allZones) {
    }

    default void onRecommendZoneFailed(String msg) {
    }

    default void onTopicLoaded(Topic topicList) {
    }

    default void onTopicFailed(String msg) {
    }

    default void onZoneStateUpdated(ZoneState zoneState) {
    }

    default void onTopicSaveFailed(String msg) {
    }
}
