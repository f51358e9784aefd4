package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.ResourceSortBean;

/**
 * One tab of the sorted resource list: a page of resources, and the preview address of a document.
 */
public interface ResSortMemberView extends BaseView {

    void showResourceList(ResourceSortBean bean);

    void onPdfUrlReady(String url);

    void showMessage(String message);
}
