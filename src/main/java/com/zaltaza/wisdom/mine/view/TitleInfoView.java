package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.TitleInfo;

import java.util.List;

/**
 * The titles in a teacher's archive. The presenter reports through showTitleInfo, the screen
 * implements showTitleInfoList; a failure goes to loadFail.
 */
public interface TitleInfoView extends BaseView {

    void showTitleInfoList(List<TitleInfo> titleInfoList);

    default void showTitleInfo(List<TitleInfo> titleInfoList) {
        showTitleInfoList(titleInfoList);
    }
}
