package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.mine.view.CheckVersionView;

/**
 * 关于平台: the screen checks for updates through AppUpdateUtil itself.
 */
public class PlatformInfoPresenter extends BasePresenterIml<CheckVersionView> {
}
