/*
 * Declares the callback that ResourcePresenter calls with one space's whole resource list.
 */
package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.ResourceInfo;

import java.util.List;

/**
 * The resources of a space.
 */
public interface ResourceView extends BaseView {

    void showResources(List<ResourceInfo> resources);
}
