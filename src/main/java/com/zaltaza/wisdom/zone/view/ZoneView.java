/*
 * Each default method forwards a presenter's result to one abstract callback, so a screen only
 * writes the eight show methods and the presenter never needs to know how results are shown. Every
 * request fails into its own callback, so a screen can tell which part of the home page failed.
 */
package com.zaltaza.wisdom.zone.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.zone.model.ClassActivity;
import com.zaltaza.wisdom.zone.model.ClassInfoModel;
import com.zaltaza.wisdom.zone.model.ZoneBanner;
import com.zaltaza.wisdom.zone.model.ZoneStar;

import java.util.List;

/**
 * The class space home. The presenter reports each request through a getXSuccess/Failed pair; the
 * screen implements the show* callbacks they lead to: banners (showBanners/showBannerError), class
 * info (showClassInfo/showToast), stars (showStars/showMessage) and activities
 * (showActivities/showErrorMessage).
 */
public interface ZoneView extends BaseView {

    void showBanners(List<ZoneBanner> banners);

    void showBannerError(String message);

    void showClassInfo(ClassInfoModel classInfo);

    /**
     * Through the defaults, only class-info failures land here.
     */
    void showToast(String message);

    void showStars(ZoneStar star);

    void showMessage(String msg);

    void showActivities(ClassActivity activity);

    void showErrorMessage(String errorMessage);

    /**
     * Banners arrive as a plain list, while stars and activities come wrapped in their page
     * objects.
     */
    default void getZoneBannerSuccess(List<ZoneBanner> banners) {
        showBanners(banners);
    }

    default void getZoneBannerFailed(String message) {
        showBannerError(message);
    }

    default void getClassInfoSuccess(ClassInfoModel classInfo) {
        showClassInfo(classInfo);
    }

    default void getClassInfoFailed(String message) {
        showToast(message);
    }

    default void getZoneStarSuccess(ZoneStar star) {
        showStars(star);
    }

    default void getZoneStarFailed(String message) {
        showMessage(message);
    }

    default void getClassActivitySuccess(ClassActivity activity) {
        showActivities(activity);
    }

    default void getClassActivityFailed(String errorMessage) {
        showErrorMessage(errorMessage);
    }
}
