package com.zaltaza.wisdom.search.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.search.model.HotSearchInfo;

import java.util.List;

/**
 * The search screen: the hot search words.
 */
public interface HotSearchView extends BaseView {

    void showHotSearch(List<HotSearchInfo> hotSearchInfo);
}
