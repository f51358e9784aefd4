package com.zaltaza.wisdom.announcement.view;

import com.zaltaza.wisdom.base.BaseView;

/**
 * View of the notice editor: the save result and the links of uploaded images.
 */
public interface NoticeHomePageView extends BaseView {

    void showMessage(String message);

    void showUploadedImage(String uuid, int index);

    void showLinkError(String message);

    void showSaveResult(String url, String fileName, int index);
}
