package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.resource.view.LiveView;

/**
 * Presenter of the live lesson lists. The lists request nothing yet, so it only holds the view.
 */
public class LivePresenter extends BasePresenterIml<LiveView> {
}
