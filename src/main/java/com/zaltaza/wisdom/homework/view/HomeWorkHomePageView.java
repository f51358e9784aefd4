package com.zaltaza.wisdom.homework.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;

/**
 * Callbacks of the draft box: a page of unreleased homework, or the error.
 */
public interface HomeWorkHomePageView extends BaseView {

    void onHomeWorkLoaded(HomeWorkHomePageListInfo result);

    void onLoadError(String msg);
}
