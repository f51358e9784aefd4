package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.HomeResourceBanner;
import com.zaltaza.wisdom.resource.model.ResourceSubject;

import java.util.List;

/**
 * The subject (专题) page: banners, the subjects, and the preview address of a document.
 */
public interface HomeSubjectView extends BaseView {

    void showSubjects(ResourceSubject subject);

    void showSubjectError(String errorMsg);

    void showBanners(List<HomeResourceBanner> banners);

    void showBannerError(String errorMsg);

    void openPreview(String downUrl);

    void showPreviewError(String errorMsg);
}
