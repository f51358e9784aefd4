package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.ResourceList;

/**
 * A sub-subject's resource list: a page of resources, and the preview address of a document.
 */
public interface ResourceListView extends BaseView {

    void onResourcesLoaded(ResourceList data);

    void onPreviewUrlLoaded(String downUrl);

    void onPreviewFailed(String errorMsg);
}
