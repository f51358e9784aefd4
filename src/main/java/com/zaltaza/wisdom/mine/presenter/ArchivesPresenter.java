package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.mine.view.ArchivesView;

/**
 * 我的档案: the archive screen only hosts its tabs, each of which loads its own page.
 */
public class ArchivesPresenter extends BasePresenterIml<ArchivesView> {
}
