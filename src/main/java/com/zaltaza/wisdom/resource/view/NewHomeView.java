package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.GroupApplication;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.social.model.PortalList;

import java.util.List;

/**
 * The home page and the campus dynamic list: banners, quick-entry apps, grouped apps, campus
 * dynamics and the activity resources, each with its error callback.
 */
public interface NewHomeView extends BaseView {

    void showBanners(List<HomeBanner> homeBanners);

    void showBannerError(String errorMsg);

    void showQuickApps(List<QuickApps> quickApps);

    void showQuickAppsError(String errorMsg);

    void showGroupApps(List<GroupApplication> groupApplications);

    void showGroupError(String errorMsg);

    void showPortalList(PortalList portalList);

    void showPortalsError(String errorMsg);

    void showActivities(List<NewResource> newResources);

    void showActivitiesError(String errorMsg);
}
