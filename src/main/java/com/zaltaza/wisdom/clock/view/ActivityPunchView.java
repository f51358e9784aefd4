package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.model.UUidLinkEntity;

import java.util.List;

/**
 * Callbacks of the punch screen: the punch was published or not, and an uploaded file's link
 * arrived or could not be had (with the file name and the code the request carried).
 */
public interface ActivityPunchView extends BaseView {

    void onPublishSuccess(String message);

    void onPublishError(String error);

    void onUploadLinked(List<UUidLinkEntity> uuidLinkList, String videoName, int spanSize);

    void onUploadFailed(String className, int spanSize);
}
