package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;

/**
 * The archive screen's tabs load their own data; the screen itself takes no callbacks.
 */
public interface ArchivesView extends BaseView {
}
