package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.ResouceCheckCollectResult;
import com.zaltaza.wisdom.resource.model.ResourceCommentResult;
import com.zaltaza.wisdom.resource.model.ResourceDetail;

/**
 * The resource detail screen: the detail, comment pages, collecting, and the addresses to read or
 * download the file.
 */
public interface ResourceDetailView extends BaseView {

    void showResourceDetail(ResourceDetail resourceDetail);

    void showToast(String msg);

    void openPdfViewer(String url);

    void showLoadFailure(String msg);

    void showCommentResult(ResourceCommentResult commentResult);

    void showMessage(String message);

    void onCheckCollectResult(ResouceCheckCollectResult collectResult);

    void showCollectError(String msg);

    void onDownUrlReceived(String downUrl);

    void showDownloadError(String msg);

    /**
     * The detail screen shows its errors through showToast and declares no showError of its own.
     */
    @Override
    default void showError(String errorMsg) {
        showToast(errorMsg);
    }
}
