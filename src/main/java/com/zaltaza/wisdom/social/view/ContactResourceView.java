package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.ContactResource;

/**
 * A page of another user's resources, and the result of collecting or uncollecting one.
 */
public interface ContactResourceView extends BaseView {

    void showResources(ContactResource contactResource);

    void onCollectSuccess();

    void onCollectError();

    void onCancelCollectSuccess();

    void onCancelCollectError();
}
