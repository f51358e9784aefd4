package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.HomeResourceBanner;
import com.zaltaza.wisdom.resource.model.HomeResourceSubject;

import java.util.List;

/**
 * The resource home page: banners, then the subjects with their resources.
 */
public interface HomeResourceView extends BaseView {

    void showBanners(List<HomeResourceBanner> banners);

    void onBannerError(String errorMsg);

    void showSubjects(List<HomeResourceSubject> subjects);

    void onSubjectError(String errorMsg);
}
