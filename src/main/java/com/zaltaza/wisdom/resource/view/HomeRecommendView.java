package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.ResourceRecommend;

import java.util.List;

/**
 * The recommendation list: the recommended groups, and the preview address of a document.
 */
public interface HomeRecommendView extends BaseView {

    void showRecommendList(List<ResourceRecommend> recommends);

    void onPdfUrlReady(String url);

    void onPreviewFailed(String errorMsg);
}
